/*
 * Robolectric tests for the member field "Account manager" of row001 in the record detail. One
 * test changes the member through the address-book picker and the other removes it. Each saves
 * through the update menu and reads the value back from the row that the StandInServer stores. A
 * server is started and signed into before each test and stopped after it, so no test sees
 * another's edits.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecordDetailMemberEditorTest {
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
    public void aMemberChosenInTheAddressBookIsSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.field(activity, "Account manager").performClick();
        // The field's sheet offers Change, and the test expects that choice to start
        // AddressBookSelectActivity rather than edit the value in place.
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "Change");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressBookSelectActivity.class.getName(), intent.getComponent().getClassName());

        // Li Na is picked against the started intent, and then the detail is laid out again so the
        // field's text can be read.
        RecordDetail.pickContact(intent, "Li Na");
        RecordDetail.layout(activity);
        assertEquals("Li Na", value(activity));
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        String stored = RecordDetail.stored(mServer, "rows", "row001").get("c_manager").getAsString();
        // The whole stored value is the failure message. It must hold the quoted a0002 and Li Na,
        // with no a0001 left, so the pick replaces the earlier member rather than joining it.
        assertTrue(stored, stored.contains("\"a0002\"") && stored.contains("Li Na") && !stored.contains("a0001"));
    }

    @Test
    public void aRemovedMemberIsSavedEmpty() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.field(activity, "Account manager").performClick();
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "Remove");
        // Remove is tapped twice, each time in the newest dialog: once in the field's sheet and
        // once in the dialog that follows it.
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "Remove");
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        // An emptied member field is expected to be stored as the text of an empty JSON array.
        assertEquals("[]", RecordDetail.stored(mServer, "rows", "row001").get("c_manager").getAsString());
    }

    /**
     * Reads the shown text of the field's et_control_value view. The field is found by its label,
     * "Account manager".
     */
    private static String value(WorkSheetRecordDetailFragmentActivity activity) {
        return ((TextView) RecordDetail.field(activity, "Account manager").findViewById(R.id.et_control_value)).getText().toString();
    }
}
