/*
 * Fills the injected presenter of WorkSheetRecordHistoryListActivity. injectMembers first runs the
 * injector for the activity's supertypes and then sets mPresenter from its Provider, so fields
 * declared higher in the hierarchy are set before this one. create() is the factory that wires
 * both collaborators.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetRecordHistoryListActivity from their providers, after its supertypes' members.
 */
public final class WorkSheetRecordHistoryListActivity_MembersInjector implements MembersInjector<WorkSheetRecordHistoryListActivity> {
  private final MembersInjector<? super WorkSheetRecordHistoryListActivity> supertypeInjector;
  private final Provider<IWorksheetRecordListPresenter> mPresenterProvider;

  public WorkSheetRecordHistoryListActivity_MembersInjector(
      MembersInjector<? super WorkSheetRecordHistoryListActivity> supertypeInjector,
      Provider<IWorksheetRecordListPresenter> mPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null supertypeInjector shows
    // up later, as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetRecordHistoryListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first. get() is called on every injection, so whether the same
    // presenter comes back depends on the provider's scope.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetRecordHistoryListActivity> create(
      MembersInjector<? super WorkSheetRecordHistoryListActivity> supertypeInjector,
      Provider<IWorksheetRecordListPresenter> mPresenterProvider) {
    return new WorkSheetRecordHistoryListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
