/*
 * Supplies IPreferenceManager for Dagger by passing the Context from its provider to
 * ApplicationModule.providePreferenceManager; the Retrofit, login and contact factories take the
 * result as an input.
 */
package com.lorbedor.presentation.common.di.module;

import android.content.Context;

import com.lorbedor.domain.viewdata.util.IPreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the IPreferenceManager of ApplicationModule.providePreferenceManager, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvidePreferenceManagerFactory implements Factory<IPreferenceManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePreferenceManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    // Active only with Java assertions enabled; otherwise a null provider is stored and fails at
    // the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IPreferenceManager get() {
    // A new PreferenceManager is built on every call, since this class keeps none.
    IPreferenceManager provided = module.providePreferenceManager(contextProvider.get());
    // Never taken with the module code shown, which returns a new object.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IPreferenceManager> create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePreferenceManagerFactory(module, contextProvider);
  }
}
