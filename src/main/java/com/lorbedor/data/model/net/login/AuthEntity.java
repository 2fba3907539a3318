package com.lorbedor.data.model.net.login;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.CurUser;

/**
 * The answer to a sign-in: the token for later calls and the account it belongs to.
 */
public class AuthEntity {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("expires_in")
    public long expiresIn;
    @SerializedName("account")
    public CurUser account;
}
