/*
 * Tests the record detail's more-actions sheet against a StandInServer that is started and signed
 * into for each test. The moreAction helper opens the sheet, taps an action, lets pending work
 * finish and returns the activity the tap started, if any. The share test builds the share screen
 * from that intent and compares its link with the share the server recorded. The log test first
 * saves a change and then reads the newest log entry. The delete test checks that a row with
 * related rows is only binned after the confirm dialog.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The record detail's more-actions sheet: share, log and delete (bin actions:
 * WorkSheetRecordDetailFragmentActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class RowMoreActionsTest {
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
     * Returns null when the action starts no activity, as Delete does; callers that only need the
     * side effects ignore the result.
     */
    private static Intent moreAction(WorkSheetRecordDetailFragmentActivity activity, String action) {
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        RecordDetail.tap(ShadowDialog.getLatestDialog(), action);
        StandIn.settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareShowsTheLinkTheServerMadeForTheRow() {
        Intent intent = moreAction(RecordDetail.open(RecordDetail.row("row001")), "Share");
        // Builds the started share screen from the returned intent, because Robolectric does not
        // launch it.
        WorksheetShareActivity share = Robolectric.buildActivity(WorksheetShareActivity.class, intent).setup().get();
        StandIn.settle();
        String link = ((TextView) share.findViewById(R.id.tv_share_link)).getText().toString();
        // Expects the share made here to be the third entry the server recorded.
        JsonObject made = mServer.state().getAsJsonArray("shares").get(2).getAsJsonObject();
        assertEquals("row001", made.get("rowId").getAsString());
        // The link is the server URL followed by worksheetshare/ and the new shareId.
        assertEquals(mServer.url() + "worksheetshare/" + made.get("shareId").getAsString(), link);
    }

    @Test
    public void logListsTheChangeAnUpdateMade() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.type(activity, "Employees", "150");
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        // Opens a fresh detail after the update, so the log is read after the change has been
        // saved.
        Intent intent = moreAction(RecordDetail.open(RecordDetail.row("row001")), "Log");
        WorkSheetRowLogActivity log = Robolectric.buildActivity(WorkSheetRowLogActivity.class, intent).setup().get();
        StandIn.settle();
        ListView list = log.findViewById(R.id.list_view);
        // Two entries are expected, with the newest at position 0; it shows the employee count
        // going from 120 to the 150 typed above.
        assertEquals(2, list.getCount());
        TextView newest = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text2);
        // Passes the text as the failure message so a mismatch shows what was listed.
        assertTrue(newest.getText().toString(), newest.getText().toString().startsWith("Employees: 120 → 150"));
    }

    @Test
    public void deletingARowWithRelatedRowsAsksFirst() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        moreAction(activity, "Delete");
        // After Delete the screen stays open and the row is still stored, because a confirm dialog
        // is waiting; row002 in WorkSheetRecordDetailFragmentActivityTest is binned at once.
        assertFalse(activity.isFinishing());
        assertNotNull(RecordDetail.stored(mServer, "rows", "row001"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.settle();
        assertTrue(activity.isFinishing());
        // Only after the positive button is the row found in the bin.
        assertNotNull(RecordDetail.stored(mServer, "bin", "row001"));
    }
}
