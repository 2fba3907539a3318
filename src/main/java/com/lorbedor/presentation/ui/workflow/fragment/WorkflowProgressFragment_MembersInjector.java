/*
 * Fills WorkflowProgressFragment's presenter field in two steps: supertypeInjector first fills
 * whatever the fragment's supertypes declare, then mPresenter is taken from mPresenterProvider.
 * Each injectMembers call asks the provider once, so the provider alone decides whether the
 * fragment gets a new or a shared presenter.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkflowProgressFragment from their providers, after its supertypes' members.
 */
public final class WorkflowProgressFragment_MembersInjector implements MembersInjector<WorkflowProgressFragment> {
  private final MembersInjector<? super WorkflowProgressFragment> supertypeInjector;
  private final Provider<IWorkflowDetailPresenter> mPresenterProvider;

  public WorkflowProgressFragment_MembersInjector(
      MembersInjector<? super WorkflowProgressFragment> supertypeInjector,
      Provider<IWorkflowDetailPresenter> mPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null is stored and fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkflowProgressFragment instance) {
    // A null fragment is refused before either injector step runs, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype step, so a supertype injector can never overwrite this field.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkflowProgressFragment> create(
      MembersInjector<? super WorkflowProgressFragment> supertypeInjector,
      Provider<IWorkflowDetailPresenter> mPresenterProvider) {
    return new WorkflowProgressFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
