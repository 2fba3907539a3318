/*
 * A Retrofit call that fetches push debug info for the access token, emitted through an
 * Observable.
 */
package com.lorbedor.data.net.chat;

import com.lorbedor.data.model.local.chat.DebugInfoData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IChatService {

    @GET("v1/push/get_debug_info")
    Observable<DebugInfoData> getDebugInfo(@Query("access_token") String accessToken);
}
