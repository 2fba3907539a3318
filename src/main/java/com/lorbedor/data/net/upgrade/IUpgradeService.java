/*
 * Posts channel, version code and app key as form fields to a fixed absolute URL that overrides
 * any base URL, and parses the reply as UpgradeInfo.
 */
package com.lorbedor.data.net.upgrade;

import com.lorbedor.data.model.net.upgrade.UpgradeInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IUpgradeService {
    @FormUrlEncoded
    @POST("https://updates.example/getversiondetail")
    Observable<UpgradeInfo> checkUpgrade(
            @Field("channel") String channel,
            @Field("version_code") int versionCode,
            @Field("appkey") String appKey);

}
