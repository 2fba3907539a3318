/*
 * Dagger's members injector for WorkSheetViewsListActivity. create() pairs the supertype injector
 * with a presenter provider, and injectMembers() runs the supertype injection first, then stores
 * provider.get() in mPresenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetViewsListActivity from their providers, after its supertypes' members.
 */
public final class WorkSheetViewsListActivity_MembersInjector implements MembersInjector<WorkSheetViewsListActivity> {
  private final MembersInjector<? super WorkSheetViewsListActivity> supertypeInjector;
  private final Provider<IWorkSheetViewsPresenter> mPresenterProvider;

  public WorkSheetViewsListActivity_MembersInjector(
      MembersInjector<? super WorkSheetViewsListActivity> supertypeInjector,
      Provider<IWorkSheetViewsPresenter> mPresenterProvider) {
    // These checks run only when assertions are enabled; without them, a null injector surfaces
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetViewsListActivity instance) {
    if (instance == null) {
      // Fails before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get() afresh on each injection; whether that yields a new presenter depends on the
    // provider's binding.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetViewsListActivity> create(
      MembersInjector<? super WorkSheetViewsListActivity> supertypeInjector,
      Provider<IWorkSheetViewsPresenter> mPresenterProvider) {
    return new WorkSheetViewsListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
