/*
 * Connects ViewDataModule.providePostViewData to the Factory interface: it holds the module and an
 * IPostRepository provider and, on every get(), builds and returns a new PostViewData from a
 * freshly fetched repository.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.domain.viewdata.post.PostViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the PostViewData of ViewDataModule.providePostViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvidePostViewDataFactory implements Factory<PostViewData> {
  private final ViewDataModule module;
  private final Provider<IPostRepository> postRepositoryProvider;

  public ViewDataModule_ProvidePostViewDataFactory(
      ViewDataModule module,
      Provider<IPostRepository> postRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert postRepositoryProvider != null;
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public PostViewData get() {
    PostViewData provided = module.providePostViewData(postRepositoryProvider.get());
    // A null result is turned into an immediate NullPointerException with a fixed message, so the
    // failure points at the provide method rather than at later use of the view data.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostViewData> create(
      ViewDataModule module,
      Provider<IPostRepository> postRepositoryProvider) {
    return new ViewDataModule_ProvidePostViewDataFactory(module, postRepositoryProvider);
  }
}
