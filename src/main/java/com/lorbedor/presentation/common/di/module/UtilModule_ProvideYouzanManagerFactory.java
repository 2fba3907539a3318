/*
 * Supplies an IYouzanManager for dependency injection. Each call to get passes an Application and
 * an IPreferenceManager, taken from their providers at that moment, to
 * UtilModule.provideYouzanManager, and it rejects a null result.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;

import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.util.youzan.IYouzanManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilModule_ProvideYouzanManagerFactory implements Factory<IYouzanManager> {
  private final UtilModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<IPreferenceManager> preferenceManagerProvider;

  public UtilModule_ProvideYouzanManagerFactory(
      UtilModule module,
      Provider<Application> applicationProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise null arguments are
    // stored without complaint and cause a NullPointerException later in get.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public IYouzanManager get() {
    // Both providers are queried on every call. Whether one manager is shared or a new one is
    // built each time depends on the module method and the providers, not on this factory.
    IYouzanManager provided = module.provideYouzanManager(applicationProvider.get(), preferenceManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IYouzanManager> create(
      UtilModule module,
      Provider<Application> applicationProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    return new UtilModule_ProvideYouzanManagerFactory(module, applicationProvider, preferenceManagerProvider);
  }
}
