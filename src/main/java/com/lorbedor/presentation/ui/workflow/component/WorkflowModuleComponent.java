/*
 * Declares the per-activity injection entry points for the workflow screens, combining
 * WorkflowModule and ViewDataModule with the repositories exposed by ApplicationComponent.
 */
package com.lorbedor.presentation.ui.workflow.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoActivity;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragment;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowTodoActivity;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule;

import dagger.Component;

/**
 * The PerActivity scope matches the scoped providers, so each component instance keeps one copy of
 * every scoped view data and presenter; ApplicationComponent must be supplied when building.
 */
@PerActivity @Component(
  dependencies = ApplicationComponent.class,
  modules = { WorkflowModule.class, ViewDataModule.class }
)
public interface WorkflowModuleComponent {
    // Each overload fills the injectable members of one screen type, and callers pick the overload
    // by static type.
    void inject(WorkflowTodoActivity workflowTodoActivity);

    void inject(WorkflowDetailActivity workflowDetailActivity);

    void inject(WorkflowProgressFragment workflowProgressFragment);

    void inject(NewWorkFlowToDoListFragment newWorkFlowToDoListFragment);

    void inject(SelectWorkFlowFilterAppFragment selectAppFragment);

    void inject(NewWorkFlowToDoActivity newWorkFlowToDoActivity);
}
