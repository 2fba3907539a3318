/*
 * Turns the module's company provide method into a Factory: the module and an ICompanyRepository
 * provider are fixed at construction, and get() combines them into a fresh CompanyViewData each
 * time it is called.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.domain.viewdata.company.CompanyViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the CompanyViewData of ViewDataModule.provideCompanyViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideCompanyViewDataFactory implements Factory<CompanyViewData> {
  private final ViewDataModule module;
  private final Provider<ICompanyRepository> companyRepositoryProvider;

  public ViewDataModule_ProvideCompanyViewDataFactory(
      ViewDataModule module,
      Provider<ICompanyRepository> companyRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert companyRepositoryProvider != null;
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  @Override
  public CompanyViewData get() {
    // Nothing is cached in this class, so two get() calls give two distinct objects; keeping one
    // per component, as @PerActivity asks, is left to whatever wraps this factory.
    CompanyViewData provided = module.provideCompanyViewData(companyRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CompanyViewData> create(
      ViewDataModule module,
      Provider<ICompanyRepository> companyRepositoryProvider) {
    return new ViewDataModule_ProvideCompanyViewDataFactory(module, companyRepositoryProvider);
  }
}
