/*
 * Builds ContactPatch through ViewDataModule.provideContactPatch on each get(), feeding it
 * whatever IContactRepository the stored provider returns at that moment; the module and provider
 * are set once in the constructor and never replaced.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.domain.interactor.contact.ContactPatch;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the ContactPatch of ViewDataModule.provideContactPatch, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideContactPatchFactory implements Factory<ContactPatch> {
  private final ViewDataModule module;
  private final Provider<IContactRepository> contactRepositoryProvider;

  public ViewDataModule_ProvideContactPatchFactory(
      ViewDataModule module,
      Provider<IContactRepository> contactRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert contactRepositoryProvider != null;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public ContactPatch get() {
    ContactPatch provided = module.provideContactPatch(contactRepositoryProvider.get());
    // The module method as shown returns a newly constructed object, so this branch fires only if
    // that method is changed or overridden to return null; it keeps a null from reaching an
    // injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContactPatch> create(
      ViewDataModule module,
      Provider<IContactRepository> contactRepositoryProvider) {
    return new ViewDataModule_ProvideContactPatchFactory(module, contactRepositoryProvider);
  }
}
