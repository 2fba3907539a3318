package com.lorbedor.data.net.discussion;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IDiscussionService {

    /**
     * The number of comments on a source (a worksheet row is "worksheetId|rowId"); sourceId comes
     * URL-encoded, as OkHttp leaves "|" as it is.
     */
    @GET("v1/discussion/get_discussion_count")
    Observable<Integer> getDiscussionCount(@Query("access_token") String accessToken,
                                           @Query(value = "source_id", encoded = true) String sourceId);
}
