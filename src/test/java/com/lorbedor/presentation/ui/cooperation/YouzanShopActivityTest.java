package com.lorbedor.presentation.ui.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import com.lorbedor.StandIn;
import com.lorbedor.app.common.LorbedorApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import in.workarounds.bundler.Bundler;
import standin.StandInServer;

/**
 * Robolectric's WebView fetches no page: these tests check what the screen asks of the browser
 * (the URL, the cookie, the page history) and how it answers the browser's page callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class YouzanShopActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static YouzanShopActivity start(Intent intent) {
        return Robolectric.buildActivity(YouzanShopActivity.class, intent).setup().get();
    }

    @Test
    public void storedTokenIsSyncedIntoTheGivenPage() {
        StandIn.app().preferenceManager().put("youzan_token",
                "{\"access_token\":\"t1\",\"cookie_key\":\"session\",\"cookie_value\":\"s1\"}");
        String url = mServer.url() + "QsCTnY?tab=goods";
        YouzanShopActivity activity = start(Bundler.youzanShopActivity().mUrl(url).intent(mApp));
        ShadowWebView browser = shadowOf(activity.mYouzanBrowser);
        assertEquals(url, browser.getLastLoadedUrl());
        assertEquals("session=s1", CookieManager.getInstance().getCookie(url));

        // The next page reports its progress and title (under Robolectric the title is the URL).
        browser.performSuccessfulPageLoadClientCallbacks();
        activity.mYouzanBrowser.loadUrl(mServer.url() + "QsCTnY");
        ShadowLooper.idleMainLooper();
        assertEquals(mServer.url() + "QsCTnY", activity.getTitle().toString());
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());
    }

    @Test
    public void openShopLoadsTheShopAddress() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LorbedorApp.getInstance().util().youzanManager().openYouzanShop(caller);
        YouzanShopActivity activity = start(shadowOf(caller).getNextStartedActivity());
        // https://j.youzan.com/QsCTnY, sent to the stand-in by the host_redirect setting.
        assertEquals(mServer.url() + "QsCTnY", shadowOf(activity.mYouzanBrowser).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughThePagesThenCloses() {
        YouzanShopActivity activity = start(Bundler.youzanShopActivity().intent(mApp));
        // Robolectric keeps no history of loaded pages: the two pages visited are entered here.
        shadowOf(activity.mYouzanBrowser).pushEntryToHistory(mServer.url() + "QsCTnY");
        shadowOf(activity.mYouzanBrowser).pushEntryToHistory(mServer.url() + "QsCTnY?tab=goods");

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(mServer.url() + "QsCTnY", activity.mYouzanBrowser.getUrl());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
