/*
 * Wraps ViewDataModule.provideDiscussionViewData for the component: it keeps the module and an
 * IDiscussionRepository provider, and every get() fetches a repository and returns a newly built
 * DiscussionViewData.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the DiscussionViewData of ViewDataModule.provideDiscussionViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideDiscussionViewDataFactory implements Factory<DiscussionViewData> {
  /**
   * Both fields are final and set once in the constructor, so a factory instance always calls the
   * same module object and the same provider.
   */
  private final ViewDataModule module;
  private final Provider<IDiscussionRepository> discussionRepositoryProvider;

  public ViewDataModule_ProvideDiscussionViewDataFactory(
      ViewDataModule module,
      Provider<IDiscussionRepository> discussionRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert discussionRepositoryProvider != null;
    this.discussionRepositoryProvider = discussionRepositoryProvider;
  }

  @Override
  public DiscussionViewData get() {
    DiscussionViewData provided = module.provideDiscussionViewData(discussionRepositoryProvider.get());
    if (provided == null) {
      // Reached only when the module method yields null, which the shown module never does since
      // it returns a new object.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DiscussionViewData> create(
      ViewDataModule module,
      Provider<IDiscussionRepository> discussionRepositoryProvider) {
    return new ViewDataModule_ProvideDiscussionViewDataFactory(module, discussionRepositoryProvider);
  }
}
