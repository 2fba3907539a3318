// Stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served by any registry), with only the members the program calls.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lorbedor.domain.viewdata.util.PreferenceManager;
import com.lorbedor.presentation.common.di.module.ApplicationModule;
import com.youzan.androidsdk.YouzanToken;

/**
 * The SDK's shop browser: a WebView that carries a synced Youzan token into the pages it loads.
 * In place of the SDK's own network, a page of another host goes where the app's host_redirect
 * setting points (as the app's HTTP client does with the hosts its services name), so that runs and
 * tests reach the stand-in server.
 */
public class YouzanBrowser extends WebView {
    private YouzanToken mToken;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the token; each page loaded from then on gets its cookie for the page's host.
     */
    public void sync(YouzanToken token) {
        mToken = token;
    }

    @Override
    public void loadUrl(String url) {
        url = redirected(url);
        if (mToken != null && mToken.getCookieKey() != null) {
            CookieManager.getInstance().setCookie(url, mToken.getCookieKey() + "=" + mToken.getCookieValue());
        }
        super.loadUrl(url);
    }

    /**
     * Goes one page back when there is one; false when there is none.
     */
    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }

    private String redirected(String url) {
        Uri redirect = Uri.parse(new PreferenceManager(getContext()).get(ApplicationModule.KEY_HOST_REDIRECT, ""));
        Uri page = Uri.parse(url);
        if (redirect.getHost() == null || page.getHost() == null || page.getHost().equals(redirect.getHost())) {
            return url;
        }
        return page.buildUpon().scheme(redirect.getScheme()).encodedAuthority(redirect.getEncodedAuthority()).build().toString();
    }
}
