package com.lorbedor.domain.viewdata.workflow;

import com.lorbedor.data.repository.workflow.IWorkflowRepository;

public class WorkflowViewData {
    private final IWorkflowRepository mWorkflowRepository;

    public WorkflowViewData(IWorkflowRepository workflowRepository) {
        mWorkflowRepository = workflowRepository;
    }
}
