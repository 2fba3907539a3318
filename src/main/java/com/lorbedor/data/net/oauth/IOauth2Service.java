/*
 * Declares Retrofit endpoints for the OAuth2 server and for third-party accounts: token and
 * authorize requests, weixin and xiaomi login and bind, push-device registration, and youzanLogin.
 * The login calls parse a ThirdAuthEntity, while the bind calls return Void, so a caller learns
 * only whether the request succeeded. Methods marked @FormUrlEncoded send their arguments as body
 * fields; the GET methods put them in the query string.
 */
package com.lorbedor.data.net.oauth;

import com.lorbedor.data.model.net.login.ThirdAuthEntity;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface IOauth2Service {
    @GET("oauth2/access_token")
    Observable<Void> accessToken(
            @Query("app_key") String key,
            @Query("app_secret") String appSecret,
            @Query("grant_type") String grantType);

    @GET("oauth2/authorize")
    Observable<Void> authorize(
            @Query("app_key") String key,
            @Query("redirect_uri") String redirectUrl,
            @Query("state") String state);

    @GET("oauth2/verifycode")
    Observable<Void> verifycode(@Query("access_token") String accessToken);

    /**
     * The caller passes the complete address, bypassing the base URL, and must parse the raw body
     * itself.
     */
    @GET
    Observable<ResponseBody> getWxAccesstoken(@Url String url);

    /**
     * sex goes out as an integer field, and app_key and app_secret travel in the same form body as
     * the profile data.
     */
    @FormUrlEncoded
    @POST("oauth2/weixin_login")
    Observable<ThirdAuthEntity> weixinLogin(
            @Field("openid") String openId,
            @Field("unionid") String unionid,
            @Field("nickname") String nickname,
            @Field("sex") int sex,
            @Field("headimgurl") String headImage,
            @Field("app_key") String appKey,
            @Field("app_secret") String appSecret);

    /**
     * Unlike weixinLogin, this call identifies the current user by accessToken and sends only
     * unionid and state, not the profile fields.
     */
    @FormUrlEncoded
    @POST("oauth2/weixin_bind")
    Observable<Void> weixinBind(
            @Field("access_token") String accessToken,
            @Field("state") String state,
            @Field("unionid") String unionid,
            @Field("app_key") String appKey,
            @Field("app_secret") String appSecret);

    @FormUrlEncoded
    @POST("oauth2/xiaomi_login")
    Observable<ThirdAuthEntity> xiaomiLogin(
            @Field("openid") String openId,
            @Field("nickname") String nickname,
            @Field("headimgurl") String headImage,
            @Field("app_key") String appKey,
            @Field("app_secret") String appSecret);

    /**
     * Same shape as weixinBind, but it sends openid where weixinBind sends unionid.
     */
    @FormUrlEncoded
    @POST("oauth2/xiaomi_bind")
    Observable<Void> xiaomiBind(
            @Field("access_token") String accessToken,
            @Field("state") String state,
            @Field("openid") String openid,
            @Field("app_key") String appKey,
            @Field("app_secret") String appSecret);


    /**
     * notify_type, channel and source are integer fields while the rest are strings, and the reply
     * is parsed as a Boolean.
     */
    @FormUrlEncoded
    @POST("oauth2/device")
    Observable<Boolean> device(
            @Field("access_token") String accessToken,
            @Field("device") String device,
            @Field("reg_id") String regId,
            @Field("notify_type") int notifyType,
            @Field("os_type") String osType,
            @Field("app_version") String versionName,
            @Field("language") String language,
            @Field("channel") int channelId,
            @Field("source") int propertiesFirst);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> youzanLogin(
            @Url String loginUrl,
            @Field("kdt_id") int shopId,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("open_user_id") String openUserId,
            @Field("nick_name") String nickName,
            @Field("gender") int gender,
            @Field("telephone") String telephone,
            @Field("avatar") String avatar
    );
}
