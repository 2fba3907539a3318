/*
 * Dagger's members injector for WorksheetShareActivity. create() pairs the supertype injector with
 * a provider of the share presenter, and injectMembers() runs the supertype injection first, then
 * sets mPresenter from provider.get().
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorksheetShareActivity from their providers, after its supertypes' members.
 */
public final class WorksheetShareActivity_MembersInjector implements MembersInjector<WorksheetShareActivity> {
  private final MembersInjector<? super WorksheetShareActivity> supertypeInjector;
  private final Provider<IShareSettingPresenter> mPresenterProvider;

  public WorksheetShareActivity_MembersInjector(
      MembersInjector<? super WorksheetShareActivity> supertypeInjector,
      Provider<IShareSettingPresenter> mPresenterProvider) {
    // These checks run only when assertions are enabled; without them, a null injector fails later
    // in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorksheetShareActivity instance) {
    if (instance == null) {
      // Thrown before any field is set.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Asks the provider each time; whether the presenter is shared or new depends on its binding.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorksheetShareActivity> create(
      MembersInjector<? super WorksheetShareActivity> supertypeInjector,
      Provider<IShareSettingPresenter> mPresenterProvider) {
    return new WorksheetShareActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
