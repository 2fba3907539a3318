/*
 * A Retrofit call that fetches the current account's passport detail as a CurUser.
 */
package com.lorbedor.data.net.passport;

import com.lorbedor.data.model.local.CurUser;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IPassportService {

    @GET("v1/passport/get_passport_detail")
    Observable<CurUser> getPassportDetail(@Query("access_token") String accessToken);
}
