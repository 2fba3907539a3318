/*
 * Fills the injected fields of a WorkSheetRowCommentFragment. injectMembers first runs the
 * supertypes' injector on the same instance, then sets mPresenter from its provider, so fields
 * declared higher up are set before the fragment's own. create() is a static factory that just
 * calls the constructor.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetRowCommentFragment from their providers, after its supertypes' members.
 */
public final class WorkSheetRowCommentFragment_MembersInjector implements MembersInjector<WorkSheetRowCommentFragment> {
  private final MembersInjector<? super WorkSheetRowCommentFragment> supertypeInjector;
  private final Provider<IWorkSheetCommentPresenter> mPresenterProvider;

  public WorkSheetRowCommentFragment_MembersInjector(
      MembersInjector<? super WorkSheetRowCommentFragment> supertypeInjector,
      Provider<IWorkSheetCommentPresenter> mPresenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null is stored and the
    // first injectMembers call fails on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetRowCommentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetRowCommentFragment> create(
      MembersInjector<? super WorkSheetRowCommentFragment> supertypeInjector,
      Provider<IWorkSheetCommentPresenter> mPresenterProvider) {
    return new WorkSheetRowCommentFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
