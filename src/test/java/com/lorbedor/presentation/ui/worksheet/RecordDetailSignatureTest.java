/*
 * A Robolectric test that draws a stroke on the signature board opened from row001's Signature
 * field and confirms it. It then checks the field's display and what the StandInServer stores once
 * the update menu saves. The board is built from the intent the detail started, so the detail and
 * the board run as two activities that the test drives in turn.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * A signature drawn on the board is uploaded and saved as the signature field's value.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailSignatureTest {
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
    public void aDrawnSignatureIsUploadedAndSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.field(activity, "Signature").performClick();
        WorkSheetSignatureBoardActivity board = Robolectric.buildActivity(WorkSheetSignatureBoardActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View view = board.findViewById(R.id.board);
        // One stroke is a down at (20, 20), a move to (120, 80) ten milliseconds later and an up
        // there at twenty milliseconds, all sharing t as the down time.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 80, 0));
        // Confirming must finish the board. After settling, the field must show the signature
        // image and hide the upload state view.
        shadowOf(board).clickMenuItem(R.id.action_confirm);
        assertTrue(board.isFinishing());
        StandIn.settle();
        RecordDetail.layout(activity);
        View signature = RecordDetail.field(activity, "Signature");
        assertTrue(signature.findViewById(R.id.iv_signature).isShown());
        assertFalse(signature.findViewById(R.id.tv_upload_state).isShown());

        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        String saved = RecordDetail.stored(mServer, "rows", "row001").get("c_signature").getAsString();
        // The saved value is a JSON array, and the key of its first object names the uploaded file
        // and must end in .png.
        String key = new JsonParser().parse(saved).getAsJsonArray().get(0).getAsJsonObject().get("key").getAsString();
        assertTrue(saved, key.endsWith(".png"));
        // The server must hold non-empty bytes under that key, so the image itself was uploaded
        // and not only referenced.
        assertTrue(mServer.file(key).length > 0);
    }
}
