package com.lorbedor.data.model.net.login;

import com.google.gson.annotations.SerializedName;

/**
 * A Youzan sign-in: the token and the cookie that carries the session into shop pages. Stored as
 * JSON under the "youzan_token" setting.
 */
public class YouzanTokenEntity {
    @SerializedName("access_token")
    public String mAccessToken;
    @SerializedName("cookie_key")
    public String mCookieKey;
    @SerializedName("cookie_value")
    public String mCookieValue;
}
