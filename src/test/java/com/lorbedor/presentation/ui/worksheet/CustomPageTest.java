/*
 * Opens the seeded "Sales dashboard" custom page and checks each component's holder, the button
 * targets, and report charts built from the StandInServer's rows. open() builds
 * CustomPageActivity, settles and lays out the list twice before tests read holders by adapter
 * position. Several tests first change mServer.state() inside synchronized (mServer) and only then
 * open the page, so the reports are built from the changed data. Two tests call
 * WorkSheetReportUtils directly with hand-built report details and check the value texts the
 * chart's formatter gives.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.report.ReportChartData;
import com.lorbedor.data.model.net.worksheet.report.ReportDisplaySetup;
import com.lorbedor.data.model.net.worksheet.report.ReportMap;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.presentation.ui.worksheet.adapter.CustomPageAdapter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageButtonViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageEmptyViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageHtmlViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageKnowledgeUrlViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageReportListViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageRichTextViewHolder;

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
import java.util.Locale;

import standin.StandInServer;

/**
 * The seeded custom page "Sales dashboard" (page001 of app003): its components in grid order, a
 * button opening ws001's "VIP customers" view or a new row, report charts computed by the stand-in
 * from ws001's rows (6 key accounts, 11 regular, 6 prospects), and the pages and reports that
 * cannot be loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {
    private StandInServer mServer;
    /**
     * Set by each call to open(); tests reopening the page finish the old activity first.
     */
    private CustomPageActivity mPage;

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
     * The page from its intent, laid out tall enough for every component, its reports loaded.
     */
    private void open(String pageId) {
        Intent intent = Bundler.customPageActivity(pageId).intent(StandIn.app().context());
        mPage = Robolectric.buildActivity(CustomPageActivity.class, intent).setup().get();
        StandIn.settle();
        layout();
        StandIn.settle();
        // The second settle and layout let what the first layout started finish and be bound
        // before tests read the holders.
        layout();
    }

    private void layout() {
        RecyclerView list = mPage.mRecyclerView;
        // A holder exists only for a laid-out position, and findViewHolderForAdapterPosition
        // returns null otherwise, so 12000 pixels keeps all nine components on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 12000);
    }

    private RecyclerView.ViewHolder holder(int position) {
        return mPage.mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private List<Float> barValues() {
        BarChart chart = holder(2).itemView.findViewById(R.id.bar_chart);
        List<Float> values = new ArrayList<>();
        // The bar report is the holder at position 2; its first data set holds one bar per level.
        for (BarEntry entry : ((BarDataSet) chart.getData().getDataSets().get(0)).getValues()) {
            values.add(entry.getY());
        }
        return values;
    }

    @Test
    public void seededPageShowsItsComponentsInOrder() {
        open("page001");

        List<String> ids = new ArrayList<>();
        for (CustomPageData.CustomPageComponent component : ((CustomPageAdapter) mPage.mRecyclerView.getAdapter()).mDataList) {
            ids.add(component.id);
        }
        // cp09 has no mobile layout: it is given one below the others.
        assertEquals(Arrays.asList("cp01", "cp02", "cp03", "cp04", "cp05", "cp06", "cp07", "cp08", "cp09"), ids);
        List<Class<?>> kinds = Arrays.asList(CustomPageRichTextViewHolder.class, CustomPageButtonViewHolder.class,
                CustomPageReportListViewHolder.class, CustomPageReportListViewHolder.class, CustomPageReportListViewHolder.class,
                CustomPageReportListViewHolder.class, CustomPageKnowledgeUrlViewHolder.class, CustomPageEmptyViewHolder.class,
                CustomPageHtmlViewHolder.class);
        for (int i = 0; i < kinds.size(); i++) {
            // The exact holder class is compared, so each component must get its own view type.
            assertEquals(kinds.get(i), holder(i).getClass());
        }
        assertEquals("Customers and their levels at a glance.", text(holder(0), R.id.tv_content));
        assertNotNull(RecordDetail.find(holder(1).itemView, "VIP customers"));
        assertEquals("Employees in total", text(holder(4), R.id.tv_title));
        // The knowledge link shows the file the stand-in names.
        assertEquals("Sales handbook 2024.pdf", text(holder(6), R.id.tv_file_name));
    }

    @Test
    public void buttonOpensItsWorksheetsViewOrANewRow() {
        open("page001");

        RecordDetail.find(holder(1).itemView, "VIP customers").performClick();
        StandIn.settle();
        Intent started = shadowOf(mPage).getNextStartedActivity();
        assertEquals(NewWorkSheetViewTabActivity.class.getName(), started.getComponent().getClassName());
        // The button passes the app, view and worksheet to the view tab screen.
        assertEquals("app003", started.getStringExtra(NewWorkSheetViewTabActivityBundler.Keys.M_APP_ID));
        assertEquals("view003", started.getStringExtra(NewWorkSheetViewTabActivityBundler.Keys.M_VIEW_ID));
        assertEquals("ws001", ((AppWorkSheet) started.getParcelableExtra(NewWorkSheetViewTabActivityBundler.Keys.M_APP_WORK_SHEET)).worksheetId);

        RecordDetail.find(holder(1).itemView, "New customer").performClick();
        StandIn.settle();
        started = shadowOf(mPage).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), started.getComponent().getClassName());
        // The second button opens the record form with IS_ADD_RECORD true, meaning a new row
        // rather than an existing one.
        assertTrue(started.getBooleanExtra(WorkSheetRecordDetailFragmentActivityBundler.Keys.IS_ADD_RECORD, false));
    }

    @Test
    public void barReportFollowsARowAddedOnTheStandIn() {
        open("page001");
        // The bars are the three level counts, 6 + 11 + 6 = 23, matching the total label.
        assertEquals(Arrays.asList(6f, 11f, 6f), barValues());
        assertEquals("Total 23", text(holder(2), R.id.tv_value));

        JsonObject row = new JsonObject();
        row.addProperty("rowid", "row900");
        row.addProperty("c_name", "Lakeside Foods");
        // Level "1" is the first bar, so the added row raises it from 6 to 7.
        row.addProperty("c_level", "1");
        synchronized (mServer) {
            JsonArray rows = mServer.state().getAsJsonArray("worksheets").get(0).getAsJsonObject().getAsJsonArray("rows");
            rows.add(row);
        }
        mPage.finish();
        // Reports are computed when the page loads, so the page is reopened to see the new row.
        open("page001");

        assertEquals(Arrays.asList(7f, 11f, 6f), barValues());
    }

    @Test
    public void pieReportShowsPercentagesThroughTheFormatter() {
        open("page001");

        PieChart chart = holder(3).itemView.findViewById(R.id.pie_chart);
        PieDataSet slices = (PieDataSet) chart.getData().getDataSets().get(0);
        IValueFormatter formatter = chart.getData().getValueFormatter();
        float total = 0;
        for (PieEntry slice : slices.getValues()) {
            total += slice.getY();
        }
        List<String> labels = new ArrayList<>();
        for (PieEntry slice : slices.getValues()) {
            // Each slice's share is passed as a percentage, as a pie chart showing percentages
            // would: 6 / 23 × 100 gives 26.09 and 11 / 23 × 100 gives 47.83.
            labels.add(formatter.getFormattedValue(slice.getY() / total * 100, slice, 0, null));
        }
        // The report names its slices and their shares, not their counts.
        assertEquals(Arrays.asList("Key account (26.09%)", "Regular (47.83%)", "Prospect (26.09%)"), labels);
    }

    @Test
    public void pieSliceWithoutRowsIsLeftOutWithItsColour() {
        synchronized (mServer) {
            for (com.google.gson.JsonElement row : mServer.state().getAsJsonArray("worksheets").get(0).getAsJsonObject().getAsJsonArray("rows")) {
                // Every level "1" row is moved to an unused level "10", so the Key account slice
                // has no rows.
                if ("1".equals(row.getAsJsonObject().get("c_level").getAsString())) {
                    row.getAsJsonObject().addProperty("c_level", "10");
                }
            }
        }
        open("page001");

        PieChart chart = holder(3).itemView.findViewById(R.id.pie_chart);
        PieDataSet slices = (PieDataSet) chart.getData().getDataSets().get(0);
        // The empty slice is left out, so two slices remain.
        assertEquals(2, slices.getEntryCount());
        // Regular and Prospect keep the palette's second and third colours, as their legend rows do.
        assertEquals(Arrays.asList(Color.parseColor(WorkSheetReportUtils.COLORS[1]), Color.parseColor(WorkSheetReportUtils.COLORS[2])),
                slices.getColors());
    }

    /**
     * A series of points "a", "b", ... with the given values, shown with dot decimals.
     */
    private static ReportMap series(int dot, double... values) {
        ReportMap map = new ReportMap();
        map.key = "Sales";
        map.mYDot = dot;
        map.value = new ArrayList<>();
        for (double v : values) {
            ReportChartData point = new ReportChartData();
            // Point labels are letters by position: the first is "a", the second "b".
            point.x = String.valueOf((char) ('a' + map.value.size()));
            point.v = v;
            map.value.add(point);
        }
        return map;
    }

    /**
     * The value texts the chart draws, set by set.
     */
    private static List<String> shownValues(List<? extends DataSet<?>> sets, IValueFormatter formatter) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry entry : sets.get(i).getValues()) {
                // The data set index i is passed to the formatter, which is how it tells the
                // comparison set from the main series.
                shown.add(formatter.getFormattedValue(entry.getY(), entry, i, null));
            }
        }
        return shown;
    }

    @Test
    public void barValuesWithDecimalsAreShownInACommaLocale() {
        Locale locale = Locale.getDefault();
        // The default locale is switched to Germany and restored in finally, so the comma decimals
        // cannot leak into later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            WorkSheetReportDetail detail = new WorkSheetReportDetail();
            detail.reportType = 1;
            detail.displaySetup = new ReportDisplaySetup();
            detail.displaySetup.showNumber = true;
            detail.map = new ArrayList<>(Arrays.asList(series(2, 1.257, 1234.5)));
            BarChart chart = new BarChart(StandIn.app().context(), null);
            WorkSheetReportUtils.setBarChartData(detail, chart, false);

            List<? extends DataSet<?>> sets = (List) chart.getData().getDataSets();
            // With two decimals 1.257 rounds to "1,26", and 1234.5 becomes "1.234,50" with a dot
            // for thousands and a comma for decimals.
            assertEquals(Arrays.asList("1,26", "1.234,50"), shownValues(sets, chart.getData().getValueFormatter()));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void lineWithComparisonShowsEachSeriesWithItsDecimals() {
        WorkSheetReportDetail detail = new WorkSheetReportDetail();
        detail.reportType = 2;
        detail.displaySetup = new ReportDisplaySetup();
        detail.displaySetup.showNumber = true;
        detail.displaySetup.contrastType = 1;
        // The main series has one decimal and the comparison none, so 2 from the comparison shows
        // as "2.0", not "2".
        detail.map = new ArrayList<>(Arrays.asList(series(1, 3)));
        detail.contrastMap = new ArrayList<>(Arrays.asList(series(0, 2)));
        LineChart chart = new LineChart(StandIn.app().context(), null);
        WorkSheetReportUtils.setLineChartData(detail, chart, false);

        // The comparison line is set 0 and takes the series' decimals.
        List<? extends DataSet<?>> sets = (List) chart.getData().getDataSets();
        assertEquals(Arrays.asList("2.0", "3.0"), shownValues(sets, chart.getData().getValueFormatter()));
    }

    @Test
    public void failedReportShowsItsErrorInItsSlot() {
        synchronized (mServer) {
            // Removing the third stored report leaves one component without its report.
            mServer.state().getAsJsonArray("reports").remove(2);
        }
        open("page001");

        assertEquals(View.VISIBLE, holder(4).itemView.findViewById(R.id.tv_error).getVisibility());
        // Only the component whose report failed shows an error; the bar chart beside it still
        // shows.
        assertEquals(View.VISIBLE, holder(2).itemView.findViewById(R.id.bar_chart).getVisibility());
    }

    @Test
    public void unknownPageIdGivesTheEmptyView() {
        open("page404");

        assertEquals(View.VISIBLE, mPage.mEmptyLayout.getVisibility());
        // A page id the server does not have shows the empty layout and hides the list.
        assertEquals(View.GONE, mPage.mRecyclerView.getVisibility());
    }
}
