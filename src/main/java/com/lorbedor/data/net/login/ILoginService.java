/*
 * Declares Retrofit endpoints for password sign-in, sign-in with extra captcha fields, token
 * refresh, logout and raw fetches. Three of these methods post to the same oauth2/access_token
 * path and differ only in their query parameters. Every argument travels in the query string
 * rather than in a request body.
 */
package com.lorbedor.data.net.login;

import com.lorbedor.data.model.net.login.AuthEntity;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ILoginService {

    @GET("oauth2/rn_login")
    Observable<ResponseBody> rnLogin(@Query("access_token") String token, @Query("project_id") String projectId);

    @POST("oauth2/access_token")
    Observable<AuthEntity> login(
            @Query("app_key") String key,
            @Query("app_secret") String appSecret,
            @Query("grant_type") String grantType,
            @Query("username") String email,
            @Query("password") String password);

    /**
     * Same endpoint and credentials as login, with ticket, randstr and captchatype added to the
     * query.
     */
    @POST("oauth2/access_token")
    Observable<AuthEntity> loginValidate(
            @Query("app_key") String key,
            @Query("app_secret") String appSecret,
            @Query("grant_type") String grantType,
            @Query("username") String email,
            @Query("password") String password,
            @Query("ticket") String ticket,
            @Query("randstr") String randstr,
            @Query("captchatype") String captchatype);

    @POST("oauth2/access_token")
    Observable<AuthEntity> refreshToken(
            @Query("app_key") String key,
            @Query("app_secret") String appSecret,
            @Query("grant_type") String grantType,
            @Query("refresh_token") String refreshToken);

    @Headers("Accept: application/json")
    @GET
    Observable<ResponseBody> getPrivateInfo(@Url String url);

    @POST("v1/passport/log_out")
    Observable<Void> logout(@Query("access_token") String accessToken);

    /**
     * Values intended for the grantType argument of the access_token calls.
     */
    class GrantType {
        public final static String PASSWORD = "password";
        public final static String REFRESH_TOKEN = "refresh_token";
    }
}
