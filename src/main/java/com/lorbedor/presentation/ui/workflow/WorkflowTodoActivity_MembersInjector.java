/*
 * Dagger members injector for the to-do activity, whose one @Inject field is the presenter. Each
 * injectMembers call checks the instance, delegates inherited fields to the supertype injector,
 * and then takes a presenter from the provider.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WorkflowTodoActivity from their providers, after its supertypes' members.
 */
public final class WorkflowTodoActivity_MembersInjector implements MembersInjector<WorkflowTodoActivity> {
  private final MembersInjector<? super WorkflowTodoActivity> supertypeInjector;
  private final Provider<IWorkflowTodoPresenter> mPresenterProvider;

  public WorkflowTodoActivity_MembersInjector(
      MembersInjector<? super WorkflowTodoActivity> supertypeInjector,
      Provider<IWorkflowTodoPresenter> mPresenterProvider) {
    // Asserts run only when enabled, so at runtime these checks may be skipped.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WorkflowTodoActivity instance) {
    // Throws an explicit exception with a message naming the cause, instead of failing later on
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WorkflowTodoActivity> create(
      MembersInjector<? super WorkflowTodoActivity> supertypeInjector,
      Provider<IWorkflowTodoPresenter> mPresenterProvider) {
    return new WorkflowTodoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
