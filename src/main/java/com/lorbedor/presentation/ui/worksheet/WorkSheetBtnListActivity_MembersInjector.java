/*
 * Sets WorkSheetBtnListActivity's presenter field as a Dagger MembersInjector. The supertypes'
 * injector runs first, and then one presenter is taken from the provider and assigned.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetBtnListActivity from their providers, after its supertypes' members.
 */
public final class WorkSheetBtnListActivity_MembersInjector implements MembersInjector<WorkSheetBtnListActivity> {
  private final MembersInjector<? super WorkSheetBtnListActivity> supertypeInjector;
  private final Provider<IWorkSheetBtnListPresenter> mPresenterProvider;

  public WorkSheetBtnListActivity_MembersInjector(
      MembersInjector<? super WorkSheetBtnListActivity> supertypeInjector,
      Provider<IWorkSheetBtnListPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetBtnListActivity instance) {
    // A null instance fails before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever the supertypes' injector sets is in place before the presenter is assigned. The
    // provider is asked again on every call.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetBtnListActivity> create(
      MembersInjector<? super WorkSheetBtnListActivity> supertypeInjector,
      Provider<IWorkSheetBtnListPresenter> mPresenterProvider) {
    return new WorkSheetBtnListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
