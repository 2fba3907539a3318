/*
 * Dagger members injector for the workflow detail activity. injectMembers rejects null, lets the
 * supertype injector fill inherited fields first, then sets mPresenter from its provider. create()
 * is a static shortcut to the constructor.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkflowDetailActivity from their providers, after its supertypes' members.
 */
public final class WorkflowDetailActivity_MembersInjector implements MembersInjector<WorkflowDetailActivity> {
  private final MembersInjector<? super WorkflowDetailActivity> supertypeInjector;
  private final Provider<IWorkflowDetailPresenter> mPresenterProvider;

  public WorkflowDetailActivity_MembersInjector(
      MembersInjector<? super WorkflowDetailActivity> supertypeInjector,
      Provider<IWorkflowDetailPresenter> mPresenterProvider) {
    // Holds only with assertions enabled; otherwise a null injector surfaces as an exception on
    // the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkflowDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first, so inherited members are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkflowDetailActivity> create(
      MembersInjector<? super WorkflowDetailActivity> supertypeInjector,
      Provider<IWorkflowDetailPresenter> mPresenterProvider) {
    return new WorkflowDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
