package com.lorbedor.data.net.task;

import com.lorbedor.data.model.net.task.RelevanceControl;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ITaskService {

    /**
     * The account's items of a kind (1 task, 2 project, 5 approval) as related items.
     */
    @GET("v1/task/get_related_items")
    Observable<List<RelevanceControl>> getRelatedItems(@Query("access_token") String accessToken, @Query("type") int type);
}
