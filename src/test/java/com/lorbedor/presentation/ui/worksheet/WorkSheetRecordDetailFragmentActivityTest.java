package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.workarounds.bundler.Bundler;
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
        String shown = texts(open(row("row001")));
        assertTrue(shown, shown.contains("Acme Trading") && shown.contains("Owner: Demo User"));
        assertTrue(shown, shown.contains("Key account") && shown.contains("buyer@acme.example"));
    }

    @Test
    public void aRowThatCannotBeOpenedGoesToTheErrorScreen() {
        WorkSheetRecordDetailFragmentActivity activity = open(row("row999"));
        assertEquals(WorkSheetRowErrorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editedTextAndNumberAreSaved() {
        WorkSheetRecordDetailFragmentActivity activity = open(row("row001"));
        type(activity, "Customer name", "Acme Group");
        type(activity, "Employees", "150");
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();

        JsonObject row = stored("rows", "row001");
        assertEquals("Acme Group", row.get("c_name").getAsString());
        assertEquals("150", row.get("c_employees").getAsString());
        assertEquals("24000.00", row.get("c_revenue_per_head").getAsString());
    }

    @Test
    public void newRowIsCreatedAndARequiredFieldLeftEmptyIsRefused() {
        WorkSheetRecordDetailFragmentActivity activity = open(newRow());
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        StandIn.settle();
        assertFalse(activity.isFinishing());
        assertEquals(3, mServer.state().getAsJsonArray("worksheets").get(0).getAsJsonObject().getAsJsonArray("rows").size());

        type(activity, "Customer name", "Nova Ltd.");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        StandIn.settle();
        assertTrue(activity.isFinishing());
        JsonObject created = null;
        for (JsonElement row : mServer.state().getAsJsonArray("worksheets").get(0).getAsJsonObject().getAsJsonArray("rows")) {
            if ("Nova Ltd.".equals(row.getAsJsonObject().get("c_name").getAsString())) {
                created = row.getAsJsonObject();
            }
        }
        assertNotNull(created);
        assertEquals("a0001", created.get("ownerid").getAsString());
    }

    @Test
    public void deletedRowGoesToTheBinAndIsRestoredOrRemovedForGood() {
        WorkSheetRecordDetailFragmentActivity activity = open(row("row002"));
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        tap(ShadowDialog.getLatestDialog(), "Delete");
        StandIn.settle();
        assertTrue(activity.isFinishing());
        assertNotNull(stored("bin", "row002"));

        activity = open(row("row002").putExtra(WorkSheetRecordDetailFragmentBundler.Keys.IS_FROM_BIN, true));
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        tap(ShadowDialog.getLatestDialog(), "Restore");
        StandIn.settle();
        assertNotNull(stored("rows", "row002"));

        activity = open(row("row004").putExtra(WorkSheetRecordDetailFragmentBundler.Keys.IS_FROM_BIN, true));
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        tap(ShadowDialog.getLatestDialog(), "Delete for good");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.settle();
        assertNull(stored("bin", "row004"));
        assertNull(stored("rows", "row004"));
    }

    private static Intent row(String rowId) {
        return Bundler.workSheetRecordDetailFragmentActivity("ws001", 1).mRowId(rowId).mAppId("app003")
                .intent(StandIn.app().context());
    }

    private static Intent newRow() {
        Intent intent = new Intent(StandIn.app().context(), WorkSheetRecordDetailFragmentActivity.class);
        new WorkSheetRecordDetailNewRowSample().accept(intent);
        return intent;
    }

    private static WorkSheetRecordDetailFragmentActivity open(Intent intent) {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class, intent)
                .setup().get();
        StandIn.settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view_create);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return activity;
    }

    private JsonObject stored(String list, String rowId) {
        for (JsonElement row : mServer.state().getAsJsonArray("worksheets").get(0).getAsJsonObject().getAsJsonArray(list)) {
            if (rowId.equals(row.getAsJsonObject().get("rowid").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Types into a field in place, as a person does: tap, type, and leave the field.
     */
    private static void type(WorkSheetRecordDetailFragmentActivity activity, String fieldName, String text) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_create);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView name = item.findViewById(R.id.tv_control_name);
            if (name != null && name.getText().toString().startsWith(fieldName)) {
                item.performClick();
                EditText field = item.findViewById(R.id.et_control_value);
                field.setText(text);
                field.clearFocus();
                return;
            }
        }
        throw new AssertionError("no field " + fieldName);
    }

    private static void tap(Dialog dialog, String text) {
        View window = dialog.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        View view = find(window, text);
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            return;
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(WorkSheetRecordDetailFragmentActivity activity) {
        StringBuilder shown = new StringBuilder();
        collect(activity.findViewById(R.id.recycler_view_create), shown);
        return shown.toString();
    }

    private static void collect(View view, StringBuilder shown) {
        if (view instanceof TextView) {
            shown.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
