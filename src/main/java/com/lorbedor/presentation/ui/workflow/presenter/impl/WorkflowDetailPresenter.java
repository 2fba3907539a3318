package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;

/**
 * Presenter of the workflow detail screen: for now only what its Dagger module line needs, the
 * view data it is built from.
 */
public class WorkflowDetailPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorkflowDetailPresenter {
    private final WorkflowViewData mWorkflowViewData;

    public WorkflowDetailPresenter(WorkflowViewData workflowViewData) {
        mWorkflowViewData = workflowViewData;
    }
}
