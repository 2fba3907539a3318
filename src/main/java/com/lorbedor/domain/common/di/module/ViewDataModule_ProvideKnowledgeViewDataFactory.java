/*
 * Lets the component obtain KnowledgeViewData without calling the module directly: get() pulls an
 * IKnowledgeRepository from the stored provider and passes it to
 * ViewDataModule.provideKnowledgeViewData.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the KnowledgeViewData of ViewDataModule.provideKnowledgeViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideKnowledgeViewDataFactory implements Factory<KnowledgeViewData> {
  private final ViewDataModule module;
  private final Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

  public ViewDataModule_ProvideKnowledgeViewDataFactory(
      ViewDataModule module,
      Provider<IKnowledgeRepository> knowledgeRepositoryProvider) {
    // Assertions guard the two constructor arguments only when enabled at run time; with them off,
    // a null provider is accepted here and throws when get() dereferences it.
    assert module != null;
    this.module = module;
    assert knowledgeRepositoryProvider != null;
    this.knowledgeRepositoryProvider = knowledgeRepositoryProvider;
  }

  @Override
  public KnowledgeViewData get() {
    // Each call reaches the provider again, so the repository used follows whatever that provider
    // returns at call time.
    KnowledgeViewData provided = module.provideKnowledgeViewData(knowledgeRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<KnowledgeViewData> create(
      ViewDataModule module,
      Provider<IKnowledgeRepository> knowledgeRepositoryProvider) {
    return new ViewDataModule_ProvideKnowledgeViewDataFactory(module, knowledgeRepositoryProvider);
  }
}
