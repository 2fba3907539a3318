/*
 * Supplies the shared Retrofit for Dagger by calling ApplicationModule.provideRetrofit with a
 * Context and a preference manager; each service behind the repository factories here is created
 * from its result.
 */
package com.lorbedor.presentation.common.di.module;

import android.content.Context;

import com.lorbedor.domain.viewdata.util.IPreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit of ApplicationModule.provideRetrofit, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<IPreferenceManager> preferenceManagerProvider;

  public ApplicationModule_ProvideRetrofitFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    // Only enforced with Java assertions enabled; without them a null provider fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public Retrofit get() {
    // This class keeps no instance, so each get() builds a new OkHttpClient and Retrofit and reads
    // the base address and redirect settings again.
    Retrofit provided = module.provideRetrofit(contextProvider.get(), preferenceManagerProvider.get());
    // A malformed stored base address makes provideRetrofit throw before this check is reached;
    // with the code shown a null result never arrives here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Retrofit> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(module, contextProvider, preferenceManagerProvider);
  }
}
