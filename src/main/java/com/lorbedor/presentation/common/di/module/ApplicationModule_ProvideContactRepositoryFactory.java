/*
 * Supplies IContactRepository for Dagger through ApplicationModule.provideContactRepository; it is
 * the one repository factory here with three inputs, since the contact repository also takes the
 * preference manager.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the IContactRepository of ApplicationModule.provideContactRepository, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvideContactRepositoryFactory implements Factory<IContactRepository> {
  private final ApplicationModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<ILoginRepository> loginRepositoryProvider;
  /**
   * Provides the same IPreferenceManager the module's Retrofit and login providers read from, when
   * the component binds it as a singleton.
   */
  private final Provider<IPreferenceManager> preferenceManagerProvider;

  public ApplicationModule_ProvideContactRepositoryFactory(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    // Effective only with Java assertions enabled; without them a null provider is stored silently
    // and fails with NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public IContactRepository get() {
    // The providers are queried left to right, Retrofit, login repository, preference manager;
    // this object holds no result, so each get() builds a new repository.
    IContactRepository provided = module.provideContactRepository(retrofitProvider.get(), loginRepositoryProvider.get(), preferenceManagerProvider.get());
    // The module method always returns a new object, so with the code shown this check never
    // fires.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IContactRepository> create(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    return new ApplicationModule_ProvideContactRepositoryFactory(module, retrofitProvider, loginRepositoryProvider, preferenceManagerProvider);
  }
}
