/*
 * Sets the presenter field of a NewWorkSheetViewRecordListFragment for Dagger. injectMembers first
 * runs the injector for the fragment's supertypes and then assigns mPresenter from its provider,
 * so the fragment's own field is set last.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of NewWorkSheetViewRecordListFragment from their providers, after its supertypes' members.
 */
public final class NewWorkSheetViewRecordListFragment_MembersInjector implements MembersInjector<NewWorkSheetViewRecordListFragment> {
  private final MembersInjector<? super NewWorkSheetViewRecordListFragment> supertypeInjector;
  private final Provider<INewWorkSheetViewRecordListPresenter> mPresenterProvider;

  public NewWorkSheetViewRecordListFragment_MembersInjector(
      MembersInjector<? super NewWorkSheetViewRecordListFragment> supertypeInjector,
      Provider<INewWorkSheetViewRecordListPresenter> mPresenterProvider) {
    // These are assert statements, so they run only when assertions are enabled; otherwise a null
    // is stored and fails on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewWorkSheetViewRecordListFragment instance) {
    // Rejects a null fragment before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get() on every injection, so whether two fragments share a presenter depends on the
    // provider passed in.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewWorkSheetViewRecordListFragment> create(
      MembersInjector<? super NewWorkSheetViewRecordListFragment> supertypeInjector,
      Provider<INewWorkSheetViewRecordListPresenter> mPresenterProvider) {
    return new NewWorkSheetViewRecordListFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
