/*
 * Opens the views tab screen for ws001 on view005 and takes its grade fragment. The grouping is
 * checked through the adapter's mStages list, and the group headers through laid-out rows. Each
 * test starts and signs in to its own StandInServer, and may edit the server's state before the
 * screen loads it.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.RecordDetail;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * ws001's structure view "By rating" (its tab opened from the worksheet's intent): the rows
 * grouped by their rating, the most stars first, the rows without a rating last.
 */
@RunWith(RobolectricTestRunner.class)
public class WorksheetGradeViewTest {
    /**
     * Replaced in every setUp; aSeekBarRatingGroupIsHeadedByItsGrade edits its state directly
     * before opening the screen.
     */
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
     * ws001's views tab on "By rating" (view005); its grade view.
     */
    private static WorkSheetGradeViewRecordListFragment openByRating() {
        Intent intent = Bundler.newWorkSheetViewTabActivity("app003", new AppWorkSheet("ws001"), "view005")
                .intent(StandIn.app().context());
        NewWorkSheetViewTabActivity tabs = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class, intent).setup().get();
        StandIn.settle();
        WorkSheetGradeViewRecordListFragment grade = null;
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkSheetGradeViewRecordListFragment) {
                grade = (WorkSheetGradeViewRecordListFragment) fragment;
            }
        }
        return grade;
    }

    @Test
    public void theRowsAreGroupedByTheirRating() {
        WorkSheetGradeViewRecordListFragment grade = openByRating();
        // Reads the stages the adapter holds, so the grouping is checked as computed, independent
        // of which rows are on screen.
        ArrayList<WorkSheetRowStage> groups = ((WorkSheetRowStagePageAdapter) grade.mRecyclerView.getAdapter()).mStages;
        List<String> keys = new ArrayList<>();
        List<List<String>> titles = new ArrayList<>();
        int total = 0;
        for (WorkSheetRowStage group : groups) {
            keys.add(group.kanBanKey);
            List<String> names = new ArrayList<>();
            for (WorksheetRecordListEntity row : group.rowDatas) {
                names.add(row.mTitle);
            }
            titles.add(names);
            total += group.rowDatas.size();
        }
        // Groups run from five stars down, and the "-1" group for rows without a rating comes
        // last.
        assertEquals(Arrays.asList("5", "4", "3", "2", "-1"), keys);
        assertEquals(Arrays.asList("Evergreen Foods"), titles.get(0));
        assertEquals(2, titles.get(1).size());
        assertEquals(true, titles.get(1).containsAll(Arrays.asList("Acme Trading", "Falcon Logistics")));
        assertEquals(Arrays.asList("Harbor Textiles"), titles.get(3));
        // The row counts of all groups add up to the server's row count, so no row is dropped or
        // counted twice.
        assertEquals(RecordDetail.rows(mServer, "rows").size(), total);
        // The first group is headed by its five stars and its count.
        grade.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grade.mRecyclerView.layout(0, 0, 720, 1200);
        ViewGroup first = (ViewGroup) grade.mRecyclerView.getChildAt(0);
        assertEquals(5, ((LinearLayout) first.findViewById(R.id.ll_stage_name_container)).getChildCount());
    }

    @Test
    public void aSeekBarRatingGroupIsHeadedByItsGrade() {
        // "By rating" grouped by Satisfaction (a rating shown as a bar), as the group-field picker saves it.
        for (JsonElement view : mServer.state().getAsJsonArray("worksheets").get(0).getAsJsonObject().getAsJsonArray("views")) {
            if ("view005".equals(view.getAsJsonObject().get("viewId").getAsString())) {
                view.getAsJsonObject().addProperty("viewControl", "c_score");
            }
        }
        WorkSheetGradeViewRecordListFragment grade = openByRating();
        grade.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grade.mRecyclerView.layout(0, 0, 720, 1200);
        ViewGroup first = (ViewGroup) grade.mRecyclerView.getChildAt(0);
        // With that field, the first group's header reads "Grade 6" instead of showing stars.
        assertEquals("Grade 6", ((TextView) first.findViewById(R.id.tv_grade)).getText().toString());
    }
}
