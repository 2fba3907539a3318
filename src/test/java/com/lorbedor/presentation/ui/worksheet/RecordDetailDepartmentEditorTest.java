/*
 * Checks the department field of seeded rows. A tap on the field starts
 * NewSelectDepartmentActivity, which the test builds itself from the captured intent. It then
 * picks or clears departments there, and saves the record so the stored c_department string can be
 * checked. row lays out the picker's window before every search, because rows are found by their
 * shown name among views that are laid out.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecordDetailDepartmentEditorTest {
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
    public void aSubDepartmentChosenInTheTreeIsSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        NewSelectDepartmentActivity picker = openPicker(activity);
        // row001 opens with Sales already chosen.
        assertTrue(((RadioButton) row(picker, "Sales").findViewById(R.id.rb_single)).isChecked());
        // Only checks that Marketing is listed as well.
        row(picker, "Marketing");
        // The right cover of R&D opens its sub-departments. The left cover of Mobile then chooses
        // it, and the count reads 1 selected.
        row(picker, "R&D").findViewById(R.id.view_right_cover).performClick();
        StandIn.settle();
        row(picker, "Mobile").findViewById(R.id.view_left_cover).performClick();
        assertEquals("1 selected", ((TextView) picker.findViewById(R.id.tv_department_num)).getText().toString());
        picker.findViewById(R.id.btn_confirm).performClick();
        RecordDetail.layout(activity);
        // The chosen name appears in the field before the save.
        assertTrue(RecordDetail.find(RecordDetail.field(activity, "Department"), "Mobile") != null);

        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        String stored = RecordDetail.stored(mServer, "rows", "row001").get("c_department").getAsString();
        // The stored string must hold Mobile's id d031 and must no longer contain d001.
        assertTrue(stored, stored.contains("\"d031\"") && stored.contains("Mobile") && !stored.contains("d001"));
    }

    @Test
    public void aDepartmentFoundBySearchIsSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row003"));
        NewSelectDepartmentActivity picker = openPicker(activity);
        EditText search = picker.findViewById(R.id.et_search);
        // Typing "back" and sending IME_ACTION_SEARCH starts the search. Settling lets the results
        // list Backend before its row is looked up.
        search.setText("back");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
        row(picker, "Backend").findViewById(R.id.view_left_cover).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();

        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        String stored = RecordDetail.stored(mServer, "rows", "row003").get("c_department").getAsString();
        assertTrue(stored, stored.contains("\"d032\"") && stored.contains("Backend"));
    }

    @Test
    public void aClearedDepartmentIsSavedEmpty() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        // btn_remove is tapped on the opened picker without btn_confirm, and the field is then
        // stored as an empty string.
        openPicker(activity).findViewById(R.id.btn_remove).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        assertEquals("", RecordDetail.stored(mServer, "rows", "row001").get("c_department").getAsString());
    }

    private static NewSelectDepartmentActivity openPicker(WorkSheetRecordDetailFragmentActivity activity) {
        RecordDetail.field(activity, "Department").performClick();
        StandIn.settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent must name the department picker before the test builds an activity
        // from it.
        assertEquals(NewSelectDepartmentActivity.class.getName(), intent.getComponent().getClassName());
        NewSelectDepartmentActivity picker = Robolectric.buildActivity(NewSelectDepartmentActivity.class, intent).setup().get();
        StandIn.settle();
        return picker;
    }

    /**
     * The picker's row showing the department's name, the list laid out first.
     */
    private static View row(NewSelectDepartmentActivity picker, String name) {
        View root = picker.getWindow().getDecorView();
        // The window is measured at 720 by 1280 on every call, so rows that appear after a settle
        // are laid out before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View text = RecordDetail.find(root, name);
        assertTrue("no department " + name, text != null);
        // The name's parent is the row that holds the radio button and both covers.
        return (View) text.getParent();
    }
}
