/*
 * The module and its WorkflowViewData provider are fixed when the factory is built. get() combines
 * them by feeding one value from the provider into providerPendingPresenter and returning the
 * IWorkflowTodoPresenter it gives. create is a static shortcut for the constructor.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the IWorkflowTodoPresenter of WorkflowModule.providerPendingPresenter, reading its view data from the provider on every
 * get().
 */
public final class WorkflowModule_ProviderPendingPresenterFactory implements Factory<IWorkflowTodoPresenter> {
  private final WorkflowModule module;
  private final Provider<WorkflowViewData> workflowViewDataProvider;

  public WorkflowModule_ProviderPendingPresenterFactory(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider) {
    // These null checks take effect only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert workflowViewDataProvider != null;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public IWorkflowTodoPresenter get() {
    // The view data is read from the provider at every get(), never kept in a field.
    IWorkflowTodoPresenter provided = module.providerPendingPresenter(workflowViewDataProvider.get());
    // A null from providerPendingPresenter ends in a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IWorkflowTodoPresenter> create(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider) {
    return new WorkflowModule_ProviderPendingPresenterFactory(module, workflowViewDataProvider);
  }
}
