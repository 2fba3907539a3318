package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;

/**
 * Presenter of the workflow to-do screen: for now only what its Dagger module line needs, the view
 * data it is built from.
 */
public class WorkflowTodoPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorkflowTodoPresenter {
    private final WorkflowViewData mWorkflowViewData;

    public WorkflowTodoPresenter(WorkflowViewData workflowViewData) {
        mWorkflowViewData = workflowViewData;
    }
}
