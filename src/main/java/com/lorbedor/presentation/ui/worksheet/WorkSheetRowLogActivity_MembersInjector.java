/*
 * Fills the injected fields of a WorkSheetRowLogActivity. injectMembers runs the supertypes'
 * injector on the instance first, then sets mPresenter from its provider. create() takes the same
 * two arguments as the constructor and just calls it.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetRowLogActivity from their providers, after its supertypes' members.
 */
public final class WorkSheetRowLogActivity_MembersInjector implements MembersInjector<WorkSheetRowLogActivity> {
  private final MembersInjector<? super WorkSheetRowLogActivity> supertypeInjector;
  private final Provider<IWorkSheetLogPresenter> mPresenterProvider;

  public WorkSheetRowLogActivity_MembersInjector(
      MembersInjector<? super WorkSheetRowLogActivity> supertypeInjector,
      Provider<IWorkSheetLogPresenter> mPresenterProvider) {
    // The asserts take effect only with assertions enabled; without them, a null is kept and fails
    // later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetRowLogActivity instance) {
    // A null instance fails here with an explicit message before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetRowLogActivity> create(
      MembersInjector<? super WorkSheetRowLogActivity> supertypeInjector,
      Provider<IWorkSheetLogPresenter> mPresenterProvider) {
    return new WorkSheetRowLogActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
