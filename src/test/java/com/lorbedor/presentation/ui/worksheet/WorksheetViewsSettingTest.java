/*
 * Drives the worksheet view-setting and field-template screens under Robolectric and checks each
 * result twice: in the JSON state of the StandInServer and on screen. Each test starts the server
 * and signs in first, and the server is stopped after the test. Helpers start an activity and wait
 * for StandIn.settle(). They follow the intent the previous screen started, lay lists out so rows
 * exist, and find a row by its text. The tests walk from the tabs screen to the views list and the
 * add-view screen, or open those screens directly. Stored views and fields are then read back from
 * ws001 in the server state.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.worksheet.viewsetting.EditWorkSheetCardStyleActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.workarounds.bundler.Bundler;
import standin.StandInServer;

/**
 * ws001's views from the views tab's menu: reordered and one deleted (the tabs follow), a table
 * view added with a sort and a hidden field and then edited, the card style and cover position
 * chosen from the add-view screen, a view without a name refused; and ws001's fields: one added,
 * an option added, saved and seen in the template.
 */
@RunWith(RobolectricTestRunner.class)
public class WorksheetViewsSettingTest {
    /**
     * Replaced in every setUp, so no worksheet edits carry from one test to the next; ws001()
     * reads its live state.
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
     * Scans the state's worksheets on every call, so it sees whatever the screens saved before the
     * last settle; throws an AssertionError instead of returning null when ws001 is absent.
     */
    private JsonObject ws001() {
        for (JsonElement worksheet : mServer.state().getAsJsonArray("worksheets")) {
            if (worksheet.getAsJsonObject().get("worksheetId").getAsString().equals("ws001")) {
                return worksheet.getAsJsonObject();
            }
        }
        throw new AssertionError("no ws001");
    }

    /**
     * View names in their stored order, which is the order the reorder tests compare against.
     */
    private List<String> storedViews() {
        List<String> names = new ArrayList<>();
        for (JsonElement view : ws001().getAsJsonArray("views")) {
            names.add(view.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /**
     * Returns the first view with that name, or null when none matches.
     */
    private JsonObject storedView(String name) {
        for (JsonElement view : ws001().getAsJsonArray("views")) {
            if (view.getAsJsonObject().get("name").getAsString().equals(name)) {
                return view.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * setup() runs the activity through create, start and resume; settle() then lets its pending
     * loads finish before the test reads any view.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    /**
     * Takes the intent the activity recorded as started, checks it targets the expected class, and
     * starts that same intent so its extras reach the new screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void layout(View view) {
        // An exact 720 by 1280 measure and layout makes a RecyclerView create its row views;
        // without it the list has no children to search or click.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private static MaterialDialog dialog() {
        // The latest shown dialog, cast to MaterialDialog; any other dialog type on top would
        // throw ClassCastException.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Types text into the input dialog on top and confirms.
     */
    private static void input(String text) {
        // The dialog is looked up again for each step, and settle() waits for whatever the confirm
        // sends.
        dialog().getInputEditText().setText(text);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.settle();
    }

    /**
     * Lays the list out, finds the view showing text, then climbs its parents to the list's direct
     * child, the row item, so a click reaches the row's own listener rather than an inner label.
     */
    private static View row(RecyclerView list, String text) {
        layout(list);
        View view = RecordDetail.find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private NewWorkSheetViewTabActivity tabs() {
        // Opens the tabs screen for worksheet ws001 of app003.
        return start(NewWorkSheetViewTabActivity.class, Bundler.newWorkSheetViewTabActivity("app003", new AppWorkSheet("ws001"), "")
                .intent(StandIn.app().context()));
    }

    private WorkSheetViewsListActivity viewsList(NewWorkSheetViewTabActivity tabs) {
        // The views menu item starts the views list, which next() picks up and checks.
        shadowOf(tabs).clickMenuItem(R.id.menu_views);
        return next(tabs, WorkSheetViewsListActivity.class);
    }

    /**
     * Opens the views list directly rather than through the tabs, then uses its add-view menu
     * item.
     */
    private AddWorkSheetViewActivity addView() {
        WorkSheetViewsListActivity list = start(WorkSheetViewsListActivity.class,
                Bundler.workSheetViewsListActivity("app003", "ws001").intent(StandIn.app().context()));
        shadowOf(list).clickMenuItem(R.id.menu_add_view);
        return next(list, AddWorkSheetViewActivity.class);
    }

    /**
     * The tab texts from left to right; String.valueOf turns a tab without text into "null" rather
     * than failing.
     */
    private static List<String> tabTitles(NewWorkSheetViewTabActivity tabs) {
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    @Test
    public void viewsReorderedAndOneDeleted() {
        NewWorkSheetViewTabActivity tabs = tabs();
        WorkSheetViewsListActivity list = viewsList(tabs);
        RecyclerView views = list.findViewById(R.id.recycler_view);
        // ws001 starts with four views.
        assertEquals(4, views.getAdapter().getItemCount());

        // A long press on a row asks for confirmation; the positive button deletes it, so the
        // stored list drops "By rating".
        row(views, "By rating").performLongClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.settle();
        assertEquals(Arrays.asList("All customers", "VIP customers", "By level"), storedViews());

        // "By level" dragged above "All customers" by its handle.
        layout(views);
        // Moves "By level" up one row at a time, from 2 to 1 and then from 1 to 0, as a drag
        // passes each row; clearView ends the drag and the confirm menu item saves. The list is
        // laid out again first because the delete changed its rows.
        list.mSortCallback.onMove(views, views.findViewHolderForAdapterPosition(2), views.findViewHolderForAdapterPosition(1));
        list.mSortCallback.onMove(views, views.findViewHolderForAdapterPosition(1), views.findViewHolderForAdapterPosition(0));
        list.mSortCallback.clearView(views, views.findViewHolderForAdapterPosition(0));
        shadowOf(list).clickMenuItem(R.id.action_confirm);
        StandIn.settle();

        // The tabs screen, still open behind the list, shows the new order without being
        // restarted.
        assertTrue(list.isFinishing());
        assertEquals(Arrays.asList("By level", "All customers", "VIP customers"), storedViews());
        assertEquals(Arrays.asList("By level", "All customers", "VIP customers"), tabTitles(tabs));
    }

    @Test
    public void aFastDragOverTwoRowsSavesTheShownOrder() {
        WorkSheetViewsListActivity list = start(WorkSheetViewsListActivity.class,
                Bundler.workSheetViewsListActivity("app003", "ws001").intent(StandIn.app().context()));
        RecyclerView views = list.findViewById(R.id.recycler_view);
        layout(views);
        // "By rating", the last row, dropped on the top row in one move.
        list.mSortCallback.onMove(views, views.findViewHolderForAdapterPosition(3), views.findViewHolderForAdapterPosition(0));
        list.mSortCallback.clearView(views, views.findViewHolderForAdapterPosition(0));
        shadowOf(list).clickMenuItem(R.id.action_confirm);
        StandIn.settle();
        assertEquals(Arrays.asList("By rating", "All customers", "VIP customers", "By level"), storedViews());
    }

    @Test
    public void tableViewAddedWithSortAndHiddenFieldThenEdited() {
        AddWorkSheetViewActivity add = addView();
        add.mEtViewName.setText("Big customers");
        // The view type is picked by tapping the row labelled "Table", which is stored as viewType
        // 0.
        row(add.mRecyclerViewType, "Table").performClick();
        add.mLlSort.performClick();
        RecyclerView sortFields = (RecyclerView) dialog().getCustomView();
        // Two taps on Employees leave the sort descending, shown as "Employees 9 → 1" and stored
        // as sortCid c_employees with sortType 1.
        row(sortFields, "Employees").performClick();
        row(sortFields, "Employees").performClick();
        assertEquals("Employees 9 → 1", add.mTvSort.getText().toString());
        dialog().dismiss();
        add.mLlHideControls.performClick();
        RecyclerView fields = (RecyclerView) dialog().getCustomView();
        ((SwitchButton) row(fields, "Phone").findViewById(R.id.sw_btn)).setChecked(false);
        dialog().dismiss();
        shadowOf(add).clickMenuItem(R.id.action_confirm);
        StandIn.settle();

        assertTrue(add.isFinishing());
        JsonObject stored = storedView("Big customers");
        assertEquals(0, stored.get("viewType").getAsInt());
        assertEquals("c_employees", stored.get("sortCid").getAsString());
        assertEquals(1, stored.get("sortType").getAsInt());
        assertEquals("[\"c_phone\"]", stored.get("mHideControlIds").toString());

        // Reopened from the views list, the edit screen shows the saved sort and "1 hidden". After
        // the rename, the viewId is unchanged and there are five views (four plus the new one), so
        // the edit replaced the view instead of adding another.
        WorkSheetViewsListActivity list = start(WorkSheetViewsListActivity.class,
                Bundler.workSheetViewsListActivity("app003", "ws001").intent(StandIn.app().context()));
        row((RecyclerView) list.findViewById(R.id.recycler_view), "Big customers").performClick();
        AddWorkSheetViewActivity edit = next(list, AddWorkSheetViewActivity.class);
        assertEquals("Employees 9 → 1", edit.mTvSort.getText().toString());
        assertEquals("1 hidden", edit.mTvHideControls.getText().toString());
        edit.mEtViewName.setText("Largest customers");
        shadowOf(edit).clickMenuItem(R.id.action_confirm);
        StandIn.settle();

        assertTrue(edit.isFinishing());
        assertEquals(stored.get("viewId"), storedView("Largest customers").get("viewId"));
        assertEquals(5, storedViews().size());
    }

    @Test
    public void cardStyleAndCoverChosenFromTheAddViewScreenReachIt() {
        AddWorkSheetViewActivity add = addView();
        add.mEtViewName.setText("Cards");
        add.mLlCardStyle.performClick();
        EditWorkSheetCardStyleActivity cardStyle = next(add, EditWorkSheetCardStyleActivity.class);
        ((SwitchButton) cardStyle.findViewById(R.id.sb_show_control_name)).setChecked(true);
        // Going back from the card style screen updates add.mView before the add-view screen
        // saves, so showControlName arrives stored as true.
        cardStyle.onBackPressed();
        assertTrue(add.mView.showControlName);

        add.mLlCoverPosition.performClick();
        SelectCoverPositionActivity cover = next(add, SelectCoverPositionActivity.class);
        // Tapping Left closes the cover picker; the add screen shows "Left" and stores
        // coverposition "1".
        cover.findViewById(R.id.ll_left).performClick();
        StandIn.settle();
        assertEquals("Left", add.mTvCoverPosition.getText().toString());

        shadowOf(add).clickMenuItem(R.id.action_confirm);
        StandIn.settle();
        JsonObject stored = storedView("Cards");
        assertTrue(stored.get("showControlName").getAsBoolean());
        assertEquals("1", stored.getAsJsonObject("mWorkSheetViewAdvanceSetting").get("coverposition").getAsString());
    }

    @Test
    public void aViewWithoutANameIsRefused() {
        AddWorkSheetViewActivity add = addView();
        // Confirming with an empty name shows a toast, keeps the screen open and stores nothing,
        // so ws001 still has four views.
        shadowOf(add).clickMenuItem(R.id.action_confirm);
        StandIn.settle();

        assertEquals("Give the view a name", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(4, storedViews().size());
    }

    @Test
    public void fieldAndOptionAddedSavedAndSeenInTheTemplate() {
        // Adds a field named Source and a Bronze option to the Level field, then saves. After the
        // save, Source is the last stored control with a non-empty mControlId. Bronze is the
        // fourth option of the control at index 2, with key "1000". templateVersion is then 2.
        EditTemplateFiledActivity fields = start(EditTemplateFiledActivity.class,
                EditTemplateFiledActivityBundler.build().mAppId("app003").mWorkSheetId("ws001").intent(StandIn.app().context()));
        shadowOf(fields).clickMenuItem(R.id.menu_add_field);
        input("Source");
        row(fields.mRecyclerView, "Level").performClick();
        RecordDetail.tap(dialog(), "Add option");
        input("Bronze");
        shadowOf(fields).clickMenuItem(R.id.menu_save);
        StandIn.settle();

        JsonArray controls = ws001().getAsJsonObject("template").getAsJsonArray("mControls");
        JsonObject added = controls.get(controls.size() - 1).getAsJsonObject();
        assertEquals("Source", added.get("mControlName").getAsString());
        assertFalse(added.get("mControlId").getAsString().isEmpty());
        JsonObject level = controls.get(2).getAsJsonObject();
        JsonObject option = level.getAsJsonArray("mOptions").get(3).getAsJsonObject();
        assertEquals("Bronze", option.get("value").getAsString());
        assertEquals("1000", option.get("key").getAsString());
        assertEquals(2, ws001().get("templateVersion").getAsInt());
        // Loaded again as the server keeps it (the last field, below the screen's end).
        fields.mRecyclerView.scrollToPosition(fields.mRecyclerView.getAdapter().getItemCount() - 1);
        assertEquals("Source", row(fields.mRecyclerView, "Source").<android.widget.TextView>findViewById(R.id.tv_control_name).getText().toString());
    }
}
