/*
 * Tests worksheet ws001's record list screen against a StandInServer. setUp signs in and builds
 * the list from its intent before each test. The titles helper reads row titles from the adapter's
 * data, and more runs an overflow menu item and confirms it with OK. Dialog taps go through
 * WorksheetViewListTest.tap, which scrolls a dialog until the item shows. The tests apply and save
 * filters, leave the worksheet after handing its rows to a member, and delete the worksheet. Each
 * checks both the server state and the screen.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;
import standin.StandInServer;

/**
 * Worksheet ws001's record list from its intent: its saved filters applied and a new one saved,
 * leaving it with the account's rows handed to a member, deleting it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorksheetRecordListTest {
    private StandInServer mServer;
    /**
     * Built in setUp from ws001 and app003, so every test starts with the list loaded.
     */
    private WorkSheetRecordHistoryListActivity mList;

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
        StandIn.signIn();
        Intent intent = Bundler.workSheetRecordHistoryListActivity("ws001").mAppId("app003").intent(StandIn.app().context());
        mList = Robolectric.buildActivity(WorkSheetRecordHistoryListActivity.class, intent).setup().get();
        StandIn.settle();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Reads the adapter's data list, not laid-out views, so rows that are off screen count too.
     */
    private List<String> titles() {
        RecyclerView rows = mList.findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (WorksheetRecordListEntity row : ((WorkSheetHistoryListAdapter) rows.getAdapter()).getDataList()) {
            titles.add(row.mTitle);
        }
        return titles;
    }

    private void more(String item) {
        shadowOf(mList).clickMenuItem(R.id.menu_more);
        // tap scrolls the dialog until the item shows, so items below the fold can be reached.
        WorksheetViewListTest.tap(item);
        // Every action run through more is confirmed with OK before the pending work is settled.
        WorksheetViewListTest.tap("OK");
        StandIn.settle();
    }

    @Test
    public void aSavedFilterIsAppliedAndANewOneSaved() {
        shadowOf(mList).clickMenuItem(R.id.menu_filters);
        WorksheetViewListTest.tap("Large customers");
        StandIn.settle();
        // Large customers leaves 15 rows, the same count the Employees at least 100 filter gives
        // in WorksheetViewListTest.
        assertEquals(15, titles().size());
        assertEquals("Filter: Large customers", ((TextView) mList.findViewById(R.id.tv_filter_name)).getText().toString());

        shadowOf(mList).clickMenuItem(R.id.menu_filters);
        WorksheetViewListTest.tap("New filter…");
        WorksheetViewListTest.tap("Level");
        WorksheetViewListTest.tap("Is");
        WorksheetViewListTest.tap("Prospect");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("Prospects");
        WorksheetViewListTest.tap("OK");
        StandIn.settle();

        JsonObject saved = null;
        for (JsonElement filter : RecordDetail.rows(mServer, "filters")) {
            if ("Prospects".equals(filter.getAsJsonObject().get("name").getAsString())) {
                saved = filter.getAsJsonObject();
            }
        }
        // The saved filter belongs to the signed-in account a0001.
        assertEquals("a0001", saved.get("accountId").getAsString());
        // The condition stores the option's value, 100, not its label Prospect.
        assertEquals("100", saved.getAsJsonArray("items").get(0).getAsJsonObject().get("value").getAsString());
        // The new filter is also applied at once: six rows, Delta Ltd. among them.
        assertEquals(6, titles().size());
        assertTrue(titles().contains("Delta Ltd."));
    }

    @Test
    public void leavingHandsTheAccountsRowsToAMemberFirst() {
        more("Leave worksheet");
        // The dialog states how many rows the account owns, 6, before it can leave.
        assertEquals("You own 6 rows of this worksheet. Choose a member to take them over before you leave.",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        WorksheetViewListTest.tap("Choose member");
        // Answers the contact picker started by Choose member with Li Na.
        RecordDetail.pickContact(shadowOf(mList).getNextStartedActivity(), "Li Na");
        StandIn.settle();

        // row001 was one of the account's rows and now belongs to Li Na, a0002.
        assertEquals("a0002", RecordDetail.stored(mServer, "rows", "row001").get("ownerid").getAsString());
        JsonObject app = mServer.state().getAsJsonArray("apps").get(2).getAsJsonObject();
        // Leaving also takes a0001 off the admin list of the third app in state.
        assertFalse(app.getAsJsonArray("adminIds").contains(new JsonPrimitive("a0001")));
        assertTrue(mList.isFinishing());
    }

    @Test
    public void deletingTheWorksheetClosesItsList() {
        more("Delete worksheet");
        for (JsonElement worksheet : mServer.state().getAsJsonArray("worksheets")) {
            // No worksheet left on the server may have the id ws001.
            assertFalse("ws001".equals(worksheet.getAsJsonObject().get("worksheetId").getAsString()));
        }
        assertTrue(mList.isFinishing());
    }
}
