/*
 * Exercises the attachment and photo fields of the seeded row001 under Robolectric. Each test
 * opens the record detail through RecordDetail and writes files into the activity's cache
 * directory. It then builds the upload screen from the intent that a tap on the field starts,
 * drives that screen, and saves through the toolbar so the row stored by mServer can be read back.
 * A new server is started and signed into before each test and stopped after it, so no stored rows
 * or uploaded bytes carry over from one test to the next.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivityBundler;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Files of an attachment field: added on the upload screen, uploaded to the stand-in's file store,
 * saved with the row; removed; and a second field refused while the first one's files upload.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailAttachmentTest {
    /**
     * Started anew for each test; saved rows and uploaded file bytes are read back from it.
     */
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
    public void addedFilesAreUploadedAndSaved() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        File image = file(activity, "photo.png", new byte[]{1, 2, 3});
        File doc = file(activity, "notes.txt", "some notes".getBytes());
        // edit hands the image over through SELECT_IMAGE_FILES and the text file through
        // LOCAL_PATH, so one upload covers both ways a file arrives.
        AttachmentUploadActivity upload = edit(activity, "Files", image, doc);
        StandIn.settle();
        shadowOf(upload).clickMenuItem(R.id.action_confirm);
        assertTrue(upload.isFinishing());
        StandIn.settle();

        JsonArray files = save(activity, "c_files");
        // Three entries are expected: the seeded file keeps first place (file_id seed-0001.pdf),
        // followed by photo.png and then notes.txt, in the order they were given to edit.
        assertEquals(3, files.size());
        assertEquals("seed-0001.pdf", files.get(0).getAsJsonObject().get("file_id").getAsString());
        assertEquals("price-list", files.get(0).getAsJsonObject().get("original_file_name").getAsString());
        // The file_id of each added entry is the key under which mServer holds its bytes. The
        // photo's 3 bytes give file_size 3, and its original_file_name is stored without the .png
        // ending.
        assertArrayEquals(new byte[]{1, 2, 3}, mServer.file(key(files.get(1))));
        assertEquals(1, files.get(1).getAsJsonObject().get("file_type").getAsInt());
        assertEquals("photo", files.get(1).getAsJsonObject().get("original_file_name").getAsString());
        assertEquals(3, files.get(1).getAsJsonObject().get("file_size").getAsLong());
        assertArrayEquals("some notes".getBytes(), mServer.file(key(files.get(2))));
    }

    @Test
    public void aRemovedFileIsGoneFromTheSavedValue() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        AttachmentUploadActivity upload = edit(activity, "Files");
        ListView list = upload.findViewById(R.id.list_view);
        // Selects the only listed file, the seeded one at position 0. action_delete then removes
        // it, so the list is left with 0 entries.
        shadowOf(list).performItemClick(0);
        shadowOf(upload).clickMenuItem(R.id.action_delete);
        assertEquals(0, list.getCount());
        shadowOf(upload).clickMenuItem(R.id.action_confirm);
        StandIn.settle();

        // The save item must be visible even when the change only emptied the field.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_update).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        String saved = RecordDetail.stored(mServer, "rows", "row001").get("c_files").getAsString();
        // Either an empty string or an empty JSON array counts as a field with no files. The
        // stored value is used as the failure message.
        assertTrue(saved, saved.isEmpty() || "[]".equals(saved));
    }

    @Test
    public void theCameraIsOpenedOnlyWithItsPermission() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        // The camera is installed before either tap, and the granted case then expects an
        // image-capture intent to be started.
        StandIn.installCamera();

        // Refused: the app says the camera permission is needed.
        answerCamera(activity, PackageManager.PERMISSION_DENIED);
        // With the permission denied, the latest MaterialDialog shows the need_camera_permission
        // text and no activity is started.
        assertEquals(activity.getString(R.string.need_camera_permission),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Allowed: the device's camera is asked for a photo.
        answerCamera(activity, PackageManager.PERMISSION_GRANTED);
        // The same tap, answered with a grant, starts an intent with ACTION_IMAGE_CAPTURE.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Taps the photo field's camera, which asks Android for the permission, and answers as a person does. */
    private static void answerCamera(WorkSheetRecordDetailFragmentActivity activity, int answer) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // a tap after the last one's half second
        RecordDetail.field(activity, "Photos").findViewById(R.id.iv_photo).performClick();
        StandIn.settle();
        // The tap must request exactly the CAMERA permission. The requested names and the single
        // answer are then handed to StandIn.answerPermissions, together with whatever activity the
        // tap started.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        StandIn.answerPermissions(activity, shadowOf(activity).getNextStartedActivity(), request.requestedPermissions, new int[]{answer});
    }

    @Test
    public void anotherFieldWaitsWhileFilesUpload() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        // 1 << 20 gives a file of 1,048,576 zero bytes.
        File big = file(activity, "big.bin", new byte[1 << 20]);
        // The stand-in answers no request while the test holds it, so the upload stays running.
        synchronized (mServer) {
            AttachmentUploadActivity upload = edit(activity, "Files", big);
            shadowOf(upload).clickMenuItem(R.id.action_confirm);
            // The field list is laid out again after the upload screen confirms, so field() can
            // find Photos among the children that are laid out now.
            RecordDetail.layout(activity);
            RecordDetail.field(activity, "Photos").performClick();
            assertEquals(activity.getString(R.string.wait_other_attachment_upload_finish), ShadowToast.getTextOfLatestToast());
        }
        // Once the lock is released, settling lets the held requests be answered before tearDown
        // stops the server.
        StandIn.settle();
    }

    @Test
    public void onlyAVideoShowsADuration() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        File image = file(activity, "photo.png", new byte[]{1, 2, 3});
        File video = file(activity, "clip.mp4", new byte[]{4, 5});
        shadowOf(edit(activity, "Files", image, video)).clickMenuItem(R.id.action_confirm);
        StandIn.settle();
        RecordDetail.layout(activity);

        ArrayList<View> durations = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains "00:00", ignoring case,
        // hidden views included. That is why only the views for which isShown is true are counted.
        RecordDetail.field(activity, "Files").findViewsWithText(durations, "00:00", View.FIND_VIEWS_WITH_TEXT);
        int shown = 0;
        for (View duration : durations) {
            shown += duration.isShown() ? 1 : 0;
        }
        // Among the seeded file, photo.png and clip.mp4, only the video shows its duration, so
        // exactly one match is visible.
        assertEquals(1, shown);
    }

    /**
     * Taps the field's file count, which opens the upload screen, and hands the files to it as the
     * file sources do (pictures in selectImageFiles, any other file in localPath).
     */
    private static AttachmentUploadActivity edit(WorkSheetRecordDetailFragmentActivity activity, String field, File... files) {
        // The started intent is taken from the shadow instead of being launched, so extras can be
        // added before the test builds the upload activity itself.
        RecordDetail.field(activity, field).findViewById(R.id.tv_attachment_count).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ArrayList<ImageFile> images = new ArrayList<>();
        for (File file : files) {
            if (file.getName().endsWith(".png")) {
                images.add(new ImageFile(file));
            } else {
                // Every non-.png file goes under the same LOCAL_PATH key, so a later one replaces
                // an earlier one. The callers here pass at most one such file.
                intent.putExtra(AttachmentUploadActivityBundler.Keys.LOCAL_PATH, file.getPath());
            }
        }
        // The image list is always put, and it is empty when no .png file was given.
        intent.putParcelableArrayListExtra(AttachmentUploadActivityBundler.Keys.SELECT_IMAGE_FILES, images);
        return Robolectric.buildActivity(AttachmentUploadActivity.class, intent).setup().get();
    }

    private static File file(WorkSheetRecordDetailFragmentActivity activity, String name, byte[] bytes) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private JsonArray save(WorkSheetRecordDetailFragmentActivity activity, String controlId) {
        // The save item must already be visible before it is tapped; otherwise the test fails
        // here.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_update).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        // c_files is stored as a JSON string, so it is parsed again to get the array of file
        // objects.
        return new JsonParser().parse(RecordDetail.stored(mServer, "rows", "row001").get(controlId).getAsString()).getAsJsonArray();
    }

    private static String key(JsonElement file) {
        // file_id also serves as the key passed to mServer.file to read the uploaded bytes.
        return ((JsonObject) file).get("file_id").getAsString();
    }
}
