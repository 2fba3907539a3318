/*
 * Tests worksheet ws001's views screen and its first tab, the All customers table, against a
 * StandInServer that is started and signed into for each test. open builds the tab screen from its
 * intent. The first, rows, titles and card helpers reach into the first tab's fragment and its
 * list, and card lays the list out tall so every card is bound. The static tap, layout and scroll
 * helpers drive the top dialog by scrolling its lists until an item shows; WorksheetRecordListTest
 * uses tap too. The tests cover paging, filtering, sorting, a card's check box, opening a row,
 * hidden fields, batch delete and refusal of an empty filter.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;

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
 * Worksheet ws001's views from the record detail's worksheet title, and its table view "All
 * customers" (23 seeded rows, newest first): paged, filtered and sorted, a card's check box saved,
 * a row opened, rows deleted at once, a filter without a value refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WorksheetViewListTest {
    private StandInServer mServer;
    /**
     * Set by open or by the first test, and read by every helper that reaches the first tab.
     */
    private NewWorkSheetViewTabActivity mTabs;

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
     * The views of ws001 from their intent.
     */
    private void open() {
        Intent intent = Bundler.newWorkSheetViewTabActivity("app003", new AppWorkSheet("ws001"), "")
                .intent(StandIn.app().context());
        mTabs = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class, intent).setup().get();
        StandIn.settle();
    }

    /**
     * A view of the first tab ("All customers").
     */
    private View first(int id) {
        // FragmentPagerAdapter tags its pages android:switcher: followed by the pager id and the
        // position, so position 0 is the first tab.
        Fragment fragment = mTabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        // The fragment's view exists only after the screen is set up and settled, as open does.
        return fragment.getView().findViewById(id);
    }

    private RecyclerView rows() {
        return (RecyclerView) first(R.id.recycler_view);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (WorksheetRecordListEntity row : ((WorkSheetHistoryListAdapter) rows().getAdapter()).getDataList()) {
            titles.add(row.mTitle);
        }
        return titles;
    }

    /**
     * The card showing the row's title, laid out.
     */
    private View card(String title) {
        RecyclerView rows = rows();
        // The cards finish their check boxes once laid out; the screen's own layout comes between.
        layout(rows);
        StandIn.settle();
        layout(rows);
        View view = RecordDetail.find(rows, title);
        // Climbs from the view showing the title up to the list's direct child, the card; a title
        // that is not in the list gives no view and fails here.
        while (view.getParent() != rows) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Dialog dialog() {
        // Always the latest dialog, so a tap that opens a new dialog moves later taps on to it.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the row showing text in the dialog on top, its list scrolled down as a finger does
     * until the row shows.
     */
    static void tap(String text) {
        View window = dialog().getWindow().getDecorView();
        // Up to 20 scrolls of 200 pixels each, laying out again before each search; once the text
        // shows, the loop stops early.
        for (int i = 0; i < 20 && RecordDetail.find(layout(window), text) == null; i++) {
            scroll(window);
        }
        RecordDetail.tap(dialog(), text);
    }

    private static View layout(View window) {
        // Width is exactly 640 and height at most 1280, so a dialog taller than that must scroll.
        window.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        return window;
    }

    /**
     * Lays a list out tall enough to hold every card.
     */
    private static void layout(RecyclerView rows) {
        // 12000 pixels of height keep all cards laid out at once, so none is recycled or unbound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 12000);
    }

    /**
     * Scrolls every RecyclerView found under the view by 200 pixels; other leaves are left alone.
     */
    private static void scroll(View view) {
        if (view instanceof RecyclerView) {
            view.scrollBy(0, 200);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Filter by a field, how to compare and a typed value.
     */
    private void filter(String field, String how, String value) {
        first(R.id.tv_filter).performClick();
        tap(field);
        tap(how);
        ((MaterialDialog) dialog()).getInputEditText().setText(value);
        tap("OK");
        StandIn.settle();
    }

    @Test
    public void theRecordDetailsTitleOpensTheViewsAndTheTableViewPagesItsRows() {
        WorkSheetRecordDetailFragmentActivity detail = RecordDetail.open(RecordDetail.row("row001"));
        detail.findViewById(R.id.tv_worksheet_name).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        mTabs = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class, intent).setup().get();
        StandIn.settle();

        assertEquals("Customer", mTabs.getTitle().toString());
        TabLayout tabs = mTabs.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("All customers", "VIP customers", "By level", "By rating"), names);
        // Only the first page of 20 is loaded, newest first, so Zenith Tools leads.
        assertEquals(20, titles().size());
        assertEquals("Zenith Tools", titles().get(0));

        RecyclerView rows = rows();
        // Scrolls 600 pixels at a time, at most 60 times, until the list holds more than the first
        // page.
        for (int i = 0; i < 60 && titles().size() == 20; i++) {
            rows.scrollBy(0, 600);
            StandIn.settle();
        }
        assertEquals(23, titles().size());
        // All 23 rows are loaded, and the oldest, Acme Trading, comes last.
        assertEquals("Acme Trading", titles().get(22));
    }

    @Test
    public void aFilterAndASortNarrowAndOrderTheRows() {
        open();
        filter("Employees", "Greater than or equal to", "100");
        assertEquals(15, titles().size());
        // The label counts the active conditions: one.
        assertEquals("Filter (1)", ((TextView) first(R.id.tv_filter)).getText().toString());

        first(R.id.tv_sort).performClick();
        tap("Employees");
        StandIn.settle();
        // Sorting by Employees puts these three first.
        assertEquals(Arrays.asList("Kestrel Media", "Lotus Hotels", "Acme Trading"), titles().subList(0, 3));
    }

    @Test
    public void aFilterWithoutAValueIsRefused() {
        open();
        // A value of only a space counts as no value.
        filter("Customer name", "Contains", " ");
        assertEquals("Enter a value to filter by", ShadowToast.getTextOfLatestToast());
        assertEquals("Filter", ((TextView) first(R.id.tv_filter)).getText().toString());
        // The refused filter leaves the label and the first page of 20 unchanged.
        assertEquals(20, titles().size());
    }

    @Test
    public void aCheckBoxTickedInTheListIsSaved() {
        open();
        View card = card("Zenith Tools");
        card.findViewById(R.id.ll_check_box_control).performClick();
        StandIn.settle();

        // Zenith Tools is row024; its box is stored as 1.
        assertEquals("1", RecordDetail.stored(mServer, "rows", "row024").get("c_vip").getAsString());
        // Fetches the card again, because the list may rebind after the reply.
        assertTrue(((CheckBox) card("Zenith Tools").findViewById(R.id.cb_chekbox)).isChecked());
    }

    @Test
    public void twoCheckBoxesTickedBeforeTheirRepliesBothShowTicked() {
        open();
        View zenith = card("Zenith Tools");
        View willow = card("Willow Toys");
        zenith.findViewById(R.id.ll_check_box_control).performClick();
        willow.findViewById(R.id.ll_check_box_control).performClick();
        // Both taps go out before either reply, and neither reply may undo the other box.
        StandIn.settle();

        assertTrue(((CheckBox) card("Zenith Tools").findViewById(R.id.cb_chekbox)).isChecked());
        assertTrue(((CheckBox) card("Willow Toys").findViewById(R.id.cb_chekbox)).isChecked());
    }

    @Test
    public void aRowOpensItsDetail() {
        open();
        card("Lotus Hotels").performClick();
        Intent intent = shadowOf(mTabs).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // Lotus Hotels is row012, passed to the detail as M_ROW_ID.
        assertEquals("row012", intent.getStringExtra(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_ROW_ID));
    }

    @Test
    public void aFieldTheViewHidesIsLeftOutOfItsRows() {
        open();
        // Meanwhile the view was saved with Level hidden.
        JsonArray hidden = new JsonArray();
        hidden.add("c_level");
        // Hides Level on the first view of the first worksheet after the list has opened, so only
        // the detail opened later reads the change.
        mServer.state().getAsJsonArray("worksheets").get(0).getAsJsonObject().getAsJsonArray("views").get(0).getAsJsonObject().add("mHideControlIds", hidden);
        card("Lotus Hotels").performClick();
        String shown = RecordDetail.texts(RecordDetail.open(shadowOf(mTabs).getNextStartedActivity()));
        assertTrue(shown, shown.contains("Employees") && !shown.contains("Level"));
    }

    @Test
    public void rowsPickedAreDeletedAtOnce() {
        open();
        // Batch mode makes card clicks pick rows rather than open them.
        first(R.id.tv_batch).performClick();
        StandIn.settle();
        card("Zenith Tools").performClick();
        card("Willow Toys").performClick();
        first(R.id.tv_batch_delete).performClick();
        tap("Delete");
        StandIn.settle();

        JsonObject deleted = RecordDetail.stored(mServer, "bin", "row024");
        assertEquals("Zenith Tools", deleted.get("c_name").getAsString());
        // Both picked rows, row024 and row023, are in the bin with their names.
        assertEquals("Willow Toys", RecordDetail.stored(mServer, "bin", "row023").get("c_name").getAsString());
        assertTrue(!titles().contains("Zenith Tools") && !titles().contains("Willow Toys"));
    }
}
