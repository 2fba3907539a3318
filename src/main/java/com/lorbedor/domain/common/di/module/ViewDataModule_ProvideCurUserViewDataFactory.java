/*
 * Produces CurUserViewData on demand by calling ViewDataModule.provideCurUserViewData with the
 * ILoginRepository from its stored provider; construction only records the module and provider,
 * and all work happens in get().
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.domain.viewdata.login.CurUserViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the CurUserViewData of ViewDataModule.provideCurUserViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideCurUserViewDataFactory implements Factory<CurUserViewData> {
  private final ViewDataModule module;
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public ViewDataModule_ProvideCurUserViewDataFactory(
      ViewDataModule module,
      Provider<ILoginRepository> loginRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public CurUserViewData get() {
    // The provider is asked first, so if it throws, the module method is never called and nothing
    // is built.
    CurUserViewData provided = module.provideCurUserViewData(loginRepositoryProvider.get());
    if (provided == null) {
      // Thrown when the module hands back null; the message states that a @Provides method without
      // @Nullable may not do so.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CurUserViewData> create(
      ViewDataModule module,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new ViewDataModule_ProvideCurUserViewDataFactory(module, loginRepositoryProvider);
  }
}
