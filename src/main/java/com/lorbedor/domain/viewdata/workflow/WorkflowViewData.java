package com.lorbedor.domain.viewdata.workflow;

import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.StartWorkFlowProcessBody;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class WorkflowViewData {
    private final IWorkflowRepository mWorkflowRepository;

    public WorkflowViewData(IWorkflowRepository workflowRepository) {
        mWorkflowRepository = workflowRepository;
    }

    /**
     * One page of workflow items for the JSON query in body.
     */
    public Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoList(RequestBody body) {
        return mWorkflowRepository.getNewToDoList(body);
    }

    /**
     * Marks the workflow items the JSON body names as read; true on success.
     */
    public Observable<Boolean> batchRead(RequestBody body) {
        return mWorkflowRepository.batchRead(body);
    }

    /**
     * Starts the workflow of a row button for the rows; true when it started.
     */
    public Observable<Boolean> startProcess(StartWorkFlowProcessBody body) {
        return mWorkflowRepository.startProcess(body);
    }

    public Observable<NewWorkflowDetailInfoEntity> getDetailInfo(String instanceId, String workId) {
        return mWorkflowRepository.getDetailInfo(instanceId, workId);
    }
}
