/*
 * Resolves ILoginRepository for Dagger through ApplicationModule.provideLoginRepository, which
 * every repository factory here except its own needs as an input; it draws on Retrofit, the
 * preference manager and the Context.
 */
package com.lorbedor.presentation.common.di.module;

import android.content.Context;

import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the ILoginRepository of ApplicationModule.provideLoginRepository, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvideLoginRepositoryFactory implements Factory<ILoginRepository> {
  private final ApplicationModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<IPreferenceManager> preferenceManagerProvider;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLoginRepositoryFactory(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<Context> contextProvider) {
    // Checked only with Java assertions on; otherwise a null provider fails with
    // NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ILoginRepository get() {
    // Providers are queried in argument order, Retrofit, preference manager, Context; the module
    // method also reads two resource strings from that Context, and since this class holds no
    // result, each get() builds a new repository.
    ILoginRepository provided = module.provideLoginRepository(retrofitProvider.get(), preferenceManagerProvider.get(), contextProvider.get());
    // The module method returns a new object, so with the code shown this never fires.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ILoginRepository> create(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLoginRepositoryFactory(module, retrofitProvider, preferenceManagerProvider, contextProvider);
  }
}
