package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Relation fields of row001: "Main contact" (one row, in the form) links Wang Lei; "Contacts" (many
 * rows, in the bar at the foot) links Wang Lei and Sun Mei of worksheet ws002.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailRelationFieldTest {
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
    public void theFieldShowsItsLinkedRowAndTheBarItsCount() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        assertNotNull(RecordDetail.find(RecordDetail.field(activity, "Main contact"), "Wang Lei"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_relevance_row).getVisibility());
        assertEquals("Contacts", ((TextView) activity.findViewById(R.id.tv_one_entity_name)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_one_num)).getText().toString());

        // The list of the linked rows unlinks Sun Mei (at 1) and says so.
        WorksheetTemplateControl contacts = new WorksheetTemplateControl();
        contacts.mControlId = "c_contacts";
        MDEventBus.getBus().post(new EventDeleteRelevanceRow(contacts, 1, "row001", "row102", true));
        StandIn.settle();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_one_num)).getText().toString());
    }

    @Test
    public void aRowRemovedFromTheFieldIsUnlinkedWhenSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.field(activity, "Main contact").findViewById(R.id.iv_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();

        JsonObject row = RecordDetail.stored(mServer, "rows", "row001");
        assertEquals("[]", row.get("c_main_contact").getAsString());
        assertTrue(row.get("c_contacts").getAsString().contains("row102"));
    }

    @Test
    public void aLinkedRowOpensInTheRecordDetail() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        ((View) RecordDetail.find(RecordDetail.field(activity, "Main contact"), "Wang Lei").getParent()).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), intent.getComponent().getClassName());
        String shown = RecordDetail.texts(RecordDetail.open(intent));
        assertTrue(shown, shown.contains("Wang Lei") && shown.contains("Purchasing manager"));
    }
}
