/*
 * Turns ApplicationModule.provideWorksheetRepository into a Factory. On each get() it fetches a
 * Retrofit and an ILoginRepository from their providers and passes them to the module method. It
 * returns the worksheet repository, throwing if the module gave null. The factory holds only the
 * module and the two providers, so any sharing of the repository comes from the providers or a
 * caching wrapper around this factory.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the IWorksheetRepository of ApplicationModule.provideWorksheetRepository, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvideWorksheetRepositoryFactory implements Factory<IWorksheetRepository> {
  private final ApplicationModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public ApplicationModule_ProvideWorksheetRepositoryFactory(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    // The asserts guard construction only when assertions are enabled; in normal runs nulls pass
    // through unchecked.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public IWorksheetRepository get() {
    // Both inputs are fetched fresh for this call, Retrofit first, then the login repository. The
    // module decides whether it builds a new repository.
    IWorksheetRepository provided = module.provideWorksheetRepository(retrofitProvider.get(), loginRepositoryProvider.get());
    // Rejects a null from the non-nullable provider method, so callers of get() never see null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IWorksheetRepository> create(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new ApplicationModule_ProvideWorksheetRepositoryFactory(module, retrofitProvider, loginRepositoryProvider);
  }
}
