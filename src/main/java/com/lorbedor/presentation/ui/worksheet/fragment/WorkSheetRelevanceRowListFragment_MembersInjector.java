/*
 * Injects the list presenter into a WorkSheetRelevanceRowListFragment. It holds no state beyond a
 * supertype injector and a presenter provider, so one instance can inject several fragments. For
 * each one, the supertype injector goes first and mPresenter is set last from the provider.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkSheetRelevanceRowListFragment from their providers, after its supertypes' members.
 */
public final class WorkSheetRelevanceRowListFragment_MembersInjector implements MembersInjector<WorkSheetRelevanceRowListFragment> {
  private final MembersInjector<? super WorkSheetRelevanceRowListFragment> supertypeInjector;
  private final Provider<IWorkSheetRowListFragmentPresenter> mPresenterProvider;

  public WorkSheetRelevanceRowListFragment_MembersInjector(
      MembersInjector<? super WorkSheetRelevanceRowListFragment> supertypeInjector,
      Provider<IWorkSheetRowListFragmentPresenter> mPresenterProvider) {
    // Checked only when assertions are on; in a normal run null arguments are accepted here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkSheetRelevanceRowListFragment instance) {
    // Null is refused before either collaborator is used, with an explicit NullPointerException
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkSheetRelevanceRowListFragment> create(
      MembersInjector<? super WorkSheetRelevanceRowListFragment> supertypeInjector,
      Provider<IWorkSheetRowListFragmentPresenter> mPresenterProvider) {
    return new WorkSheetRelevanceRowListFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
