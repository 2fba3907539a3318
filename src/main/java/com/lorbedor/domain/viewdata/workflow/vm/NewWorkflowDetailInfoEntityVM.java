package com.lorbedor.domain.viewdata.workflow.vm;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;

/**
 * View model of one workflow item in the to-do lists.
 */
public class NewWorkflowDetailInfoEntityVM {
    private final NewWorkflowDetailInfoEntity mData;

    public NewWorkflowDetailInfoEntityVM(NewWorkflowDetailInfoEntity data) {
        mData = data;
    }

    public NewWorkflowDetailInfoEntity getData() {
        return mData;
    }
}
