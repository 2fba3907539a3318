// Stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served by any registry), with only the members the program calls.
package com.youzan.androidsdk;

import android.content.Context;

import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

/**
 * The SDK's entry points. The stand-in has no SDK state: they do nothing.
 */
public class YouzanSDK {

    public static void isDebug(boolean debug) {
    }

    public static void init(Context context, String clientId, YouzanBasicSDKAdapter adapter) {
    }

    public static void userLogout(Context context) {
    }
}
