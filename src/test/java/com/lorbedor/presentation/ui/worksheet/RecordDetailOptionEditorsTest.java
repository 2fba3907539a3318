/*
 * Robolectric tests for option fields of row001. Each test opens a field's option dialog, taps
 * choices and saves through the update menu. It then checks both the chips shown in the field and
 * the value that the StandInServer stores. openOptions is the shared path that clicks a field and
 * hands back the dialog it shows.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Option fields of the record detail: a tap opens the option sheet, the choice is saved as the
 * option's key (one choice) or the sum of the keys (several), and the field shows it as chips.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailOptionEditorsTest {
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
     * Settles after the click, then returns whatever dialog was shown last, so any later dialog
     * would be returned instead of the option sheet.
     */
    private Dialog openOptions(WorkSheetRecordDetailFragmentActivity activity, String fieldName) {
        RecordDetail.field(activity, fieldName).performClick();
        StandIn.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSingleChoiceIsSavedAsTheTappedOptionsKey() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        // A single-choice field takes the tapped option with no OK tap. The detail is laid out
        // again so the Regular chip can be found in the field.
        RecordDetail.tap(openOptions(activity, "Level"), "Regular");
        StandIn.settle();
        RecordDetail.layout(activity);
        assertNotNull(RecordDetail.find(RecordDetail.field(activity, "Level"), "Regular"));

        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        // The key of Regular is expected to be stored as the string 10.
        assertEquals("10", RecordDetail.stored(mServer, "rows", "row001").get("c_level").getAsString());
    }

    @Test
    public void aMultipleChoiceIsSavedAsTheSumOfTheKeysAndShownAsChips() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        Dialog options = openOptions(activity, "Channels");
        // The assertions below expect taps to toggle. Phone ends without a chip after its tap,
        // E-mail gains one, and Visit, never tapped, still shows.
        RecordDetail.tap(options, "Phone");
        RecordDetail.tap(options, "E-mail");
        RecordDetail.tap(options, "OK");
        StandIn.settle();
        RecordDetail.layout(activity);
        View channels = RecordDetail.field(activity, "Channels");
        assertNotNull(RecordDetail.find(channels, "E-mail"));
        assertNotNull(RecordDetail.find(channels, "Visit"));
        assertNull(RecordDetail.find(channels, "Phone"));

        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        // 110 is the expected sum of the keys of the two options left chosen, E-mail and Visit.
        assertEquals("110", RecordDetail.stored(mServer, "rows", "row001").get("c_channels").getAsString());
    }
}
