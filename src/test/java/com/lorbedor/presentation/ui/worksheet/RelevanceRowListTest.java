/*
 * Robolectric tests for the list of rows linked through row001's Contacts field, opened from the
 * detail's bottom bar. openList opens the detail, clicks the bar and builds
 * WorkSheetRelevanceRowListActivity from the started intent. It then lays the list's RecyclerView
 * out so its cards exist as views. card climbs from a text to its card, and contacts finds
 * worksheet ws002 in the StandInServer state. The tests unlink, link and open rows and check the
 * stored row001, the list and the detail's count, which must follow each change because mDetail
 * stays open behind the list.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import standin.StandInServer;

/**
 * The rows linked through row001's multi-row relation "Contacts", from the record detail's bottom
 * bar: listed from the stand-in (those in the recycle bin counted as hidden), unlinked, linked as
 * the picker answers, and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class RelevanceRowListTest {
    private StandInServer mServer;
    /**
     * Set by openList or by a test and kept for the whole test, so the detail's count can be read
     * after the list changes it.
     */
    private WorkSheetRecordDetailFragmentActivity mDetail;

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
     * Taps the first slot of row001's bottom bar and lays out the list it starts.
     */
    private RecyclerView openList() {
        mDetail = RecordDetail.open(RecordDetail.row("row001"));
        mDetail.findViewById(R.id.ll_one_relevance).performClick();
        Intent intent = shadowOf(mDetail).getNextStartedActivity();
        // The list activity is built directly from the intent the detail started, while the detail
        // stays alive.
        WorkSheetRelevanceRowListActivity list = Robolectric.buildActivity(WorkSheetRelevanceRowListActivity.class, intent).setup().get();
        StandIn.settle();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // An exact 720 by 2000 measure and layout makes the RecyclerView create and bind its
        // cards, which find needs. A RecyclerView that is never laid out has no child views.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2000);
        return rows;
    }

    /**
     * The card of the list that shows text.
     */
    private static View card(RecyclerView rows, String text) {
        View view = RecordDetail.find(rows, text);
        // Climbs from the matched view until its parent is the RecyclerView itself. The text must
        // be shown inside rows, or the walk fails on a null view.
        while (view.getParent() != rows) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The stored worksheet ws002 (contact persons).
     */
    private JsonObject contacts() {
        // Searches by worksheetId rather than by position. The bin test edits the returned object
        // and expects the list to see the change.
        for (JsonElement worksheet : mServer.state().getAsJsonArray("worksheets")) {
            if ("ws002".equals(worksheet.getAsJsonObject().get("worksheetId").getAsString())) {
                return worksheet.getAsJsonObject();
            }
        }
        // A missing ws002 fails the test at once.
        throw new AssertionError("no ws002");
    }

    @Test
    public void listsTheLinkedRowsFromTheStandIn() {
        RecyclerView rows = openList();
        // Both rows linked through Contacts come back from the server: two cards, Wang Lei and Sun
        // Mei.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertNotNull(RecordDetail.find(rows, "Wang Lei"));
        assertNotNull(RecordDetail.find(rows, "Sun Mei"));
    }

    @Test
    public void aCollectedFieldListStillOpensWithTheFieldsTheIntentCarries() {
        mDetail = RecordDetail.open(RecordDetail.row("row001"));
        mDetail.findViewById(R.id.ll_one_relevance).performClick();
        Intent intent = shadowOf(mDetail).getNextStartedActivity();
        // The held mRelevanceControls entry is cleared between starting the list and building it.
        WeakDataHolder.getInstance().saveData("mRelevanceControls", null);
        WorkSheetRelevanceRowListActivity list = Robolectric.buildActivity(WorkSheetRelevanceRowListActivity.class, intent).setup().get();
        // The list must still open, and its pager is expected to have no pages.
        assertEquals(0, ((ViewPager) list.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void removingARowUnlinksItAndTheDetailCountFollows() {
        RecyclerView rows = openList();
        // Before the removal the detail's bar counts 2.
        assertEquals("2", ((TextView) mDetail.findViewById(R.id.tv_one_num)).getText().toString());
        // A long click on Wang Lei's card shows a dialog whose delete entry unlinks that row.
        card(rows, "Wang Lei").performLongClick();
        RecordDetail.tap(ShadowDialog.getLatestDialog(), mDetail.getString(R.string.delete));
        StandIn.settle();
        String links = RecordDetail.stored(mServer, "rows", "row001").get("c_contacts").getAsString();
        assertEquals(1, JsonParser.parseString(links).getAsJsonArray().size());
        // Only row102 remains in the stored Contacts value, and both the list and the detail's
        // count drop to 1.
        assertEquals("row102", JsonParser.parseString(links).getAsJsonArray().get(0).getAsJsonObject().get("sid").getAsString());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("1", ((TextView) mDetail.findViewById(R.id.tv_one_num)).getText().toString());
    }

    @Test
    public void openingARowStartsTheRecordDetailForIt() {
        RecyclerView rows = openList();
        card(rows, "Sun Mei").performClick();
        // The click starts a detail from the list activity, which is the RecyclerView's context.
        Intent intent = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // The intent names worksheet ws002 and row row102.
        assertEquals("ws002", intent.getStringExtra("m_work_sheet_id"));
        assertEquals("row102", intent.getStringExtra("m_row_id"));
    }

    @Test
    public void addingAPickedRowLinksItAndTheDetailCountFollows() {
        RecyclerView rows = openList();
        Activity list = (Activity) rows.getContext();
        list.findViewById(R.id.tv_add_record).performClick();
        // The add button must start SelectRelevanceRowActivity, whose answer the test then posts
        // itself.
        Intent picker = shadowOf(list).getNextStartedActivity();
        assertEquals(SelectRelevanceRowActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer for Zhou Hao (row103 of ws002), as its confirm posts it.
        String row103 = contacts().getAsJsonArray("rows").get(2).toString();
        WorksheetRecordListEntity picked = new WorksheetRecordListEntity();
        picked.mRowId = "row103";
        // The event carries the picked entity with only mRowId set, that row's stored JSON as
        // text, the field c_contacts and the list fragment class.
        MDEventBus.getBus().post(new EventSelectRelevanceRow(new ArrayList<>(Collections.singletonList(picked)),
                new ArrayList<>(Collections.singletonList(row103)), null, "c_contacts", WorkSheetRelevanceRowListFragment.class, false, 0));
        StandIn.settle();
        String links = RecordDetail.stored(mServer, "rows", "row001").get("c_contacts").getAsString();
        // Two existing links plus row103 make three stored links, and the list must then show a
        // Zhou Hao card while the detail counts 3.
        assertEquals(3, JsonParser.parseString(links).getAsJsonArray().size());
        assertNotNull(RecordDetail.find(rows, "Zhou Hao"));
        assertEquals("3", ((TextView) mDetail.findViewById(R.id.tv_one_num)).getText().toString());
    }

    @Test
    public void aLinkedRowInTheRecycleBinCountsAsHidden() {
        // The first ws002 row is moved from rows into bin before the list opens, so one linked row
        // sits in the recycle bin.
        contacts().getAsJsonArray("bin").add(contacts().getAsJsonArray("rows").remove(0));
        RecyclerView rows = openList();
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView hidden = ((Activity) rows.getContext()).findViewById(R.id.tv_num_of_hided);
        // Only one card is listed, and the hidden count reads num_of_multiple_relevance_hided
        // filled with 1.
        assertEquals(mDetail.getString(R.string.num_of_multiple_relevance_hided, 1), hidden.getText().toString());
    }
}
