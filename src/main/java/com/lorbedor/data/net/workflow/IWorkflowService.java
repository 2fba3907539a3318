package com.lorbedor.data.net.workflow;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.model.net.workflow.WorkflowTodoEntity;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface IWorkflowService {

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("workflow/process/startProcess")
    Observable<Boolean> startProcess(
            @Query("access_token") String accessToken,
            @Body RequestBody data);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("workflow/v1/instance/getTodoList")
    Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoList(
            @Query("access_token") String accessToken,
            @Body RequestBody data);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("workflow/v1/instance/batch")
    Observable<Boolean> batchRead(
            @Query("access_token") String accessToken,
            @Body RequestBody data);

    /**
     * Retrofit omits a query parameter whose value is null, so a null workId sends only id.
     */
    @GET("workflow/v1/instance/get")
    @Headers("Accept: application/json")
    Observable<NewWorkflowDetailInfoEntity> getDetailInfo(
            @Query("access_token") String accessToken,
            @Query("id") String instanceId,
            @Query("workId") String workId
    );

    @GET("workflow/v1/instance/getTodoCount")
    @Headers("Accept: application/json")
    Observable<WorkFlowUnreadCount> getToDoCount(@Query("access_token") String accessToken);


    /**
     * Paged by pageIndex and pageSize; the boolean completed is sent as "true" or "false".
     */
    @GET("workflow/instance/getTodoList")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkflowTodoEntity>> getTodoList(
            @Query("access_token") String accessToken,
            @Query("complete") boolean completed,
            @Query("pageIndex") int page,
            @Query("pageSize") int pageSize
    );

    @GET("workflow/instance/count")
    @Headers("Accept: application/json")
    Observable<Integer> getPendingCount(@Query("access_token") String accessToken);

    /**
     * actionPath fills {path}, so "approve" posts to workflow/instance/approve; because the value
     * is URL-encoded by default, a slash inside actionPath becomes %2F instead of adding a path
     * segment.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("workflow/instance/{path}")
    Observable<Boolean> action(
            @Path("path") String actionPath,
            @Query("access_token") String accessToken,
            @Body RequestBody data
    );
}
