/*
 * Checks that an explicit intent for the package name plus ".wxapi.WXEntryActivity" resolves to a
 * manifest entry whose targetActivity is WXEntryActivity.
 */
package com.lorbedor.wnd.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatFindsTheEntryUnderThePackage() {
        Context app = RuntimeEnvironment.getApplication();
        Intent weChat = new Intent().setComponent(new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity"));
        // If nothing matches, this is null and the next line throws, so the test fails.
        ResolveInfo entry = app.getPackageManager().resolveActivity(weChat, 0);
        // targetActivity is set only for an activity-alias, so the resolved entry must be an alias
        // pointing at this class.
        assertEquals(WXEntryActivity.class.getName(), entry.activityInfo.targetActivity);
    }
}
