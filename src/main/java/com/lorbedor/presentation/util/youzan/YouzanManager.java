/*
 * Wraps the Youzan SDK for the app. init sets debug mode and starts the SDK with the stored
 * context. register passes the current user to a background intent service. logout ends the SDK
 * session and blanks the saved token. openYouzanShop launches the shop screen through Bundler.
 */
package com.lorbedor.presentation.util.youzan;

import android.content.Context;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.mylibs.assist.L;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

import in.workarounds.bundler.Bundler;

public class YouzanManager implements IYouzanManager {

    private Context mContext;
    private IPreferenceManager mPreferenceManager;

    public YouzanManager(Context context, IPreferenceManager preferenceManager) {
        mContext = context;
        mPreferenceManager = preferenceManager;
    }

    public void init(final boolean isDebug) {
        // SDK setup errors are logged and swallowed, so the caller gets no sign that
        // initialisation failed.
        try {
            YouzanSDK.isDebug(isDebug);
            YouzanSDK.init(mContext, "YOUZAN_CLIENT_ID_PLACEHOLDER", new YouzanBasicSDKAdapter());
        } catch (Exception e) {
            L.e(e);
        }
    }

    public void register(final CurUser curUser) {
        // Registration work runs in an intent service, so this returns without waiting for it to
        // finish.
        Bundler.youzanIntentService(curUser).start(mContext);
    }

    public void logout() {
        YouzanSDK.userLogout(mContext);
        // Overwrites the stored token with an empty string after the SDK logout instead of
        // removing the key.
        mPreferenceManager.put("youzan_token", "");
    }

    public void openYouzanShop(final Context context) {
        // Starts from the caller's context, not the one held since construction.
        Bundler.youzanShopActivity().start(context);
    }

    public String getShopAddress() {
        return "https://j.youzan.com/QsCTnY";
    }
}
