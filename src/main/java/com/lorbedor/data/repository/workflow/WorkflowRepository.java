/*
 * Forwards workflow calls to IWorkflowService with the token that ILoginRepository holds at call
 * time. Three methods pass their arguments straight through, so callers build the JSON RequestBody
 * themselves. startProcess instead takes a typed body and turns it into JSON here.
 */
package com.lorbedor.data.repository.workflow;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.StartWorkFlowProcessBody;
import com.lorbedor.data.net.workflow.IWorkflowService;
import com.lorbedor.data.repository.login.ILoginRepository;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class WorkflowRepository implements IWorkflowRepository {
    private final IWorkflowService mWorkflowService;
    private final ILoginRepository mLoginRepository;
    /**
     * Used only by startProcess, to serialise its body.
     */
    private final Gson mGson = new Gson();

    public WorkflowRepository(IWorkflowService workflowService, ILoginRepository loginRepository) {
        mWorkflowService = workflowService;
        mLoginRepository = loginRepository;
    }

    @Override
    public Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoList(RequestBody body) {
        return mWorkflowService.getNewToDoList(mLoginRepository.getToken(), body);
    }

    @Override
    public Observable<Boolean> batchRead(RequestBody body) {
        return mWorkflowService.batchRead(mLoginRepository.getToken(), body);
    }

    @Override
    public Observable<Boolean> startProcess(StartWorkFlowProcessBody body) {
        // Gson writes the body's fields as JSON, leaving out null fields by default. The result is
        // sent with the media type application/json; charset=utf-8.
        return mWorkflowService.startProcess(mLoginRepository.getToken(),
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mGson.toJson(body)));
    }

    @Override
    public Observable<NewWorkflowDetailInfoEntity> getDetailInfo(String instanceId, String workId) {
        // workId is forwarded as given, including null.
        return mWorkflowService.getDetailInfo(mLoginRepository.getToken(), instanceId, workId);
    }
}
