/*
 * Robolectric tests that link items into row001's related-item fields, save through the update
 * menu and check the JSON that the StandInServer stores. Linking in link() follows one path: the
 * field's add button shows a kind dialog, and the chosen kind starts a picker activity. The picker
 * is built from that intent, its matching list item is clicked, and the detail is laid out again.
 * The file case takes its own route through SelectFileActivity, whose list is the first child of
 * the content view.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.ui.knowledge.SelectFileActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleSelectActivity;
import com.lorbedor.presentation.ui.task.AssociatedControlsActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The "Related items" field (type 21) of row001: items are linked through the kind sheet and the
 * pickers, and removed, and saved; the "Related file" field links a file of the device's storage.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailRelatedItemsTest {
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
    public void aScheduleAndATaskAreLinkedAndSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        // Links are added one after another into the same field, so the saved value must carry
        // both of them.
        link(activity, "Schedule", ScheduleSelectActivity.class, "Acme kick-off meeting");
        link(activity, "Task", AssociatedControlsActivity.class, "Prepare the Acme offer");
        // The detail's text is expected to show the task with its kind prefix before anything is
        // saved.
        assertTrue(RecordDetail.texts(activity).contains("Task: Prepare the Acme offer"));
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();

        String stored = RecordDetail.stored(mServer, "rows", "row001").get("c_related").getAsString();
        // Both items are matched by their sid in the stored JSON, and the whole value is the
        // failure message.
        assertTrue(stored, stored.contains("\"sid\":\"s001\"") && stored.contains("\"sid\":\"t001\""));

        // A tap on the schedule opens it.
        RecordDetail.layout(activity);
        ((View) RecordDetail.find(RecordDetail.field(activity, "Related items"), "Schedule: Acme kick-off meeting").getParent()).performClick();
        assertEquals(ScheduleDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRemovedItemIsGoneWhenSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        link(activity, "Schedule", ScheduleSelectActivity.class, "Acme kick-off meeting");
        link(activity, "Task", AssociatedControlsActivity.class, "Prepare the Acme offer");
        // findViewById returns the first iv_delete inside the field. The test expects that button
        // to belong to the schedule, which was linked first.
        RecordDetail.field(activity, "Related items").findViewById(R.id.iv_delete).performClick();
        // Remove link is tapped in the dialog that the delete tap shows.
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "Remove link");
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();

        String stored = RecordDetail.stored(mServer, "rows", "row001").get("c_related").getAsString();
        // Only the schedule's s001 may be gone after the save, while the task's t001 must remain.
        assertFalse(stored, stored.contains("s001"));
        assertTrue(stored, stored.contains("t001"));
    }

    @Test
    public void aFileOfTheDeviceIsLinkedAndSaved() {
        // The sample is set up before the detail opens, and the file picker is later expected to
        // list an item named DeviceStorageSample.NAME.
        new DeviceStorageSample().accept(null);
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        // Related file uses the same add button id as Related items, but the test expects it to
        // start SelectFileActivity directly, with no kind dialog.
        RecordDetail.field(activity, "Related file").findViewById(R.id.tv_add_relevance_row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectFileActivity.class.getName(), intent.getComponent().getClassName());
        // The picker is built from the started intent. Its list is taken as the first child of the
        // content view rather than by an id.
        ViewGroup content = Robolectric.buildActivity(SelectFileActivity.class, intent).setup().get().findViewById(android.R.id.content);
        ListView list = (ListView) content.getChildAt(0);
        // Every item equal to the sample's name is clicked. If none matches, nothing is linked and
        // the stored-value check fails.
        for (int i = 0; i < list.getCount(); i++) {
            if (DeviceStorageSample.NAME.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        StandIn.settle();
        RecordDetail.layout(activity);
        // The update menu item is expected to be visible once the file is linked.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_update).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();

        String stored = RecordDetail.stored(mServer, "rows", "row001").get("c_related_file").getAsString();
        File file = new File(Environment.getExternalStorageDirectory(), DeviceStorageSample.NAME);
        // The file is expected to be stored with its absolute path under external storage as the
        // sid, together with a type of 4.
        assertTrue(stored, stored.contains("\"type\":4") && stored.contains("\"sid\":\"" + file.getAbsolutePath() + "\""));
    }

    /**
     * Taps the field's add button, the kind in the sheet, then the item in the picker it opens.
     */
    private static void link(WorkSheetRecordDetailFragmentActivity activity, String kind, Class<? extends Activity> picker, String name) {
        // Lays out first so the field and its add button exist as views before the click.
        RecordDetail.layout(activity);
        RecordDetail.field(activity, "Related items").findViewById(R.id.tv_add_relevance_row).performClick();
        // The kind is tapped by its label in the dialog the add button shows. The next started
        // activity must be the given picker class.
        RecordDetail.tap(ShadowDialog.getLatestDialog(), kind);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        // The picker is built and set up from that intent, and its list_view is searched after
        // settling. Every item equal to name is clicked, so an absent name links nothing.
        ListView list = Robolectric.buildActivity(picker, intent).setup().get().findViewById(R.id.list_view);
        StandIn.settle();
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // Settles and lays out again so the caller finds the new item in the field.
        StandIn.settle();
        RecordDetail.layout(activity);
    }
}
