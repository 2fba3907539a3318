/*
 * Produces IKnowledgeRepository for Dagger via ApplicationModule.provideKnowledgeRepository,
 * combining the stored module with providers for Retrofit and the login repository.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.login.ILoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the IKnowledgeRepository of ApplicationModule.provideKnowledgeRepository, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvideKnowledgeRepositoryFactory implements Factory<IKnowledgeRepository> {
  private final ApplicationModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public ApplicationModule_ProvideKnowledgeRepositoryFactory(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    // Java asserts are disabled unless switched on, so without them a null provider is stored and
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public IKnowledgeRepository get() {
    // Retrofit is requested before the login repository, following argument order; nothing is kept
    // here, so each get() returns a new repository.
    IKnowledgeRepository provided = module.provideKnowledgeRepository(retrofitProvider.get(), loginRepositoryProvider.get());
    // Unreachable with the module code shown, because the module method returns a new object; a
    // null would be reported here rather than at injection.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IKnowledgeRepository> create(
      ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new ApplicationModule_ProvideKnowledgeRepositoryFactory(module, retrofitProvider, loginRepositoryProvider);
  }
}
