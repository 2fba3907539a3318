/*
 * Opens the views tab screen for ws001 on view004 and takes its stage fragment. The tests check
 * its stages through the adapter's mStages list, move cards through the long-press dialog, and
 * read results back from the server state. Sign-in happens in each test rather than in setUp,
 * because one test signs in with a different account whose role may not change the level. The last
 * test opens the field picker with the fragment's view and checks that the open tab regroups.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.RecordDetail;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * ws001's kanban view "By level" (its tab opened from the worksheet's intent): a stage per level
 * with the rows holding it, a row moved to another stage, a stage's next page, and a move
 * refused to an account whose role may not change the level.
 */
@RunWith(RobolectricTestRunner.class)
public class WorksheetStageViewTest {
    private StandInServer mServer;
    /**
     * The open tabs screen, held for the duration of the test.
     */
    private NewWorkSheetViewTabActivity mTabs;

    @Before
    public void setUp() throws Exception {
        // Only starts the server; each test signs in itself, with the default account or the one
        // it needs.
        mServer = StandIn.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Starts the tabs screen on view004, waits for it to settle, and returns the first stage
     * fragment attached, or fails when there is none.
     */
    private WorkSheetStageViewRecordListFragment open() {
        Intent intent = Bundler.newWorkSheetViewTabActivity("app003", new AppWorkSheet("ws001"), "view004")
                .intent(StandIn.app().context());
        mTabs = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class, intent).setup().get();
        StandIn.settle();
        for (Fragment fragment : mTabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkSheetStageViewRecordListFragment) {
                return (WorkSheetStageViewRecordListFragment) fragment;
            }
        }
        throw new AssertionError("no stage view tab");
    }

    /**
     * The adapter's own stage list, so changes the fragment makes after a move or page load are
     * seen directly.
     */
    private static ArrayList<WorkSheetRowStage> stages(WorkSheetStageViewRecordListFragment fragment) {
        return ((WorkSheetRowStagePageAdapter) fragment.mRecyclerView.getAdapter()).mStages;
    }

    /**
     * The stage with that kanBanKey; fails with the key in the message when it is missing.
     */
    private static WorkSheetRowStage stage(WorkSheetStageViewRecordListFragment fragment, String key) {
        for (WorkSheetRowStage stage : stages(fragment)) {
            if (stage.kanBanKey.equals(key)) {
                return stage;
            }
        }
        throw new AssertionError("no stage " + key);
    }

    private static List<String> titles(WorkSheetRowStage stage) {
        List<String> titles = new ArrayList<>();
        for (WorksheetRecordListEntity row : stage.rowDatas) {
            titles.add(row.mTitle);
        }
        return titles;
    }

    /**
     * Long-presses the card of the row titled title and picks the stage named target.
     */
    private void move(WorkSheetStageViewRecordListFragment fragment, String title, String target) {
        // Lays the pages out, then climbs from the text's view up to the first long-clickable
        // ancestor, the card. Long-pressing it opens a dialog of stages, where the target is
        // tapped by name; settle() waits for the move to be saved.
        RecyclerView pages = fragment.mRecyclerView;
        layout(pages);
        View card = RecordDetail.find(pages, title);
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        RecordDetail.tap(ShadowDialog.getLatestDialog(), target);
        StandIn.settle();
    }

    /**
     * The 8000-pixel height lays out every card of the stages, which also brings a stage's last
     * row into view and so triggers its next-page load.
     */
    private static void layout(RecyclerView pages) {
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 8000);
    }

    @Test
    public void eachStageListsTheRowsOfItsLevel() {
        StandIn.signIn();
        WorkSheetStageViewRecordListFragment fragment = open();
        List<String> keys = new ArrayList<>();
        int total = 0;
        for (WorkSheetRowStage stage : stages(fragment)) {
            keys.add(stage.kanBanKey);
            total += stage.totalNum;
            for (WorksheetRecordListEntity row : stage.rowDatas) {
                WorksheetTemplateControl level = WorkSheetControlUtils.getControlById(row.mAllControls, "c_level");
                // A row whose c_level is missing, null or empty belongs to the "-1" stage; every
                // other row must sit in the stage whose key equals its level value.
                String held = level == null || level.value == null || level.value.isEmpty() ? "-1" : level.value;
                assertEquals(row.mTitle, stage.kanBanKey, held);
            }
            // A stage first loads at most ten rows: a stage with 11 rows in total holds 10, one
            // with 3 holds all 3.
            assertEquals(Math.min(stage.totalNum, 10), stage.rowDatas.size());
        }
        // The options in their order, then the rows without a level.
        assertEquals(Arrays.asList("1", "10", "100", "-1"), keys);
        assertEquals(RecordDetail.rows(mServer, "rows").size(), total);
        assertTrue(titles(stage(fragment, "1")).contains("Acme Trading"));
    }

    @Test
    public void aRowMovedToAnotherStageTakesItsLevel() {
        StandIn.signIn();
        WorkSheetStageViewRecordListFragment fragment = open();
        // Iris Pharma (row009) starts in stage "1"; picking Prospect stores c_level "100" and
        // moves the card between the fragment's stages.
        move(fragment, "Iris Pharma", "Prospect");
        assertEquals("100", RecordDetail.stored(mServer, "rows", "row009").get("c_level").getAsString());
        assertTrue(titles(stage(fragment, "100")).contains("Iris Pharma"));
        assertTrue(!titles(stage(fragment, "1")).contains("Iris Pharma"));
    }

    @Test
    public void aStageLoadsItsNextPageWhenItsLastRowShows() {
        StandIn.signIn();
        WorkSheetStageViewRecordListFragment fragment = open();
        WorkSheetRowStage regular = stage(fragment, "10");
        // Stage "10" has 11 rows, so its first page holds 10 and reports more data.
        assertEquals(11, regular.totalNum);
        assertEquals(10, regular.rowDatas.size());
        assertTrue(regular.hasMoreData);
        // The stage's list laid out tall enough to show its last row.
        layout(fragment.mRecyclerView);
        StandIn.settle();
        assertEquals(11, regular.rowDatas.size());
        assertEquals(2, regular.pageIndex);
        assertTrue(!regular.hasMoreData);
    }

    @Test
    public void anAccountThatMayNotChangeTheLevelCannotMoveARow() {
        // This account's role may not change the level, so the move shows the no-permission toast
        // and row009 keeps c_level "1".
        StandIn.signIn("13900000002", "new12345");
        WorkSheetStageViewRecordListFragment fragment = open();
        move(fragment, "Iris Pharma", "Prospect");
        assertEquals(StandIn.app().context().getString(R.string.no_permission_move_row), ShadowToast.getTextOfLatestToast());
        assertEquals("1", RecordDetail.stored(mServer, "rows", "row009").get("c_level").getAsString());
    }

    @Test
    public void theFieldAViewGroupsByIsPickedAndSaved() {
        StandIn.signIn();
        WorkSheetStageViewRecordListFragment fragment = open();
        // The picker gets the fragment's own mWorkSheetView. Tapping the clickable ancestor of
        // "Rating" stores c_rating as view004's viewControl and closes the picker.
        Intent intent = Bundler.selectWorkSheetStageViewFiledActivity("app003", fragment.mWorkSheetView)
                .intent(StandIn.app().context());
        SelectWorkSheetStageViewFiledActivity picker = Robolectric.buildActivity(SelectWorkSheetStageViewFiledActivity.class, intent).setup().get();
        StandIn.settle();
        RecyclerView fields = picker.findViewById(R.id.recycler_view);
        layout(fields);
        View rating = RecordDetail.find(fields, "Rating");
        while (!rating.isClickable()) {
            rating = (View) rating.getParent();
        }
        rating.performClick();
        StandIn.settle();
        assertTrue(picker.isFinishing());
        JsonObject stored = null;
        for (JsonElement view : mServer.state().getAsJsonArray("worksheets").get(0).getAsJsonObject().getAsJsonArray("views")) {
            if ("view004".equals(view.getAsJsonObject().get("viewId").getAsString())) {
                stored = view.getAsJsonObject();
            }
        }
        assertEquals("c_rating", stored.get("viewControl").getAsString());
        // The open tab now shows a stage per number of stars.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "-1"), keys(fragment));
    }

    private static List<String> keys(WorkSheetStageViewRecordListFragment fragment) {
        List<String> keys = new ArrayList<>();
        for (WorkSheetRowStage stage : stages(fragment)) {
            keys.add(stage.kanBanKey);
        }
        return keys;
    }
}
