/*
 * Gives a WorkSheetRecordDetailFragment its presenter when the dependency graph injects it. The
 * injector keeps only the two collaborators it was built with, so one instance can serve any
 * number of fragments. injectMembers runs the inherited injection first and only then pulls a
 * presenter from the provider.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetRecordDetailFragment from their providers, after its supertypes' members.
 */
public final class WorkSheetRecordDetailFragment_MembersInjector implements MembersInjector<WorkSheetRecordDetailFragment> {
  private final MembersInjector<? super WorkSheetRecordDetailFragment> supertypeInjector;
  private final Provider<IWorkSheetRecordDetailFragmentPresenter> mPresenterProvider;

  public WorkSheetRecordDetailFragment_MembersInjector(
      MembersInjector<? super WorkSheetRecordDetailFragment> supertypeInjector,
      Provider<IWorkSheetRecordDetailFragmentPresenter> mPresenterProvider) {
    // These checks run only with Java assertions enabled; otherwise a null argument is stored as
    // given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetRecordDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again, so whether a fragment gets a new presenter or a shared one
    // depends on how the provider is bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetRecordDetailFragment> create(
      MembersInjector<? super WorkSheetRecordDetailFragment> supertypeInjector,
      Provider<IWorkSheetRecordDetailFragmentPresenter> mPresenterProvider) {
    return new WorkSheetRecordDetailFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
