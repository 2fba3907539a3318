/*
 * Opens AppRoleMemberHideSettingActivity for one app id as the signed-in user and flips its
 * switch. It then checks the memberStatus the server stores, the switch after a failed request,
 * and the EventUpdateMemberStatus posted on back. Turning the switch on is stored and reported as
 * 2. When the request fails, the switch turns back off and the event reports 1.
 */
package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventUpdateMemberStatus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppRoleMemberHideSettingActivityTest {
    private StandInServer mServer;
    private final List<EventUpdateMemberStatus> mEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(EventUpdateMemberStatus event) {
        mEvents.add(event);
    }

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
        // Signing in before each test means every request the activity makes carries a user.
        StandIn.signIn();
        MDEventBus.getBus().register(this);
    }

    @After
    public void tearDown() {
        MDEventBus.getBus().unregister(this);
        mServer.stop();
    }

    private AppRoleMemberHideSettingActivity start(String appId) {
        return Robolectric.buildActivity(AppRoleMemberHideSettingActivity.class,
                Bundler.appRoleMemberHideSettingActivity(appId, false).intent(StandIn.app().context())).setup().get();
    }

    @Test
    public void aToggleIsStoredAndReportedOnBack() {
        AppRoleMemberHideSettingActivity activity = start("app001");
        assertFalse(activity.mSwBtn.isChecked());
        activity.mSwBtn.performClick();
        StandIn.settle();

        assertTrue(activity.mSwBtn.isChecked());
        // Finds app001 among the server's apps. A switched-on setting must be stored as
        // memberStatus 2.
        for (JsonElement app : mServer.state().getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("id").getAsString().equals("app001")) {
                assertEquals(2, app.getAsJsonObject().get("memberStatus").getAsInt());
            }
        }
        // The event is posted on back and carries the status now in effect: 2 after a successful
        // toggle.
        activity.onBackPressed();
        assertEquals(1, mEvents.size());
        assertEquals(2, mEvents.get(0).mStatus);
        assertEquals("app001", mEvents.get(0).mAppId);
    }

    @Test
    public void aFailureTurnsTheSwitchBackWithoutASecondRequest() {
        // The server knows no app by this id, so the toggle request fails.
        AppRoleMemberHideSettingActivity activity = start("no-such-app");
        activity.mSwBtn.performClick();
        StandIn.settle();

        assertFalse(activity.mSwBtn.isChecked());
        // Each failed request shows its error once: one message, one request.
        assertEquals(1, ShadowToast.shownToastCount());
        activity.onBackPressed();
        // Because the switch was turned back, the event on back reports 1, the off status, not 2.
        assertEquals(1, mEvents.get(0).mStatus);
    }
}
