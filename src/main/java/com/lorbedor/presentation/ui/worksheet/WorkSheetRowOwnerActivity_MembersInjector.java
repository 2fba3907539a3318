/*
 * Fills the injected fields of a WorkSheetRowOwnerActivity. injectMembers runs the supertypes'
 * injector on the instance first, then sets mPresenter from its provider, so the base class's
 * injected fields are ready before the activity's own. create() builds the injector from the same
 * two arguments as the constructor.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetRowOwnerActivity from their providers, after its supertypes' members.
 */
public final class WorkSheetRowOwnerActivity_MembersInjector implements MembersInjector<WorkSheetRowOwnerActivity> {
  private final MembersInjector<? super WorkSheetRowOwnerActivity> supertypeInjector;
  private final Provider<ISelectWorkSheetRowOwnerPresenter> mPresenterProvider;

  public WorkSheetRowOwnerActivity_MembersInjector(
      MembersInjector<? super WorkSheetRowOwnerActivity> supertypeInjector,
      Provider<ISelectWorkSheetRowOwnerPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetRowOwnerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injectMembers call; whether it returns a shared presenter or
    // a fresh one depends on how it was bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetRowOwnerActivity> create(
      MembersInjector<? super WorkSheetRowOwnerActivity> supertypeInjector,
      Provider<ISelectWorkSheetRowOwnerPresenter> mPresenterProvider) {
    return new WorkSheetRowOwnerActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
