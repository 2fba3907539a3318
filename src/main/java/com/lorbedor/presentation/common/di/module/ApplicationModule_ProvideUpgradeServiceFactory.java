/*
 * Turns ApplicationModule.provideUpgradeService into a Factory. Each get() takes a Retrofit from
 * its provider, hands it to the module method and returns the service, refusing null. Nothing is
 * cached here, so a new module call happens on every get() unless the factory is wrapped in a
 * caching provider.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.net.upgrade.IUpgradeService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the IUpgradeService of ApplicationModule.provideUpgradeService, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvideUpgradeServiceFactory implements Factory<IUpgradeService> {
  private final ApplicationModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_ProvideUpgradeServiceFactory(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null argument is
    // stored and only fails later, inside get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IUpgradeService get() {
    IUpgradeService provided = module.provideUpgradeService(retrofitProvider.get());
    // A null from the module becomes a NullPointerException here, at the point of supply, rather
    // than later wherever the service is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IUpgradeService> create(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_ProvideUpgradeServiceFactory(module, retrofitProvider);
  }
}
