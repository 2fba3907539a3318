/*
 * Tests the app's IYouzanManager. logout should empty the stored "youzan_token" preference, and
 * register should start YouzanIntentService with the signed-in user in its intent.
 */
package com.lorbedor.presentation.util.youzan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorbedor.StandIn;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class YouzanManagerTest {

    private static IYouzanManager manager() {
        return LorbedorApp.getInstance().util().youzanManager();
    }

    @Test
    public void logoutClearsTheStoredToken() {
        IPreferenceManager settings = StandIn.app().preferenceManager();
        settings.put("youzan_token", "{\"access_token\":\"t1\",\"cookie_key\":\"session\",\"cookie_value\":\"s1\"}");
        manager().logout();
        // The fallback "none" differs from the expected "", so the check tells an emptied token
        // apart from a returned fallback.
        assertEquals("", settings.get("youzan_token", "none"));
    }

    @Test
    public void registerStartsTheYouzanServiceForTheUser() throws Exception {
        StandInServer server = StandIn.start();
        CurUser user = StandIn.signIn();
        // The server is needed only for signIn; it is stopped before register, so the check covers
        // only the started service intent.
        server.stop();
        manager().register(user);
        // Robolectric returns the earliest started-service intent not yet taken, so this is the
        // first service started since the test began.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(YouzanIntentService.class.getName(), intent.getComponent().getClassName());
        CurUser sent = intent.getParcelableExtra(YouzanIntentServiceBundler.Keys.M_CUR_USER);
        assertEquals(user.curUserId, sent.curUserId);
    }
}
