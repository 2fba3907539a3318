/*
 * Builds ICompanyRepository for Dagger by calling ApplicationModule.provideCompanyRepository with
 * a Retrofit and a login repository taken from the stored providers.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.login.ILoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the ICompanyRepository of ApplicationModule.provideCompanyRepository, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvideCompanyRepositoryFactory implements Factory<ICompanyRepository> {
  private final ApplicationModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public ApplicationModule_ProvideCompanyRepositoryFactory(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    // Java asserts are off unless enabled at run time, so in a normal run these lines only assign.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public ICompanyRepository get() {
    // Retrofit resolves first, then the login repository, by Java's left-to-right argument order;
    // no result is kept, so each get() yields a new repository.
    ICompanyRepository provided = module.provideCompanyRepository(retrofitProvider.get(), loginRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, returning the object typed as
   * Factory<ICompanyRepository>.
   */
  public static Factory<ICompanyRepository> create(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new ApplicationModule_ProvideCompanyRepositoryFactory(module, retrofitProvider, loginRepositoryProvider);
  }
}
