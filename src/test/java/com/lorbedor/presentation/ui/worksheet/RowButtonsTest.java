/*
 * Checks a row's buttons against the server that StandIn.start() returns, opening
 * WorkSheetBtnListActivity or the record detail under Robolectric after a sign-in; the server is
 * stopped after every test. Each tap is followed by StandIn.settle() before the assertions read
 * the server's JSON state. A started workflow shows as an entry in "processes", a deleted row
 * under "bin", and a form's write as changed fields in a worksheet's rows. button() lays the list
 * out and turns a label into its clickable row so taps reach the list's handler, while dialog taps
 * go through ShadowDialog's latest dialog.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.workarounds.bundler.Bundler;
import standin.StandInServer;

/**
 * A row's custom buttons: on the buttons list, and in the record detail's more-actions sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class RowButtonsTest {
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

    /**
     * Workflows the server has started; the tests assert on its size and entries only after a
     * settle.
     */
    private JsonArray processes() {
        return mServer.state().getAsJsonArray("processes");
    }

    /**
     * Lays the list out at 720 by 1280 so its rows exist and finds the view holding the button's
     * text. It then climbs to the nearest clickable ancestor, which is what receives the tap, and
     * assumes such an ancestor exists.
     */
    private static View button(WorkSheetBtnListActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View view = RecordDetail.find(list, name);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void buttonsListStartsAWorkflowAndIgnoresAButtonWhoseConditionFails() {
        Intent intent = Bundler.workSheetBtnListActivity("ws001", "row001").mAppId("app003").intent(StandIn.app().context());
        WorkSheetBtnListActivity activity = Robolectric.buildActivity(WorkSheetBtnListActivity.class, intent).setup().get();
        StandIn.settle();
        assertEquals("Acme Trading", activity.getTitle().toString());

        // Row001's 120 employees are fewer than the 200 the button asks for: shown greyed.
        TextView renew = (TextView) RecordDetail.find(button(activity, "Renew contract"), "Renew contract");
        assertEquals(activity.getResources().getColor(R.color.text_gray_75), renew.getCurrentTextColor());
        button(activity, "Renew contract").performClick();
        StandIn.settle();
        // Tapping the greyed button starts nothing, so the process list stays empty.
        assertEquals(0, processes().size());

        button(activity, "Start visit approval").performClick();
        StandIn.settle();
        assertEquals(1, processes().size());
        // The one new process names the button, btn001, and the row, row001, as the first of its
        // rowIds.
        JsonObject process = processes().get(0).getAsJsonObject();
        assertEquals("btn001", process.get("btnId").getAsString());
        assertEquals("row001", process.get("rowIds").getAsJsonArray().get(0).getAsString());
    }

    @Test
    public void buttonsListOpensTheFormOfAWriteButtonAlsoWhenTheHeldTemplateIsGone() {
        Intent intent = Bundler.workSheetBtnListActivity("ws001", "row001").mAppId("app003").intent(StandIn.app().context());
        WorkSheetBtnListActivity activity = Robolectric.buildActivity(WorkSheetBtnListActivity.class, intent).setup().get();
        StandIn.settle();
        button(activity, "Mark as key account").performClick();
        StandIn.settle();
        // The form's intent is captured before the held template is cleared. The form is opened
        // only afterwards, so it must still build its Level field without that template.
        Intent form = shadowOf(activity).getNextStartedActivity();
        // A garbage collection before the form reads the weakly held template.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityws001", null);
        assertNotNull(RecordDetail.field(RecordDetail.open(form), "Level"));
    }

    @Test
    public void buttonsListDeletesTheRow() {
        Intent intent = Bundler.workSheetBtnListActivity("ws001", "row003").mAppId("app003").intent(StandIn.app().context());
        WorkSheetBtnListActivity activity = Robolectric.buildActivity(WorkSheetBtnListActivity.class, intent).setup().get();
        StandIn.settle();
        // Delete asks first: the latest dialog is taken as a MaterialDialog, and its positive
        // button confirms. The row is then found under the server's bin.
        activity.findViewById(R.id.tv_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.settle();
        assertTrue(activity.isFinishing());
        assertNotNull(RecordDetail.stored(mServer, "bin", "row003"));
    }

    @Test
    public void detailAsksBeforeAConfirmButtonAndWritesARelatedRowThroughItsForm() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "Request archive");
        // The confirm button starts nothing until its dialog's positive button is pressed; btn003
        // then becomes the first process.
        assertEquals(0, processes().size());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.settle();
        assertEquals("btn003", processes().get(0).getAsJsonObject().get("btnId").getAsString());

        shadowOf(activity).clickMenuItem(R.id.menu_more);
        // This button opens a form for the related row. Saving it changes p_position on
        // worksheets[1] row 0, which is row101, not on row001 itself.
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "Update main contact");
        StandIn.settle();
        WorkSheetRecordDetailFragmentActivity form = RecordDetail.open(shadowOf(activity).getNextStartedActivity());
        RecordDetail.type(form, "Position", "Head of purchasing");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        StandIn.settle();
        assertTrue(form.isFinishing());
        JsonObject contact = mServer.state().getAsJsonArray("worksheets").get(1).getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("row101", contact.get("rowid").getAsString());
        assertEquals("Head of purchasing", contact.get("p_position").getAsString());
    }
}
