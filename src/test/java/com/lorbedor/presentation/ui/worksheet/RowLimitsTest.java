/*
 * Tests what the server refuses when the record detail saves a row, run under Robolectric against
 * a StandInServer that is started and signed into before each test and stopped after it. The first
 * test sets the first company's rowLimit to the number of rows already held, so any new row goes
 * past it. It then checks that the save leaves the screen open, adds no row, and shows the price
 * dialog's row-limit text. The second test changes server state after the detail has opened so
 * that the phone value clashes with another row. It then checks that the update is refused and
 * that the list scrolls to the flagged Phone field.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * What the server refuses when a row is saved: a row past the company's row limit (with the offer
 * for the company's licence version; nothing lets the row in) and a value another row has.
 */
@RunWith(RobolectricTestRunner.class)
public class RowLimitsTest {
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
    public void aNewRowPastTheRowLimitIsRefusedWithTheOfferForTheLicenceVersion() {
        JsonObject company = mServer.state().getAsJsonArray("companies").get(0).getAsJsonObject();
        // Counts the rows and bin entries that RecordDetail.rows returns, plus the rows and bin of
        // the second worksheet in the server state, so the limit covers every row the company
        // already holds.
        int rows = RecordDetail.rows(mServer, "rows").size() + RecordDetail.rows(mServer, "bin").size()
                + mServer.state().getAsJsonArray("worksheets").get(1).getAsJsonObject().getAsJsonArray("rows").size()
                + mServer.state().getAsJsonArray("worksheets").get(1).getAsJsonObject().getAsJsonArray("bin").size();
        // With the limit equal to the current count, the one new row saved below is the first to
        // go past it.
        company.addProperty("rowLimit", rows);

        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.newRow());
        RecordDetail.type(activity, "Customer name", "Nova Ltd.");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        StandIn.settle();

        assertFalse(activity.isFinishing());
        // 23 is the count before the save, so the refused row was not added.
        assertEquals(23, RecordDetail.rows(mServer, "rows").size());
        String offer = null;
        // Keeps the text of the last shown dialog whose title is the price dialog title and
        // ignores the others; if there is none, offer stays null and the assertion below fails.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            MaterialDialog shown = (MaterialDialog) dialog;
            if (activity.getString(R.string.price_dialog_title).equals(shown.getTitleView().getText().toString())) {
                offer = shown.getContentView().getText().toString();
            }
        }
        // The argument 2 is the licence version whose offer the server is expected to name.
        assertEquals(activity.getString(R.string.price_dialog_row_limit_version, 2), offer);
    }

    @Test
    public void aUniqueValueAnotherRowTookIsFlaggedAndScrolledTo() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row002"));
        // Meanwhile row001 was given row002's phone number.
        RecordDetail.stored(mServer, "rows", "row001").add("c_phone", RecordDetail.stored(mServer, "rows", "row002").get("c_phone"));
        RecordDetail.type(activity, "Employees", "50");
        RecyclerView list = activity.findViewById(R.id.recycler_view_create);
        // A 720 by 300 box lays out only the top few fields, so Phone starts off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 300);
        list.scrollToPosition(0);
        // The second layout applies the scrollToPosition call; without it the pending scroll would
        // not take effect before the check.
        list.layout(0, 0, 720, 300);
        // Proves Phone is off screen before the update, so finding it afterwards shows the screen
        // scrolled to it.
        assertNull(RecordDetail.find(list, "Phone"));

        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        // Lays out again so that the scroll the screen makes after the refusal is applied before
        // the lookup.
        list.layout(0, 0, 720, 300);

        // 45 is the stored value from before 50 was typed, so the refused update changed nothing.
        assertEquals("45", RecordDetail.stored(mServer, "rows", "row002").get("c_employees").getAsString());
        assertNotNull(RecordDetail.find(list, "Phone " + activity.getString(R.string.not_allow_same)));
    }
}
