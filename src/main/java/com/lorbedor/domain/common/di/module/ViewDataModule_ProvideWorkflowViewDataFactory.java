/*
 * Produces WorkflowViewData on request: the stored IWorkflowRepository provider is read on each
 * get() and its value passed to ViewDataModule.provideWorkflowViewData, whose result is returned
 * after a null check.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the WorkflowViewData of ViewDataModule.provideWorkflowViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideWorkflowViewDataFactory implements Factory<WorkflowViewData> {
  private final ViewDataModule module;
  private final Provider<IWorkflowRepository> workflowRepositoryProvider;

  public ViewDataModule_ProvideWorkflowViewDataFactory(
      ViewDataModule module,
      Provider<IWorkflowRepository> workflowRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert workflowRepositoryProvider != null;
    this.workflowRepositoryProvider = workflowRepositoryProvider;
  }

  @Override
  public WorkflowViewData get() {
    // Nothing is remembered between calls, so repeated get() calls build separate instances and
    // ask the provider each time.
    WorkflowViewData provided = module.provideWorkflowViewData(workflowRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WorkflowViewData> create(
      ViewDataModule module,
      Provider<IWorkflowRepository> workflowRepositoryProvider) {
    // Same as calling the constructor, with the result typed as the Factory interface.
    return new ViewDataModule_ProvideWorkflowViewDataFactory(module, workflowRepositoryProvider);
  }
}
