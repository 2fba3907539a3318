package com.lorbedor.presentation.ui.worksheet;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import in.workarounds.bundler.Bundler;
import standin.StandInServer;

/**
 * Drives the record detail as a person does, for the tests: opens a seeded row of worksheet ws001
 * or a new one, finds a field by its name, types, taps rows of dialogs, and reads what the
 * stand-in server stored.
 */
public class RecordDetail {

    public static Intent row(String rowId) {
        return Bundler.workSheetRecordDetailFragmentActivity("ws001", 1).mRowId(rowId).mAppId("app003")
                .intent(StandIn.app().context());
    }

    public static Intent newRow() {
        Intent intent = new Intent(StandIn.app().context(), WorkSheetRecordDetailFragmentActivity.class);
        new WorkSheetRecordDetailNewRowSample().accept(intent);
        return intent;
    }

    public static WorkSheetRecordDetailFragmentActivity open(Intent intent) {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class, intent)
                .setup().get();
        StandIn.settle();
        layout(activity);
        return activity;
    }

    /**
     * Lays the field list out tall enough to hold every field.
     */
    public static void layout(WorkSheetRecordDetailFragmentActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_create);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
    }

    public static JsonArray rows(StandInServer server, String list) {
        return server.state().getAsJsonArray("worksheets").get(0).getAsJsonObject().getAsJsonArray(list);
    }

    /**
     * The stored row ("rows" or "bin"), or null.
     */
    public static JsonObject stored(StandInServer server, String list, String rowId) {
        for (JsonElement row : rows(server, list)) {
            if (rowId.equals(row.getAsJsonObject().get("rowid").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The row of the field whose name starts with fieldName.
     */
    public static View field(WorkSheetRecordDetailFragmentActivity activity, String fieldName) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_create);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView name = item.findViewById(R.id.tv_control_name);
            if (name != null && name.getText().toString().startsWith(fieldName)) {
                return item;
            }
        }
        throw new AssertionError("no field " + fieldName);
    }

    /**
     * Types into a field in place, as a person does: tap, type, and leave the field.
     */
    public static void type(WorkSheetRecordDetailFragmentActivity activity, String fieldName, String text) {
        View item = field(activity, fieldName);
        item.performClick();
        EditText input = item.findViewById(R.id.et_control_value);
        input.setText(text);
        input.clearFocus();
    }

    /**
     * Taps the view showing text in a dialog (a row of a list dialog through its list).
     */
    public static void tap(Dialog dialog, String text) {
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

    /**
     * Opens the contact picker from its intent, checks the contact named and confirms.
     */
    public static void pickContact(Intent intent, String name) {
        AddressBookSelectActivity picker = Robolectric.buildActivity(AddressBookSelectActivity.class, intent).setup().get();
        StandIn.settle();
        ListView list = picker.findViewById(R.id.list_view);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        Shadows.shadowOf(picker).clickMenuItem(R.id.action_confirm);
    }

    public static View find(View view, String text) {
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

    /**
     * Every text of the field list, one a line.
     */
    public static String texts(WorkSheetRecordDetailFragmentActivity activity) {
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
