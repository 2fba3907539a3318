/*
 * Robolectric tests for the relation fields of row001 and row002 in the record detail. They check
 * what the form and the bottom bar show, unlink rows through a posted event and through the delete
 * button, and refuse a scanned row. They also follow a link into another record detail. Results
 * are read from the views, from the latest toast, or from the row the StandInServer stores after a
 * save. Two tests reach the detail by posting event objects on MDEventBus instead of tapping
 * through other screens.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivityBundler;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceResult;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        // The bar's first slot is expected to be visible, carrying the many-row field's name and
        // its link count of 2.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_relevance_row).getVisibility());
        assertEquals("Contacts", ((TextView) activity.findViewById(R.id.tv_one_entity_name)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_one_num)).getText().toString());

        // The list of the linked rows unlinks Sun Mei (at 1) and says so.
        WorksheetTemplateControl contacts = new WorksheetTemplateControl();
        contacts.mControlId = "c_contacts";
        // The event goes on the shared bus and is settled, after which the bar count must drop
        // from 2 to 1.
        MDEventBus.getBus().post(new EventDeleteRelevanceRow(contacts, 1, "row001", "row102", true));
        StandIn.settle();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_one_num)).getText().toString());
    }

    @Test
    public void aScannedRowThatTheFieldsViewLeavesOutIsRefused() {
        // view002 keeps only CFOs; Zhou Hao (row103, shared as 6a1b...) is an engineer.
        JsonObject contacts = mServer.state().getAsJsonArray("worksheets").get(1).getAsJsonObject();
        // The stored state is edited in place before row002 opens, so the detail that opens loads
        // the filtered view and the altered template.
        contacts.getAsJsonArray("views").get(0).getAsJsonObject().add("mFilterItems",
                JsonParser.parseString("[{\"controlId\":\"p_position\",\"dataType\":2,\"filterType\":2,\"value\":\"CFO\"}]"));
        // The control at index 19 of the first worksheet's template gets strDefault 01 and
        // onlyQrCodeRelate set to true.
        JsonObject field = mServer.state().getAsJsonArray("worksheets").get(0).getAsJsonObject().getAsJsonObject("template")
                .getAsJsonArray("mControls").get(19).getAsJsonObject();
        field.addProperty("strDefault", "01");
        field.addProperty("onlyQrCodeRelate", true);
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row002"));
        // The QR button starts the scanner. Its intent carries the M_ID that the posted scan
        // result repeats.
        RecordDetail.field(activity, "Main contact").findViewById(R.id.iv_qr_code).performClick();
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        // The result pairs a worksheetshare address on the server with that id and with the detail
        // fragment class.
        MDEventBus.getBus().post(new EventQrScanAddRelevanceResult(mServer.url() + "worksheetshare/6a1b2c3d4e5f60718293a4b5",
                scanner.getStringExtra(QRCodeScannerActivityBundler.Keys.M_ID), WorkSheetRecordDetailFragment.class));
        StandIn.settle();
        RecordDetail.layout(activity);
        // The refusal shows as the relevance_row_not_in_view toast, and Zhou Hao must not appear
        // in the field.
        assertEquals(activity.getString(R.string.relevance_row_not_in_view), ShadowToast.getTextOfLatestToast());
        assertNull(RecordDetail.find(RecordDetail.field(activity, "Main contact"), "Zhou Hao"));
    }

    @Test
    public void aRowRemovedFromTheFieldIsUnlinkedWhenSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        // The delete button of Main contact shows a MaterialDialog, and its positive action
        // confirms the removal.
        RecordDetail.field(activity, "Main contact").findViewById(R.id.iv_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();

        JsonObject row = RecordDetail.stored(mServer, "rows", "row001");
        // Main contact is stored as an empty array while Contacts still holds row102, so the
        // removal touches only the one field.
        assertEquals("[]", row.get("c_main_contact").getAsString());
        assertTrue(row.get("c_contacts").getAsString().contains("row102"));
    }

    @Test
    public void aLinkedRowOpensInTheRecordDetail() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        ((View) RecordDetail.find(RecordDetail.field(activity, "Main contact"), "Wang Lei").getParent()).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent opens a second detail, whose shown text must include Wang Lei and
        // Purchasing manager.
        String shown = RecordDetail.texts(RecordDetail.open(intent));
        assertTrue(shown, shown.contains("Wang Lei") && shown.contains("Purchasing manager"));
    }
}
