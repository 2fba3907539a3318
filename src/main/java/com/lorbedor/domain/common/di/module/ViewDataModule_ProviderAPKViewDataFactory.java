/*
 * Adapts ViewDataModule.providerAPKViewData, the one module method taking a data source as well as
 * a repository, to the Factory interface; it stores the module with an IAPKRepository provider and
 * an IAppDataSource provider and, on every get(), fetches one value from each and returns the new
 * APKViewData.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.domain.viewdata.apk.APKViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the APKViewData of ViewDataModule.providerAPKViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProviderAPKViewDataFactory implements Factory<APKViewData> {
  private final ViewDataModule module;
  private final Provider<IAPKRepository> apkRepositoryProvider;
  private final Provider<IAppDataSource> appDataSourceProvider;

  public ViewDataModule_ProviderAPKViewDataFactory(
      ViewDataModule module,
      Provider<IAPKRepository> apkRepositoryProvider,
      Provider<IAppDataSource> appDataSourceProvider) {
    assert module != null;
    this.module = module;
    assert apkRepositoryProvider != null;
    this.apkRepositoryProvider = apkRepositoryProvider;
    assert appDataSourceProvider != null;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public APKViewData get() {
    // Arguments are fetched left to right, repository before data source, so if the repository
    // provider throws, the data source provider is never asked.
    APKViewData provided = module.providerAPKViewData(apkRepositoryProvider.get(), appDataSourceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<APKViewData> create(
      ViewDataModule module,
      Provider<IAPKRepository> apkRepositoryProvider,
      Provider<IAppDataSource> appDataSourceProvider) {
    return new ViewDataModule_ProviderAPKViewDataFactory(module, apkRepositoryProvider, appDataSourceProvider);
  }
}
