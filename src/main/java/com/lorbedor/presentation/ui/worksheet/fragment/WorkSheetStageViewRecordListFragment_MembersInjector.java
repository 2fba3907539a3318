/*
 * Fills the fragment's one injected field, mPresenter, for Dagger. injectMembers first rejects a
 * null instance with a NullPointerException. It then runs the supertype injector so that inherited
 * fields are set, and only after that takes a presenter from its Provider. Each call to
 * injectMembers asks the provider again, so whether presenters are shared depends on that
 * provider. create() only wraps the constructor, whose asserts check for nulls only when
 * assertions are enabled.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetStageViewRecordListFragment from their providers, after its supertypes' members.
 */
public final class WorkSheetStageViewRecordListFragment_MembersInjector implements MembersInjector<WorkSheetStageViewRecordListFragment> {
  private final MembersInjector<? super WorkSheetStageViewRecordListFragment> supertypeInjector;
  private final Provider<IWorkSheetStageViewRecordListPresenter> mPresenterProvider;

  public WorkSheetStageViewRecordListFragment_MembersInjector(
      MembersInjector<? super WorkSheetStageViewRecordListFragment> supertypeInjector,
      Provider<IWorkSheetStageViewRecordListPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetStageViewRecordListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetStageViewRecordListFragment> create(
      MembersInjector<? super WorkSheetStageViewRecordListFragment> supertypeInjector,
      Provider<IWorkSheetStageViewRecordListPresenter> mPresenterProvider) {
    return new WorkSheetStageViewRecordListFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
