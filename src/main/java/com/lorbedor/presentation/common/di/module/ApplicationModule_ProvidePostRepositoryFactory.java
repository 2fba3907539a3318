/*
 * Gives Dagger an IPostRepository by calling ApplicationModule.providePostRepository with a
 * Retrofit and a login repository from the stored providers.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.repository.login.ILoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the IPostRepository of ApplicationModule.providePostRepository, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvidePostRepositoryFactory implements Factory<IPostRepository> {
  private final ApplicationModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public ApplicationModule_ProvidePostRepositoryFactory(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    // Only enforced when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public IPostRepository get() {
    // Java's left-to-right argument order resolves Retrofit before the login repository; no result
    // is kept, so every get() yields a new repository.
    IPostRepository provided = module.providePostRepository(retrofitProvider.get(), loginRepositoryProvider.get());
    // The module method returns a new object, so with the code shown this check never fires.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IPostRepository> create(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new ApplicationModule_ProvidePostRepositoryFactory(module, retrofitProvider, loginRepositoryProvider);
  }
}
