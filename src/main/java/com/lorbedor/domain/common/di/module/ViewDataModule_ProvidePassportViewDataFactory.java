/*
 * Creates PassportViewData by handing the ILoginRepository from its provider to
 * ViewDataModule.providePassportViewData; create and the constructor only store the module and
 * provider, and get() does the building each time.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.domain.viewdata.passport.PassportViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the PassportViewData of ViewDataModule.providePassportViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvidePassportViewDataFactory implements Factory<PassportViewData> {
  private final ViewDataModule module;
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public ViewDataModule_ProvidePassportViewDataFactory(
      ViewDataModule module,
      Provider<ILoginRepository> loginRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public PassportViewData get() {
    // The repository is fetched before the module method runs, as Java evaluates arguments before
    // the call, so a failing provider stops the call before any PassportViewData exists.
    PassportViewData provided = module.providePassportViewData(loginRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equal to the constructor, typed as Factory.
   */
  public static Factory<PassportViewData> create(
      ViewDataModule module,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new ViewDataModule_ProvidePassportViewDataFactory(module, loginRepositoryProvider);
  }
}
