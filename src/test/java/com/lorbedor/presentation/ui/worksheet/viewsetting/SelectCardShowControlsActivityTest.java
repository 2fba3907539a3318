/*
 * Drives SelectCardShowControlsActivity under Robolectric and checks how taps change mSelectedIds
 * and what is posted on confirm. Each test registers the instance on MDEventBus first and
 * unregisters it afterwards, and onEvent collects every EventSelectCardShowControls into mEvents.
 * start() stores the fixture's controls plus the system controls in WeakDataHolder before building
 * the activity, because setup() runs creation, which needs them. Rows are found by child position
 * in the RecyclerView, and a row counts as marked when its name text has the blue_lorbedor colour.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCardShowControls;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SelectCardShowControlsActivityTest {
    private final List<EventSelectCardShowControls> mEvents = new ArrayList<>();
    /**
     * Holds the list strongly, since WeakDataHolder keeps only weak references to it.
     */
    private ArrayList<WorksheetTemplateControl> mControls;

    @Subscribe
    public void onEvent(EventSelectCardShowControls event) {
        mEvents.add(event);
    }

    @Before
    public void register() {
        MDEventBus.getBus().register(this);
    }

    @After
    public void unregister() {
        MDEventBus.getBus().unregister(this);
    }

    /**
     * Started as the card-style editor starts it: the controls with the system ones in
     * WeakDataHolder, the shown ids and the card layout mode in the intent.
     */
    private SelectCardShowControlsActivity start(String mode, String... selected) {
        mControls = EditWorkSheetCardStyleFixture.controls();
        WorkSheetControlUtils.addSystemControls(mControls);
        WeakDataHolder.getInstance().saveData("WorkSheetControls" + "card", mControls);
        SelectCardShowControlsActivity activity = Robolectric.buildActivity(SelectCardShowControlsActivity.class,
                SelectCardShowControlsActivityBundler.build().mSelectedIds(new ArrayList<>(Arrays.asList(selected)))
                        .mEventBusId("card").mAppCardShowType(mode).intent(RuntimeEnvironment.getApplication())).setup().get();
        // Runs the tasks posted during setup, so the rows exist before getChildAt is called.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static TextView row(SelectCardShowControlsActivity activity, int position) {
        // Child index equals adapter position only while every row is laid out and nothing is
        // scrolled, which these tests rely on.
        return (TextView) activity.mRecyclerView.getChildAt(position).findViewById(R.id.tv_control_name);
    }

    private static boolean marked(SelectCardShowControlsActivity activity, int position) {
        return row(activity, position).getCurrentTextColor() == activity.getResources().getColor(R.color.blue_lorbedor);
    }

    /**
     * Taps a row after the half second in which RxViewUtil drops repeated taps (rows are rebound
     * to other holders after a change).
     */
    private static void tap(SelectCardShowControlsActivity activity, int position) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        activity.mRecyclerView.getChildAt(position).performClick();
        // Idles again so the rebinding after the change finishes before colours are read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void keepsAtMostThreeAndPostsThemOnConfirm() throws Exception {
        SelectCardShowControlsActivity activity = start(null, "phone", "level", "signed");
        assertEquals("Add shown fields", activity.getTitle().toString());
        // The title control is not offered: Phone, Level, Signed, Photo, Notes and the 4 system fields.
        assertEquals(9, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals("Phone", row(activity, 0).getText().toString());
        assertTrue(marked(activity, 0) && marked(activity, 1) && marked(activity, 2) && !marked(activity, 4));

        // Trace: with three ids selected and mode null, tapping Notes (row 4) drops the oldest id
        // "phone" and appends "notes", giving level, signed, notes.
        tap(activity, 4);
        assertEquals(Arrays.asList("level", "signed", "notes"), activity.mSelectedIds);
        assertTrue(!marked(activity, 0) && marked(activity, 4));
        // Tapping a selected row (Level) removes only that id and keeps the others in order.
        tap(activity, 1);
        assertEquals(Arrays.asList("signed", "notes"), activity.mSelectedIds);

        // Confirm posts exactly one event carrying the bus id and the current ids, and then
        // finishes the activity.
        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        assertEquals(1, mEvents.size());
        assertEquals("card", mEvents.get(0).mEventBusId);
        assertEquals(Arrays.asList("signed", "notes"), mEvents.get(0).mSelectedIds);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStaleOldestIdGivesWayToo() throws Exception {
        // "gone" matches no control. With mode "0" the cap still applies, and the oldest entry
        // "gone" is dropped even though no row shows it.
        SelectCardShowControlsActivity activity = start("0", "gone", "phone", "level");
        tap(activity, 4);
        assertEquals(Arrays.asList("phone", "level", "notes"), activity.mSelectedIds);
        assertTrue(marked(activity, 4));
    }

    @Test
    public void withFieldsOnePerLineThereIsNoCap() throws Exception {
        // Mode "1" keeps all four ids.
        SelectCardShowControlsActivity activity = start("1", "phone", "level", "signed");
        tap(activity, 4);
        assertEquals(Arrays.asList("phone", "level", "signed", "notes"), activity.mSelectedIds);
    }
}
