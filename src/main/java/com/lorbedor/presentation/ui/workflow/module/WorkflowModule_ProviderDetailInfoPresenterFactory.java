/*
 * Holds a WorkflowModule and a WorkflowViewData provider, both fixed at construction; create is
 * only a static way to call the constructor. Each get() asks the provider for a value, passes it
 * to the module's provider method, and hands the result back unchanged.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the IWorkflowDetailPresenter of WorkflowModule.providerDetailInfoPresenter, reading its view data from the provider on every
 * get().
 */
public final class WorkflowModule_ProviderDetailInfoPresenterFactory implements Factory<IWorkflowDetailPresenter> {
  private final WorkflowModule module;
  private final Provider<WorkflowViewData> workflowViewDataProvider;

  public WorkflowModule_ProviderDetailInfoPresenterFactory(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider) {
    // Checked only when assertions are enabled; otherwise a null module is stored and fails at the
    // first get().
    assert module != null;
    this.module = module;
    assert workflowViewDataProvider != null;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public IWorkflowDetailPresenter get() {
    // The provider is asked first, so a failure there comes before the module method runs.
    IWorkflowDetailPresenter provided = module.providerDetailInfoPresenter(workflowViewDataProvider.get());
    // A null from the module is turned into a NullPointerException here, so callers never receive
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IWorkflowDetailPresenter> create(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider) {
    return new WorkflowModule_ProviderDetailInfoPresenterFactory(module, workflowViewDataProvider);
  }
}
