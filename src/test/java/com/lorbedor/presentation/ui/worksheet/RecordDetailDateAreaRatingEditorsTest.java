/*
 * Drives the date, date-range, area and rating fields of the seeded row001 and checks the values
 * mServer stores after a save. Dates are set through the DatePickerDialog that a tap leaves as the
 * latest dialog. The area is chosen in a single list dialog, tapped level by level, and ratings
 * through the popup window a tap opens. save taps menu_update and returns the stored row.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The date, date range, area and rating fields of a seeded row, from the tap on the field to the
 * value the stand-in stored.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailDateAreaRatingEditorsTest {
    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aPickedDateIsSavedAndTheDayCountFollowsIt() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.field(activity, "Customer since").performClick();
        // The month counts from 0, so (2024, 2, 1) is 1 March 2024, stored as "2024-03-01 00:00".
        pick(2024, 2, 1);
        // The list is laid out again so field() finds the day-count field with its new text.
        RecordDetail.layout(activity);
        String days = ((TextView) RecordDetail.field(activity, "Days from first contact").findViewById(R.id.et_control_value)).getText().toString();
        // The day-count field must already show 40 on screen, and it is stored as "40" after the
        // save.
        assertTrue(days, days.startsWith("40"));

        JsonObject row = save(activity);
        assertEquals("2024-03-01 00:00", row.get("c_since").getAsString());
        assertEquals("40", row.get("c_days_to_visit").getAsString());
    }

    @Test
    public void aDateIsStillPickedAfterTheScreenTurnsWithThePickerOpen() {
        // Built by hand instead of through RecordDetail.open, so the controller stays at hand for
        // recreate().
        ActivityController<WorkSheetRecordDetailFragmentActivity> controller =
                Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class, RecordDetail.row("row001")).setup();
        StandIn.settle();
        RecordDetail.layout(controller.get());
        RecordDetail.field(controller.get(), "Customer since").performClick();
        StandIn.settle();

        // recreate() rebuilds the activity while the picker is open. The new instance is laid out,
        // and its field is tapped again before picking.
        WorkSheetRecordDetailFragmentActivity activity = controller.recreate().get();
        StandIn.settle();
        RecordDetail.layout(activity);
        RecordDetail.field(activity, "Customer since").performClick();
        pick(2024, 2, 1);
        assertEquals("2024-03-01 00:00", save(activity).get("c_since").getAsString());
    }

    @Test
    public void theEndOfARangeIsPickedOnItsOwn() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.field(activity, "Contract period").findViewById(R.id.tv_end_time).performClick();
        // Month 5 is June, so the end is stored as 2025-06-30 23:59:00. The start, left untouched,
        // keeps 2024-01-01 00:00:00.
        pick(2025, 5, 30);
        assertEquals("[\"2024-01-01 00:00:00\",\"2025-06-30 23:59:00\"]", save(activity).get("c_contract").getAsString());
    }

    @Test
    public void anAreaIsPickedProvinceThenCityThenDistrict() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.field(activity, "Region").performClick();
        StandIn.settle();
        // The same dialog is used for all three levels. Each tap is settled so that the next
        // level's rows are listed before the following tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String region : new String[]{"Zhejiang", "Hangzhou", "Binjiang"}) {
            RecordDetail.tap(dialog, region);
            StandIn.settle();
        }
        // The three names picked are stored joined by slashes.
        assertEquals("Zhejiang/Hangzhou/Binjiang", save(activity).get("c_area").getAsString());
    }

    @Test
    public void aRatingIsSetWithTheStarsAndAScoreOnTheSeekBar() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.field(activity, "Rating").performClick();
        // Child 1 of the popup's content holds the stars. Child 4 is the fifth star, stored as
        // "5".
        ViewGroup stars = (ViewGroup) ((ViewGroup) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1);
        stars.getChildAt(4).performClick();

        RecordDetail.field(activity, "Satisfaction").performClick();
        View content = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content is measured and laid out by hand so the seek bar has a width to touch.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, 720, content.getMeasuredHeight());
        View bar = content.findViewById(R.id.seek_bar);
        // A press and release at width - 1, the bar's right edge, sets the highest score, which is
        // stored as "10".
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() - 1, 10, 0));

        JsonObject row = save(activity);
        assertEquals("5", row.get("c_rating").getAsString());
        assertEquals("10", row.get("c_score").getAsString());
    }

    /**
     * Sets the date picker that a tap opened to the day given (month from 0) and confirms it.
     */
    private static void pick(int year, int month, int day) {
        // Settles first so that the picker opened by the preceding tap is the latest dialog.
        StandIn.settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(year, month, day);
        // The positive button delivers the date set by updateDate to the dialog's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
    }

    private JsonObject save(WorkSheetRecordDetailFragmentActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        // Unlike the attachment test's save, this does not check that the item is visible, and it
        // returns the whole stored row.
        return RecordDetail.stored(mServer, "rows", "row001");
    }
}
