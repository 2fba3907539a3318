/*
 * Dagger module that supplies the workflow screens' presenters, each built directly around a
 * view-data object that Dagger also provides. Four of the presenters take WorkflowViewData, while
 * the app-filter presenter takes APKViewData instead. Every provider is marked @PerActivity, so
 * within one activity-scoped component each presenter is created once and shared by every class
 * that injects it.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoActivityPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.SelectWorkFlowFilterAppPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.WorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.WorkflowTodoPresenter;

import dagger.Provides;

@dagger.Module
public class WorkflowModule {
    @PerActivity
    @Provides
    public IWorkflowTodoPresenter providerPendingPresenter(WorkflowViewData workflowViewData) {
        // Exposed by its interface type; the generic view parameter of the implementation is
        // inferred from that return type.
        return new WorkflowTodoPresenter<>(workflowViewData);
    }

    @PerActivity
    @Provides
    public IWorkflowDetailPresenter providerDetailInfoPresenter(WorkflowViewData workflowViewData) {
        return new WorkflowDetailPresenter<>(workflowViewData);
    }

    @PerActivity
    @Provides
    public INewWorkFlowToDoLisPresenter providerNewWorkFlowToDoLisPresenter(WorkflowViewData workflowViewData) {
        // Supplies the list presenter whose type, completion flag and filter are set through
        // initType and setFilter before it loads pages.
        return new NewWorkFlowToDoLisPresenter<>(workflowViewData);
    }

    @PerActivity
    @Provides
    public ISelectWorkFlowFilterAppPresenter providerISelectWorkFlowFilterAppPresenter(APKViewData apkViewData) {
        // The only provider here that is backed by APKViewData instead of WorkflowViewData.
        return new SelectWorkFlowFilterAppPresenter<>(apkViewData);
    }

    @PerActivity
    @Provides
    public INewWorkFlowToDoActivityPresenter providerINewWorkFlowToDoActivityPresenter(WorkflowViewData workflowViewData) {
        return new NewWorkFlowToDoActivityPresenter<>(workflowViewData);
    }
}
