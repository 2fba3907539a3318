/*
 * Exposes ViewDataModule.provideContactViewData as a Factory: get() asks the contact repository
 * provider for an instance, passes it to the module, checks the result is not null and returns it.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.domain.viewdata.contact.ContactViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the ContactViewData of ViewDataModule.provideContactViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideContactViewDataFactory implements Factory<ContactViewData> {
  private final ViewDataModule module;
  private final Provider<IContactRepository> contactRepositoryProvider;

  public ViewDataModule_ProvideContactViewDataFactory(
      ViewDataModule module,
      Provider<IContactRepository> contactRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert contactRepositoryProvider != null;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public ContactViewData get() {
    ContactViewData provided = module.provideContactViewData(contactRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor but returns the Factory interface type, so callers do not
   * depend on this concrete class; the asserts in the constructor still apply.
   */
  public static Factory<ContactViewData> create(
      ViewDataModule module,
      Provider<IContactRepository> contactRepositoryProvider) {
    return new ViewDataModule_ProvideContactViewDataFactory(module, contactRepositoryProvider);
  }
}
