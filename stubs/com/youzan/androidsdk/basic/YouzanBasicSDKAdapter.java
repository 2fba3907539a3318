// Stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served by any registry), with only the members the program calls.
package com.youzan.androidsdk.basic;

/**
 * The adapter that YouzanSDK.init takes for the basic (WebView) flavour of the SDK.
 */
public class YouzanBasicSDKAdapter {
}
