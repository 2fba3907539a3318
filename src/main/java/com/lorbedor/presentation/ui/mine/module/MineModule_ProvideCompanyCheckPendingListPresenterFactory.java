/*
 * Adapts MineModule.provideCompanyCheckPendingListPresenter to a Provider: each get() pulls
 * company view data, contact view data and the ContactPatch from their providers and passes them
 * in that order. DaggerMineComponent wraps this factory in a ScopedProvider, so within one
 * component the module method runs only once.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyCheckPendingListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the ICompanyCheckPendingListPresenter of MineModule.provideCompanyCheckPendingListPresenter, reading its view data from their providers on every get().
 */
public final class MineModule_ProvideCompanyCheckPendingListPresenterFactory implements Factory<ICompanyCheckPendingListPresenter> {
  private final MineModule module;
  private final Provider<CompanyViewData> companyViewDataProvider;
  private final Provider<ContactViewData> contactViewDataProvider;
  private final Provider<ContactPatch> contactPatchProvider;

  public MineModule_ProvideCompanyCheckPendingListPresenterFactory(
      MineModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<ContactPatch> contactPatchProvider) {
    // These asserts act only when assertions are enabled; otherwise a null module or provider
    // surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert companyViewDataProvider != null;
    this.companyViewDataProvider = companyViewDataProvider;
    assert contactViewDataProvider != null;
    this.contactViewDataProvider = contactViewDataProvider;
    assert contactPatchProvider != null;
    this.contactPatchProvider = contactPatchProvider;
  }

  @Override
  public ICompanyCheckPendingListPresenter get() {
    // The three providers are called left to right on every get(); this factory keeps no instance
    // between calls.
    ICompanyCheckPendingListPresenter provided = module.provideCompanyCheckPendingListPresenter(companyViewDataProvider.get(), contactViewDataProvider.get(), contactPatchProvider.get());
    // The binding is not @Nullable, so a null returned by the @Provides method is rejected here
    // instead of being injected into the activity.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * This is the entry point DaggerMineComponent uses; it is equivalent to calling the constructor
   * directly.
   */
  public static Factory<ICompanyCheckPendingListPresenter> create(
      MineModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<ContactPatch> contactPatchProvider) {
    return new MineModule_ProvideCompanyCheckPendingListPresenterFactory(module, companyViewDataProvider, contactViewDataProvider, contactPatchProvider);
  }
}
