// Stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served by any registry), with only the members the program calls.
package com.youzan.androidsdk;

/**
 * A signed-in Youzan user's token and the cookie that carries the session into shop pages.
 */
public class YouzanToken {
    private String mAccessToken;
    private String mCookieKey;
    private String mCookieValue;

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public void setCookieKey(String cookieKey) {
        mCookieKey = cookieKey;
    }

    public void setCookieValue(String cookieValue) {
        mCookieValue = cookieValue;
    }

    public String getCookieKey() {
        return mCookieKey;
    }

    public String getCookieValue() {
        return mCookieValue;
    }
}
