/*
 * Dagger member injection for the row-owner picker: the supertype injector fills inherited fields
 * first, then mPresenter is set from its provider; create() is a static factory over the
 * constructor.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SelectWorkSheetRowOwnerActivity from their providers, after its supertypes' members.
 */
public final class SelectWorkSheetRowOwnerActivity_MembersInjector implements MembersInjector<SelectWorkSheetRowOwnerActivity> {
  private final MembersInjector<? super SelectWorkSheetRowOwnerActivity> supertypeInjector;
  private final Provider<ISelectWorkSheetRowOwnerPresenter> mPresenterProvider;

  public SelectWorkSheetRowOwnerActivity_MembersInjector(
      MembersInjector<? super SelectWorkSheetRowOwnerActivity> supertypeInjector,
      Provider<ISelectWorkSheetRowOwnerPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider shows up later as a
    // NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SelectWorkSheetRowOwnerActivity instance) {
    // Rejecting null up front keeps both injection steps from running on nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own, so the presenter is assigned last.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SelectWorkSheetRowOwnerActivity> create(
      MembersInjector<? super SelectWorkSheetRowOwnerActivity> supertypeInjector,
      Provider<ISelectWorkSheetRowOwnerPresenter> mPresenterProvider) {
    return new SelectWorkSheetRowOwnerActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
