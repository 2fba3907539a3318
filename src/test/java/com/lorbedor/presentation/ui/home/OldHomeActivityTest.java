/*
 * Opens OldHomeActivity as a signed-in user, reads the profile texts and the safety badge, then
 * clicks each row, the logout button and the dialogs that follow. badge() names the badge drawable
 * by the resource id it was made from, which tells the plain and red-dot icons apart. After each
 * row click the test idles the main looper before reading the next started activity.
 */
package com.lorbedor.presentation.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.ui.cooperation.ExtendAppsActivity;
import com.lorbedor.presentation.ui.mine.CompanyNetworkActivity;
import com.lorbedor.presentation.ui.mine.PersonalProfileActivity;
import com.lorbedor.presentation.ui.mine.PrivacySettingActivity;
import com.lorbedor.presentation.ui.mine.SecuritySettingActivity;
import com.lorbedor.presentation.ui.mine.SystemSettingActivity;
import com.lorbedor.presentation.ui.other.AmbassadorActivity;
import com.lorbedor.presentation.ui.other.FeedbackActivity;
import com.lorbedor.presentation.ui.other.HelpCenterActivity;
import com.lorbedor.presentation.ui.other.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The Me tab, as the launcher shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeActivityTest {
    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
    }

    @After
    public void tearDown() {
        // ButterKnife's click debouncing is app-wide; let it re-enable clicks for the next test.
        ShadowLooper.idleMainLooper();
        mServer.stop();
    }

    private Activity start() {
        // Built without an intent. settle() waits for the profile requests, so the texts are
        // filled before reading.
        Activity activity = Robolectric.buildActivity(OldHomeActivity.class).setup().get();
        StandIn.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int badge(Activity activity) {
        // getCreatedFromResId returns the resource id the ImageView's drawable was inflated from.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_safty)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheUserAndRoutesEachRow() {
        StandIn.signIn();
        Activity activity = start();
        assertEquals("Demo User", text(activity, R.id.tv_name));
        assertEquals("Demo Company", text(activity, R.id.tv_company));
        assertEquals("Engineer", text(activity, R.id.tv_profession));
        assertEquals("Enterprise account, valid until 2027-12-31", text(activity, R.id.tv_company_expire_time));
        assertEquals(R.drawable.ic_safety_my, badge(activity));

        // rows and targets are parallel arrays: row i must open targets[i], so their order and
        // lengths must match.
        int[] rows = {R.id.rl_my_info, R.id.rl_company, R.id.ll_safty_setting, R.id.ll_privacy_setting, R.id.ll_system_setting,
                R.id.ll_help_center, R.id.ll_feedback, R.id.ll_recommend, R.id.ll_join_us, R.id.ll_third_extend};
        Class<?>[] targets = {PersonalProfileActivity.class, CompanyNetworkActivity.class, SecuritySettingActivity.class,
                PrivacySettingActivity.class, SystemSettingActivity.class, HelpCenterActivity.class, FeedbackActivity.class,
                AmbassadorActivity.class, WebViewActivity.class, ExtendAppsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Idling runs the click's posted work and lets the app-wide click debounce clear
            // before the next row is clicked.
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The null fallback turns a row that started nothing into a failed comparison instead
            // of a NullPointerException.
            assertEquals(targets[i].getName(), started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void unverifiedAccountKeepsTheBadgeAndIsAskedForAnEmail() {
        // The dialog text later in this test shows this account has no bound e-mail. Visiting the
        // security settings row must leave the red dot in place.
        StandIn.signIn("13900000002", "new12345");
        Activity activity = start();
        assertEquals(R.drawable.ic_safety_my_red_dot, badge(activity));

        activity.findViewById(R.id.ll_safty_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_safety_my_red_dot, badge(activity));

        activity.findViewById(R.id.ll_feedback).performClick();
        // Read without idling the looper, so the test expects the dialog to be shown during the
        // click itself.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Feedback is answered by e-mail. Bind an e-mail address first.", dialog.getContentView().getText().toString());
    }

    @Test
    public void logOutSignsOutAndCloses() {
        StandIn.signIn();
        Activity activity = start();
        activity.findViewById(R.id.btn_logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Lets the sign-out request finish before checking that the current user was cleared and
        // the screen is closing.
        StandIn.settle();

        assertNull(StandIn.app().loginRepository().getCurUser());
        assertTrue(activity.isFinishing());
    }
}
