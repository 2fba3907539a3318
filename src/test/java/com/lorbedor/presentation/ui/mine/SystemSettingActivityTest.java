/*
 * Checks the settings screen's actions against the StandInServer: choosing a language, showing and
 * clearing the cache, checking for an update, resetting the address book and showing push details.
 * setUp starts the server, signs in, builds SystemSettingActivity from its bundler intent and
 * settles, and every test starts from that fresh activity. Each test clicks one row field of the
 * activity, calls StandIn.settle() and then checks a label, a toast, a dialog, a started intent or
 * a stored preference.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.presentation.ui.home.OldHomeActivity;
import com.lorbedor.presentation.util.upgrade.ForceUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {
    private StandInServer mServer;
    private SystemSettingActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
        StandIn.signIn();
        mActivity = Robolectric.buildActivity(SystemSettingActivity.class,
                SystemSettingActivityBundler.build().intent(StandIn.app().context())).setup().get();
        StandIn.settle();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void choosingALanguageStoresItAndRestarts() {
        // With no language chosen, the row reads "Follow system".
        assertEquals("Follow system", mActivity.mTvLanguage.getText().toString());
        mActivity.mLlLanguage.performClick();
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The dialog's list has no children until measured and laid out; the language constant is
        // then used as the row position, so the rows must be in the order of the LanguageUtil
        // values.
        items.measure(0, 0);
        items.layout(0, 0, 720, 1000);
        items.getChildAt(LanguageUtil.ENGLISH).performClick();

        assertEquals(LanguageUtil.ENGLISH, LanguageUtil.getSetLanguageType());
        Intent restart = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(OldHomeActivity.class.getName(), restart.getComponent().getClassName());
        // The flag is tested by masking, because the intent may carry other flags as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void cacheIsShownAndCleared() throws Exception {
        // Two files are written: 2048 bytes at the top of the cache directory and 1024 bytes in a
        // nested directory, so the shown size must add up subdirectories.
        File cached = new File(mActivity.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        File glide = new File(mActivity.getCacheDir(), "image_manager_disk_cache");
        glide.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(glide, "image.0"))) {
            out.write(new byte[1024]);
        }
        mActivity.mPresenter.calcCacheSize();
        StandIn.settle();
        // 2048 + 1024 = 3072 bytes, and 3072 / 1024 gives the expected 3.00KB with two decimals.
        assertEquals("3.00KB", mActivity.mTvCacheSize.getText().toString());

        mActivity.mLlClearCache.performClick();
        StandIn.settle();
        // The size label is expected to read "0B" once the clear has run, with no decimals.
        assertFalse(cached.exists());
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", mActivity.mTvCacheSize.getText().toString());
    }

    @Test
    public void newerVersionOpensTheUpdateScreen() {
        mActivity.mLlCheckUpdate.performClick();
        StandIn.settle();
        // Clicking the update row with the server offering a newer version starts
        // ForceUpdateActivity.
        assertEquals(ForceUpdateActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressBookIsResetFromTheServer() {
        mActivity.mLlResetAddressBook.performClick();
        StandIn.settle();
        assertEquals("Address book reset", ShadowToast.getTextOfLatestToast());
        // The reset is checked in the preference stored under "contacts", which must now hold a
        // name from the server's address book.
        assertTrue(StandIn.app().preferenceManager().uGet("contacts", "").contains("Zhang Wei"));
    }

    @Test
    public void pushInfoShowsTheDeviceRegistration() {
        mActivity.mLlPushInfo.performClick();
        StandIn.settle();
        // The dialog's content text must include the device registration id the server holds.
        String content = ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
        assertTrue(content, content.contains("reg-a0001"));
    }
}
