package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * A page of workflow items (to do, looked at, created by me); pages arrive through setList.
 */
public interface INewWorkFlowToDoListView extends IBaseLoadMoreView<NewWorkflowDetailInfoEntityVM> {

    /**
     * The server marked the items read: all of them when isAll, else entity at position.
     */
    void clearReadSuccess(boolean isAll, NewWorkflowDetailInfoEntity entity, int position);
}
