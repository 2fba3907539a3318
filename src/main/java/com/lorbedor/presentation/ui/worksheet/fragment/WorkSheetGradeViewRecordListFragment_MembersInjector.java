/*
 * Injects WorkSheetGradeViewRecordListFragment: injectMembers first runs the injector for its
 * supertypes, then sets mPresenter from the Provider. The constructor, reached through create,
 * takes those two parts and keeps them for every later injection.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetGradeViewRecordListFragment from their providers, after its supertypes' members.
 */
public final class WorkSheetGradeViewRecordListFragment_MembersInjector implements MembersInjector<WorkSheetGradeViewRecordListFragment> {
  private final MembersInjector<? super WorkSheetGradeViewRecordListFragment> supertypeInjector;
  private final Provider<IWorkSheetGradeViewRecordListPresenter> mPresenterProvider;

  public WorkSheetGradeViewRecordListFragment_MembersInjector(
      MembersInjector<? super WorkSheetGradeViewRecordListFragment> supertypeInjector,
      Provider<IWorkSheetGradeViewRecordListPresenter> mPresenterProvider) {
    // These asserts check only when assertions are enabled; otherwise a null part fails later,
    // inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetGradeViewRecordListFragment instance) {
    // A null fragment is refused before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before mPresenter, and mPresenter takes whatever get()
    // returns at this call.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetGradeViewRecordListFragment> create(
      MembersInjector<? super WorkSheetGradeViewRecordListFragment> supertypeInjector,
      Provider<IWorkSheetGradeViewRecordListPresenter> mPresenterProvider) {
    return new WorkSheetGradeViewRecordListFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
