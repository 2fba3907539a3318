/*
 * Puts an IWorkSheetCommentPresenter into a WorkSheetRecordFileFragment during dependency
 * injection. The constructor and the static create() build the same object. injectMembers rejects
 * a null fragment, delegates inherited fields to the supertype injector, then stores one presenter
 * from the provider in mPresenter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetRecordFileFragment from their providers, after its supertypes' members.
 */
public final class WorkSheetRecordFileFragment_MembersInjector implements MembersInjector<WorkSheetRecordFileFragment> {
  private final MembersInjector<? super WorkSheetRecordFileFragment> supertypeInjector;
  private final Provider<IWorkSheetCommentPresenter> mPresenterProvider;

  public WorkSheetRecordFileFragment_MembersInjector(
      MembersInjector<? super WorkSheetRecordFileFragment> supertypeInjector,
      Provider<IWorkSheetCommentPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetRecordFileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are handled before the fragment's own, following the class hierarchy from
    // the top down.
    supertypeInjector.injectMembers(instance);
    // A presenter is requested on every call; the provider's binding decides whether it is new
    // each time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetRecordFileFragment> create(
      MembersInjector<? super WorkSheetRecordFileFragment> supertypeInjector,
      Provider<IWorkSheetCommentPresenter> mPresenterProvider) {
    return new WorkSheetRecordFileFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
