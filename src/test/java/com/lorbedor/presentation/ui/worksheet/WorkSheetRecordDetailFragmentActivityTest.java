/*
 * Tests the record detail screen against a StandInServer that is started and signed into before
 * each test. Each test opens a row or a new row through RecordDetail. It types into fields, clicks
 * a menu item and lets pending work finish with StandIn.settle. It then checks either the screen
 * or the JSON state the server holds. The tests cover showing fields, the error screen for a row
 * that cannot be opened, saving edits, formula recomputation, creating a row with a required
 * field, and the bin cycle of delete, restore and delete for good.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragmentBundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WorkSheetRecordDetailFragmentActivityTest {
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
    public void openingARowShowsItsFields() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        String shown = RecordDetail.texts(activity);
        // Checks values from several field kinds of row001, including the owner line, in the text
        // RecordDetail.texts gathers.
        assertTrue(shown, shown.contains("Acme Trading") && shown.contains("Owner: Demo User"));
        assertTrue(shown, shown.contains("Key account") && shown.contains("buyer@acme.example"));
        TextView files = RecordDetail.field(activity, "Files").findViewById(R.id.tv_control_name);
        // Expects the Files field's name to be drawn in the text_sub colour, not the default text
        // colour.
        assertEquals(activity.getResources().getColor(R.color.text_sub), files.getCurrentTextColor());
    }

    @Test
    public void aRowThatCannotBeOpenedGoesToTheErrorScreen() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row999"));
        // row999 is not on the server; the detail starts the error screen and finishes itself.
        assertEquals(WorkSheetRowErrorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editedTextAndNumberAreSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.type(activity, "Customer name", "Acme Group");
        RecordDetail.type(activity, "Employees", "150");
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();

        JsonObject row = RecordDetail.stored(mServer, "rows", "row001");
        assertEquals("Acme Group", row.get("c_name").getAsString());
        assertEquals("150", row.get("c_employees").getAsString());
        // The formula field is expected to be stored as well, at 24000.00 for the new count of
        // 150, even though it was never typed.
        assertEquals("24000.00", row.get("c_revenue_per_head").getAsString());
    }

    @Test
    public void aFormulaRecomputesFromTheNumberJustTyped() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.type(activity, "Employees", "150");
        // The formula is expected to update while typing, with no save.
        StandIn.settle();
        RecordDetail.layout(activity);
        String shown = ((TextView) RecordDetail.field(activity, "Revenue per employee").findViewById(R.id.et_control_value)).getText().toString();
        // The shown value uses grouping, 24,000.00, and startsWith allows text after the number.
        assertTrue(shown, shown.startsWith("24,000.00"));
    }

    @Test
    public void newRowIsCreatedAndARequiredFieldLeftEmptyIsRefused() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.newRow());
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        StandIn.settle();
        assertFalse(activity.isFinishing());
        // The first save has Customer name empty, so the screen stays open and the count stays at
        // 23.
        assertEquals(23, RecordDetail.rows(mServer, "rows").size());

        RecordDetail.type(activity, "Customer name", "Nova Ltd.");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        StandIn.settle();
        assertTrue(activity.isFinishing());
        JsonObject created = null;
        for (JsonElement row : RecordDetail.rows(mServer, "rows")) {
            // Goes by the typed name, because the new row's id is not known to the test.
            if ("Nova Ltd.".equals(row.getAsJsonObject().get("c_name").getAsString())) {
                created = row.getAsJsonObject();
            }
        }
        assertNotNull(created);
        // The new row is owned by the account that is signed in, a0001.
        assertEquals("a0001", created.get("ownerid").getAsString());
    }

    @Test
    public void deletedRowGoesToTheBinAndIsRestoredOrRemovedForGood() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row002"));
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "Delete");
        StandIn.settle();
        assertTrue(activity.isFinishing());
        assertNotNull(RecordDetail.stored(mServer, "bin", "row002"));

        // The IS_FROM_BIN extra opens the row as a bin entry, so the sheet offers Restore and
        // Delete for good in place of Delete.
        activity = RecordDetail.open(RecordDetail.row("row002").putExtra(WorkSheetRecordDetailFragmentBundler.Keys.IS_FROM_BIN, true));
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "Restore");
        StandIn.settle();
        assertNotNull(RecordDetail.stored(mServer, "rows", "row002"));

        int messages = ShadowToast.shownToastCount();
        activity = RecordDetail.open(RecordDetail.row("row004").putExtra(WorkSheetRecordDetailFragmentBundler.Keys.IS_FROM_BIN, true));
        // Opening a binned row must show no toast; the latest toast text is the failure message.
        assertEquals(ShadowToast.getTextOfLatestToast(), messages, ShadowToast.shownToastCount());
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "Delete for good");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.settle();
        assertNull(RecordDetail.stored(mServer, "bin", "row004"));
        // The row is gone from both the bin and the rows.
        assertNull(RecordDetail.stored(mServer, "rows", "row004"));
    }
}
