/*
 * A Retrofit call that fetches one knowledge node by id, with the access token as a query
 * parameter.
 */
package com.lorbedor.data.net.knowledge;

import com.lorbedor.data.model.net.knowledge.Node;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IKnowledgeService {

    @GET("v1/knowledge/get_node_detail")
    Observable<Node> getNodeDetail(@Query("access_token") String accessToken, @Query("node_id") String nodeId);
}
