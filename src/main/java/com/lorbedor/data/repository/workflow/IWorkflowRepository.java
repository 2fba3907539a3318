package com.lorbedor.data.repository.workflow;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.StartWorkFlowProcessBody;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * The server's workflow to-do items.
 */
public interface IWorkflowRepository {

    /**
     * One page of workflow items; body is the JSON query (page, size, type, complete, filters).
     */
    Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoList(RequestBody body);

    /**
     * Marks workflow items read (all, or the one the JSON body names); true on success.
     */
    Observable<Boolean> batchRead(RequestBody body);

    /**
     * Starts the workflow of a trigger (a row button) for rows; true when it started.
     */
    Observable<Boolean> startProcess(StartWorkFlowProcessBody body);

    /**
     * One workflow item (instance id, and the work id when given) with the row it is about.
     */
    Observable<NewWorkflowDetailInfoEntity> getDetailInfo(String instanceId, String workId);
}
