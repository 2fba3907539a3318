/*
 * Follows a finished workflow item about a worksheet row into its form and submits it. The item is
 * found in WorkFlowFinishedActivity by its title and the first clickable ancestor is clicked; the
 * intent that starts is used to build WorkflowDetailActivity. The form fragment's controls are
 * checked for the editable, required and disabled settings the item's node gives them, then an
 * employees value is typed and submitted. The value is finally read back from the server's stored
 * row002.
 */
package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.RecordDetail;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/**
 * A workflow item about a row, from the finished list: the row's form with the fields as the
 * item's node shows them, submitted with the item.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowFormTest {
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
    public void finishedItemOpensTheRowFormWithTheNodesFieldRulesAndSubmitsIt() {
        WorkFlowFinishedActivity finished = Robolectric.buildActivity(WorkFlowFinishedActivity.class,
                WorkFlowFinishedActivityBundler.build().intent(RuntimeEnvironment.getApplication())).setup().get();
        StandIn.settle();
        // The title text view itself may not be clickable, so the loop climbs to the first
        // clickable ancestor, which is the row.
        View item = RecordDetail.find(finished.getWindow().getDecorView(), "Customer record: Bright Co.");
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent intent = shadowOf(finished).getNextStartedActivity();
        assertEquals(WorkflowDetailActivity.class.getName(), intent.getComponent().getClassName());

        WorkflowDetailActivity detail = Robolectric.buildActivity(WorkflowDetailActivity.class, intent).setup().get();
        StandIn.settle();
        WorkSheetRecordDetailFragment form = (WorkSheetRecordDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Controls are keyed by id so each rule can be checked by name; a duplicate id would keep
        // only the last control.
        Map<String, WorksheetTemplateControl> controls = new HashMap<>();
        for (WorksheetTemplateControl control : form.getControls()) {
            controls.put(control.mControlId, control);
        }
        assertFalse(controls.get("c_name").mCanEditable);
        assertTrue(controls.get("c_level").mRequired && controls.get("c_level").mCanEditable);
        assertTrue(controls.get("c_notes").mCanEditable && !controls.get("c_notes").mRequired);
        // A control can be disabled while still listed in the form.
        assertTrue(controls.get("c_phone").mDisable);

        RecyclerView list = detail.findViewById(R.id.recycler_view_create);
        // 8000 pixels is tall enough for the form's rows to be laid out, so the "Employees" row
        // exists as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        View employees = ((View) RecordDetail.find(list, "Employees").getParent());
        // The label's row is the nearest ancestor that contains an input field, so the loop climbs
        // until it finds one.
        while (employees.findViewById(R.id.et_control_value) == null) {
            employees = (View) employees.getParent();
        }
        employees.performClick();
        EditText input = employees.findViewById(R.id.et_control_value);
        input.setText("60");
        input.clearFocus();
        shadowOf(detail).clickMenuItem(R.id.menu_submit);
        StandIn.settle();

        assertTrue(detail.isFinishing());
        // The submitted value is read from the server's rows store, under row002's c_employees
        // field.
        assertEquals("60", RecordDetail.stored(mServer, "rows", "row002").get("c_employees").getAsString());
    }
}
