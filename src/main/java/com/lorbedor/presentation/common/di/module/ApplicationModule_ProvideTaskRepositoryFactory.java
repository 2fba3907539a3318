/*
 * Connects ApplicationModule.provideTaskRepository to Dagger, turning a Retrofit and a login
 * repository from the stored providers into an ITaskRepository on each get().
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.login.ILoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the ITaskRepository of ApplicationModule.provideTaskRepository, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvideTaskRepositoryFactory implements Factory<ITaskRepository> {
  private final ApplicationModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public ApplicationModule_ProvideTaskRepositoryFactory(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    // Effective only with Java assertions on; otherwise a null provider shows up as a
    // NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public ITaskRepository get() {
    // Arguments resolve left to right, Retrofit first; this class holds no result, so two get()
    // calls give two repositories.
    ITaskRepository provided = module.provideTaskRepository(retrofitProvider.get(), loginRepositoryProvider.get());
    // The module method returns a new object, so with the code shown this branch is never taken.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ITaskRepository> create(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new ApplicationModule_ProvideTaskRepositoryFactory(module, retrofitProvider, loginRepositoryProvider);
  }
}
