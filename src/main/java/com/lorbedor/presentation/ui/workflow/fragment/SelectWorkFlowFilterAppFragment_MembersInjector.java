/*
 * Dagger members injector for the app picker fragment. After a null check, it runs the supertype
 * injector on the instance, then writes a presenter from mPresenterProvider into the
 * package-visible mPresenter field. Both collaborators are fixed at construction.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SelectWorkFlowFilterAppFragment from their providers, after its supertypes' members.
 */
public final class SelectWorkFlowFilterAppFragment_MembersInjector implements MembersInjector<SelectWorkFlowFilterAppFragment> {
  private final MembersInjector<? super SelectWorkFlowFilterAppFragment> supertypeInjector;
  /**
   * Queried once per injectMembers call.
   */
  private final Provider<ISelectWorkFlowFilterAppPresenter> mPresenterProvider;

  public SelectWorkFlowFilterAppFragment_MembersInjector(
      MembersInjector<? super SelectWorkFlowFilterAppFragment> supertypeInjector,
      Provider<ISelectWorkFlowFilterAppPresenter> mPresenterProvider) {
    // Only an assertion, active when the runtime enables assertions; there is no other null check
    // on these arguments.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SelectWorkFlowFilterAppFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first, so the presenter is set only after every inherited member.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SelectWorkFlowFilterAppFragment> create(
      MembersInjector<? super SelectWorkFlowFilterAppFragment> supertypeInjector,
      Provider<ISelectWorkFlowFilterAppPresenter> mPresenterProvider) {
    return new SelectWorkFlowFilterAppFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
