/*
 * Exercises SelectRelevanceRowActivity, the picker that a record detail's relation field opens and
 * that hands the chosen rows back to that detail. Each test starts the server from StandIn.start()
 * and signs in. It then drives the detail and the picker under Robolectric, calling
 * StandIn.settle() after every step whose result it reads. It checks both what the views show and
 * what the server's JSON state holds after a save or an update. openPicker, list, titles, tapRow
 * and searchBox work the same way: they lay the RecyclerView out at a fixed size, then read or tap
 * its children by text.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceResult;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;

import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.workarounds.bundler.Bundler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RelevanceRowPickerTest {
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
     * A "Contacts" field keeps every tap: both picks show in the detail, and once the name is
     * typed and the new row saved, the last stored row's c_contacts holds row101 and row103 but
     * not row102.
     */
    @Test
    public void twoRowsPickedForANewRowAreSavedLinked() {
        WorkSheetRecordDetailFragmentActivity detail = RecordDetail.open(RecordDetail.newRow());
        SelectRelevanceRowActivity picker = openPicker(detail, "Contacts");
        // All three related rows are listed before any pick, in the order of the laid-out
        // children.
        assertEquals("Zhou Hao\nSun Mei\nWang Lei\n", titles(picker));

        tapRow(picker, "Wang Lei");
        tapRow(picker, "Zhou Hao");
        // Confirming finishes the picker at once, before any settle.
        shadowOf(picker).clickMenuItem(R.id.menu_confirm);
        assertTrue(picker.isFinishing());
        RecordDetail.layout(detail);
        String shown = RecordDetail.texts(detail);
        assertTrue(shown, shown.contains("Wang Lei") && shown.contains("Zhou Hao") && !shown.contains("Sun Mei"));

        RecordDetail.type(detail, "Customer name", "Nova Ltd.");
        shadowOf(detail).clickMenuItem(R.id.menu_save);
        StandIn.settle();
        JsonArray rows = RecordDetail.rows(mServer, "rows");
        // The new row is appended, so it is read from the end of "rows"; c_contacts is a string,
        // checked for the quoted row ids.
        String stored = rows.get(rows.size() - 1).getAsJsonObject().get("c_contacts").getAsString();
        assertTrue(stored, stored.contains("\"row101\"") && stored.contains("\"row103\"") && !stored.contains("row102"));
    }

    /**
     * Main contact keeps a single pick: the second tap replaces the first, so only the later title
     * shows and c_main_contact stores row102, not row101. Together with the first test this ties
     * titles to ids: the first tap here is row101 and the second is row102.
     */
    @Test
    public void aRowPickedForAnExistingRowIsSavedLinked() {
        WorkSheetRecordDetailFragmentActivity detail = RecordDetail.open(RecordDetail.row("row002"));
        SelectRelevanceRowActivity picker = openPicker(detail, "Main contact");
        tapRow(picker, "Wang Lei");
        tapRow(picker, "Sun Mei");
        shadowOf(picker).clickMenuItem(R.id.menu_confirm);
        RecordDetail.layout(detail);
        String shown = RecordDetail.texts(detail);
        assertTrue(shown, shown.contains("Sun Mei") && !shown.contains("Wang Lei"));

        // An existing row is written with menu_update, where a new row uses menu_save.
        shadowOf(detail).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        String stored = RecordDetail.stored(mServer, "rows", "row002").get("c_main_contact").getAsString();
        assertTrue(stored, stored.contains("\"row102\"") && !stored.contains("row101"));
    }

    @Test
    public void aSearchNarrowsTheRows() {
        // The search narrows three rows to one; the same key in
        // aKeyFromTheLinkedRowsListConfirmsItsOnlyMatch resolves to row103.
        SelectRelevanceRowActivity picker = openPicker(RecordDetail.open(RecordDetail.row("row002")), "Main contact");
        shadowOf(picker).clickMenuItem(R.id.action_search);
        EditText search = searchBox(picker);
        search.setText("engineer");
        // The query is submitted through the editor's IME_ACTION_SEARCH, as a keyboard's search
        // key would submit it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
        assertEquals("Zhou Hao\n", titles(picker));
    }

    @Test
    public void nothingPickedCannotBeConfirmedAndBackCancels() {
        WorkSheetRecordDetailFragmentActivity detail = RecordDetail.open(RecordDetail.row("row002"));
        SelectRelevanceRowActivity picker = openPicker(detail, "Main contact");
        // With nothing picked the confirm item is disabled; one tap followed by a settle enables
        // it.
        assertFalse(shadowOf(picker).getOptionsMenu().findItem(R.id.menu_confirm).isEnabled());
        tapRow(picker, "Sun Mei");
        StandIn.settle();
        assertTrue(shadowOf(picker).getOptionsMenu().findItem(R.id.menu_confirm).isEnabled());

        // Back finishes the picker without handing the pick over, so the detail does not show it.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        RecordDetail.layout(detail);
        assertFalse(RecordDetail.texts(detail).contains("Sun Mei"));
    }

    @Test
    public void aRowCreatedFromThePickerComesBackLinked() {
        WorkSheetRecordDetailFragmentActivity detail = RecordDetail.open(RecordDetail.row("row002"));
        SelectRelevanceRowActivity picker = openPicker(detail, "Main contact");
        // The add-row link starts a record detail for a new related row, and its intent is opened
        // as a second detail.
        picker.findViewById(R.id.ll_add_row).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        WorkSheetRecordDetailFragmentActivity create = RecordDetail.open(intent);
        RecordDetail.type(create, "Name", "Qian Yu");
        shadowOf(create).clickMenuItem(R.id.menu_save);
        StandIn.settle();
        // Saving the new row finishes both the form and the picker, and the detail shows the new
        // name without any confirm tap.
        assertTrue(create.isFinishing());
        assertTrue(picker.isFinishing());
        RecordDetail.layout(detail);
        assertTrue(RecordDetail.texts(detail).contains("Qian Yu"));

        shadowOf(detail).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        // The contacts worksheet is worksheets[1] and held three rows, so the created row sits at
        // index 3. Its rowid is read back from the server state, not known in advance, and
        // c_main_contact must quote it.
        JsonObject created = (JsonObject) mServer.state().getAsJsonArray("worksheets").get(1).getAsJsonObject().getAsJsonArray("rows").get(3);
        assertEquals("Qian Yu", created.get("p_name").getAsString());
        String stored = RecordDetail.stored(mServer, "rows", "row002").get("c_main_contact").getAsString();
        assertTrue(stored, stored.contains("\"" + created.get("rowid").getAsString() + "\""));
    }

    @Test
    public void aKeyFromTheLinkedRowsListConfirmsItsOnlyMatch() {
        // Opens the picker directly with mSearchKey set instead of from a detail: when the key
        // matches exactly one row, the picker confirms that row itself and finishes while
        // starting.
        WorksheetTemplateControl control = new WorksheetTemplateControl();
        control.mControlId = "c_contacts";
        control.mDataSource = "ws002";
        // The control is stored under "control" plus its id, here "controlc_contacts", before the
        // picker is built.
        WeakDataHolder.getInstance().saveData("control" + control.mControlId, control);
        Intent intent = Bundler.selectRelevanceRowActivity("ws002", "", false, "Contact person", "c_contacts",
                WorkSheetRelevanceRowListFragment.class, "c001", "ws001", null, "app003", "view002", "row001", "app003", null)
                .mSearchKey("engineer").intent(StandIn.app().context());
        // The subscriber is registered before buildActivity because the selection is posted while
        // the picker starts. It is unregistered right afterwards so it receives nothing from later
        // tests.
        Answer answer = new Answer();
        MDEventBus.getBus().register(answer);
        SelectRelevanceRowActivity picker = Robolectric.buildActivity(SelectRelevanceRowActivity.class, intent).setup().get();
        StandIn.settle();
        MDEventBus.getBus().unregister(answer);
        assertTrue(picker.isFinishing());
        // Index 0 is the only match: row103, with a display value holding its title.
        assertEquals("row103", answer.event.selectedList.get(0).getRowId());
        assertTrue(answer.event.mSourceValue.get(0).contains("Zhou Hao"));
    }

    @Test
    public void aShortWorksheetShareLinkIsSearchedForAsText() {
        SelectRelevanceRowActivity picker = openPicker(RecordDetail.open(RecordDetail.row("row002")), "Main contact");
        // A share link built from the server's url is posted as a scan result tagged with this
        // picker's M_ID extra and class, and must appear in the search box unchanged.
        String link = mServer.url() + "worksheetshare/5e8f0c2a";
        MDEventBus.getBus().post(new EventQrScanAddRelevanceResult(link,
                picker.getIntent().getStringExtra(SelectRelevanceRowActivityBundler.Keys.M_ID), SelectRelevanceRowActivity.class));
        StandIn.settle();
        assertEquals(link, searchBox(picker).getText().toString());
    }

    @Test
    public void aSearchAfterOneThatFoundNothingPagesOn() {
        // Adds 22 copies of the first contact row before the picker loads, so a search for "agent"
        // has enough rows to page. Ids run row201 to row222 (String.format("row2%02d", 1) gives
        // row201) and names run "Agent 1" to "Agent 22".
        JsonArray rows = mServer.state().getAsJsonArray("worksheets").get(1).getAsJsonObject().getAsJsonArray("rows");
        for (int i = 1; i <= 22; i++) {
            // deepCopy leaves row 0 itself unchanged while each copy gets its own id and name.
            JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
            row.addProperty("rowid", String.format("row2%02d", i));
            row.addProperty("p_name", "Agent " + i);
            rows.add(row);
        }
        SelectRelevanceRowActivity picker = openPicker(RecordDetail.open(RecordDetail.row("row002")), "Main contact");
        shadowOf(picker).clickMenuItem(R.id.action_search);
        EditText search = searchBox(picker);
        search.setText("nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
        // The first search finds nothing; the rest of the test checks that this empty result does
        // not stop the next search from loading further pages.
        assertEquals("", titles(picker));

        search.setText("agent");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
        RecyclerView list = list(picker);
        // Scrolling to the last item, settling, then scrolling to the new last item brings rows
        // loaded after the first page into the laid-out window. "Agent 22", added last, must be
        // among them.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        String shown = titles(picker);
        assertTrue(shown, shown.contains("Agent 22\n"));
    }

    /**
     * Collects the EventSelectRelevanceRow posted on MDEventBus; event stays null if none arrives,
     * and each new event replaces the one before.
     */
    public static class Answer {
        EventSelectRelevanceRow event;

        @Subscribe
        public void onEvent(EventSelectRelevanceRow event) {
            this.event = event;
        }
    }

    /**
     * Taps the relation field's add button and opens the picker it starts, with its rows.
     */
    private static SelectRelevanceRowActivity openPicker(WorkSheetRecordDetailFragmentActivity detail, String field) {
        // Taps the field's tv_add_relevance_row and checks that the started intent targets the
        // picker before building one from it, so a wrong target fails here rather than in later
        // steps.
        RecordDetail.field(detail, field).findViewById(R.id.tv_add_relevance_row).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectRelevanceRowActivity.class.getName(), intent.getComponent().getClassName());
        SelectRelevanceRowActivity picker = Robolectric.buildActivity(SelectRelevanceRowActivity.class, intent).setup().get();
        StandIn.settle();
        return picker;
    }

    private static RecyclerView list(SelectRelevanceRowActivity picker) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // RecyclerView creates children only for the area it is laid out in. A fixed 720 by 4000
        // layout leaves room for many rows, and repeating it on each call picks up data that
        // arrived since the last call.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /**
     * The title of each listed row, one a line.
     */
    private static String titles(SelectRelevanceRowActivity picker) {
        StringBuilder titles = new StringBuilder();
        RecyclerView list = list(picker);
        // Children without a tv_title add nothing, and each title ends with a newline, so an empty
        // list gives "" and one row gives its title plus "\n".
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.append(((android.widget.TextView) title).getText()).append('\n');
            }
        }
        return titles.toString();
    }

    private static void tapRow(SelectRelevanceRowActivity picker, String title) {
        RecyclerView list = list(picker);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Taps the first laid-out child that contains the title; a row outside the laid-out
            // area is not found and fails the test with an AssertionError.
            if (RecordDetail.find(list.getChildAt(i), title) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static EditText searchBox(SelectRelevanceRowActivity picker) {
        Toolbar toolbar = picker.findViewById(R.id.toolbar);
        // Only the toolbar's direct children are checked, and the first EditText among them is
        // returned.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof EditText) {
                return (EditText) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no search box");
    }
}
