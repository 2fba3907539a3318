package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;

/**
 * Presenter of the workflow to-do activity: for now only what its Dagger module line needs, the
 * view data it is built from.
 */
public class NewWorkFlowToDoActivityPresenter<T extends IBaseView> extends BasePresenter<T> implements INewWorkFlowToDoActivityPresenter {
    private final WorkflowViewData mWorkflowViewData;

    public NewWorkFlowToDoActivityPresenter(WorkflowViewData workflowViewData) {
        mWorkflowViewData = workflowViewData;
    }
}
