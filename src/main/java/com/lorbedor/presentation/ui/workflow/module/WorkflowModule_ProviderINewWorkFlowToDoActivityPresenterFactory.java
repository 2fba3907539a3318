/*
 * Keeps the module and the WorkflowViewData provider in final fields, set once by the constructor
 * or by create. get() chains the two: it pulls one view-data value, hands it to
 * providerINewWorkFlowToDoActivityPresenter, and returns that method's presenter.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the INewWorkFlowToDoActivityPresenter of WorkflowModule.providerINewWorkFlowToDoActivityPresenter, reading its view data from the provider on every
 * get().
 */
public final class WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory implements Factory<INewWorkFlowToDoActivityPresenter> {
  private final WorkflowModule module;
  private final Provider<WorkflowViewData> workflowViewDataProvider;

  public WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider) {
    // With assertions disabled, these checks do nothing and nulls pass through to the fields.
    assert module != null;
    this.module = module;
    assert workflowViewDataProvider != null;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public INewWorkFlowToDoActivityPresenter get() {
    // Each get() builds its argument anew from the provider, so whether the presenters share view
    // data depends on that provider.
    INewWorkFlowToDoActivityPresenter provided = module.providerINewWorkFlowToDoActivityPresenter(workflowViewDataProvider.get());
    // The module method may not return null; a null result throws here instead of reaching the
    // injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<INewWorkFlowToDoActivityPresenter> create(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider) {
    return new WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory(module, workflowViewDataProvider);
  }
}
