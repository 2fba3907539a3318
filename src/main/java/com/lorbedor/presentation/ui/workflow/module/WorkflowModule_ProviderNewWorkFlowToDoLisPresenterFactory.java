/*
 * Both collaborators are final and set only in the constructor, which create calls directly. get()
 * takes a WorkflowViewData from the provider, gives it to providerNewWorkFlowToDoLisPresenter and
 * returns the presenter that method builds. Nothing is cached between calls.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the INewWorkFlowToDoLisPresenter of WorkflowModule.providerNewWorkFlowToDoLisPresenter, reading its view data from the provider on every
 * get().
 */
public final class WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory implements Factory<INewWorkFlowToDoLisPresenter> {
  private final WorkflowModule module;
  private final Provider<WorkflowViewData> workflowViewDataProvider;

  public WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider) {
    // Only enforced with assertions enabled; without them, a null argument surfaces on the first
    // get().
    assert module != null;
    this.module = module;
    assert workflowViewDataProvider != null;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public INewWorkFlowToDoLisPresenter get() {
    // One provider call and one module call per get(); the returned presenter depends entirely on
    // the module method.
    INewWorkFlowToDoLisPresenter provided = module.providerNewWorkFlowToDoLisPresenter(workflowViewDataProvider.get());
    // Guards the non-null contract of the module method with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<INewWorkFlowToDoLisPresenter> create(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider) {
    return new WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory(module, workflowViewDataProvider);
  }
}
