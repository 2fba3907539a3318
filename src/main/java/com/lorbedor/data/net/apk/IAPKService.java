/*
 * A Retrofit interface for the app endpoints. GET calls send the access token as a query
 * parameter, and POST calls send it as form fields. Each method returns an RxJava Observable,
 * which makes its request when subscribed. Responses are parsed into the declared model types.
 */
package com.lorbedor.data.net.apk;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppLibrary;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IAPKService {

    @GET("v1/app/get_my_apps")
    Observable<ArrayList<HomeApp>> getMyApps(@Query("access_token") String accessToken);

    /**
     * Retrofit leaves a query parameter out when its value is null, so a null categoryId sends no
     * category_id.
     */
    @GET("v1/app/get_app_libraries")
    Observable<ArrayList<AppLibrary>> getAppLibraries(@Query("access_token") String accessToken, @Query("category_id") String categoryId);

    @GET("v1/app/get_install_companies")
    Observable<ArrayList<Company>> getInstallCompanies(@Query("access_token") String accessToken);

    @FormUrlEncoded
    @POST("v1/app/install_app")
    Observable<HomeApp> installApp(@Field("access_token") String accessToken, @Field("library_id") String libraryId,
                                   @Field("project_id") String projectId);

    @FormUrlEncoded
    @POST("v1/app/update_member_status")
    Observable<Boolean> updateMemberStatus(@Field("access_token") String accessToken, @Field("app_id") String appId,
                                           @Field("status") int status);

    /**
     * An app: its company, the account's role in it and whether its company's licence is valid.
     */
    @GET("v1/app/get_app_detail")
    Observable<AppDetailData> getAppDetail(@Query("access_token") String accessToken, @Query("app_id") String appId);
}
