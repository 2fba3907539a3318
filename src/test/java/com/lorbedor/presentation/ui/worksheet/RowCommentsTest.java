/*
 * Drives the record detail, WorkSheetCommentFileActivity and the NewSendPostActivity composer
 * under Robolectric. It compares what the lists and counters show with the "discussions" and
 * "posts" arrays in the server's JSON state. Composers come either from the intent the comments
 * screen starts or straight from Bundler.newSendPostActivity. Pictures reach the composer as a
 * picker answer whose file Uri the shadow content resolver serves, through pickPicture and served.
 * Before views are read, layout measures the whole window at a fixed size, and lists gathers every
 * RecyclerView so that the first is the replies list and the second is the file tab's list.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * A row's comments from the record detail's comment bar: one written with a picture shows in the
 * list, the counts and the file tab; one deleted goes; an empty reply is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RowCommentsTest {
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
    public void aCommentWithAPictureShowsInTheListTheCountsAndTheFiles() throws Exception {
        WorkSheetRecordDetailFragmentActivity detail = RecordDetail.open(RecordDetail.row("row001"));
        WorkSheetCommentFileActivity comments = openComments(detail);
        // Before anything is written, the list and the comment count both show the row's two
        // existing comments.
        assertEquals(2, count(replies(comments)));
        assertEquals("2", ((TextView) comments.findViewById(R.id.tv_topic_count)).getText().toString());

        comments.findViewById(R.id.rl_comment).performClick();
        // The comment bar starts the composer; building it from that intent keeps the intent's
        // extras, so sending targets this row.
        NewSendPostActivity composer = Robolectric.buildActivity(NewSendPostActivity.class,
                shadowOf(comments).getNextStartedActivity()).setup().get();
        ((EditText) composer.findViewById(R.id.et_content)).setText("Offer sent, see the photo.");
        // The picture sits in the composer's cache dir with three known bytes, so the upload can
        // be compared byte for byte.
        File photo = new File(composer.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        pickPicture(composer, photo);
        shadowOf(composer).clickMenuItem(R.id.action_send);
        StandIn.settle();
        assertTrue(composer.isFinishing());

        JsonObject stored = last(mServer);
        // sourceId joins the worksheet id and the row id with '|'. The attachment's bytes, as the
        // server stores them, must equal the file's bytes.
        assertEquals("ws001|row001", stored.get("sourceId").getAsString());
        assertEquals("Offer sent, see the photo.", stored.get("message").getAsString());
        JsonObject file = stored.getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals(1, file.get("file_type").getAsInt());
        assertArrayEquals(new byte[]{7, 8, 9}, mServer.file(file.get("file_id").getAsString()));

        // The new comment comes first in the list, and the count rises from 2 to 3 both on the
        // comments screen and in the detail that opened it.
        layout(comments);
        assertEquals("Offer sent, see the photo.", text(replies(comments), 0, R.id.tv_content));
        assertEquals("3", ((TextView) comments.findViewById(R.id.tv_topic_count)).getText().toString());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());

        ((android.support.v4.view.ViewPager) comments.findViewById(R.id.view_pager)).setCurrentItem(1);
        StandIn.settle();
        layout(comments);
        RecyclerView files = lists(comments)[1];
        assertEquals(comments.getString(R.string.comment_picture, "photo.png"),
                ((TextView) files.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void theAuthorDeletesAComment() {
        WorkSheetRecordDetailFragmentActivity detail = RecordDetail.open(RecordDetail.row("row001"));
        WorkSheetCommentFileActivity comments = openComments(detail);
        RecyclerView list = replies(comments);
        // Newest first: the demo account's "Bring the new price list.", then Li Na's.
        list.getChildAt(0).findViewById(R.id.tv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_comment).performClick();
        // list is the same RecyclerView as before the delete. Laid out again, it shows one
        // comment, both counts drop to 1, and dc002 is gone from the server's discussions.
        StandIn.settle();
        layout(comments);

        assertEquals(1, count(list));
        assertEquals("Called them: visit is confirmed.", text(list, 0, R.id.tv_content));
        assertEquals("1", ((TextView) comments.findViewById(R.id.tv_topic_count)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());
        assertNull(find(mServer, "dc002"));
        // Li Na's comment offers no delete to the demo account.
        list.getChildAt(0).findViewById(R.id.tv_more).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_comment).getVisibility());
    }

    @Test
    public void anEmptyReplyIsRefused() {
        Intent intent = in.workarounds.bundler.Bundler.newSendPostActivity(8, "ws001|row001", null, WorkSheetCommentFileActivity.class)
                .intent(StandIn.app().context());
        NewSendPostActivity composer = Robolectric.buildActivity(NewSendPostActivity.class, intent).setup().get();
        ((EditText) composer.findViewById(R.id.et_content)).setText("   ");
        shadowOf(composer).clickMenuItem(R.id.action_send);
        StandIn.settle();
        assertEquals(composer.getString(R.string.reply_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(composer.isFinishing());
        assertEquals(5, mServer.state().getAsJsonArray("discussions").size());
    }

    @Test
    public void aPicturePickedWhileTheComposerIsRecreatedIsAttached() throws Exception {
        Intent intent = in.workarounds.bundler.Bundler.newSendPostActivity(8, "ws001|row001", null, WorkSheetCommentFileActivity.class)
                .intent(StandIn.app().context());
        ActivityController<NewSendPostActivity> controller = Robolectric.buildActivity(NewSendPostActivity.class, intent).setup();
        // The picture request is started on the first instance and its request code kept. The
        // result then goes to the recreated instance through callOnActivityResult, because
        // receiveResult looks the request up among those the receiving activity started, and the
        // new instance started none.
        controller.get().findViewById(R.id.tv_add_picture).performClick();
        ShadowLooper.idleMainLooper();
        RecordDetail.tap(ShadowDialog.getLatestDialog(), controller.get().getString(R.string.select_image));
        int requestCode = shadowOf(controller.get()).getNextStartedActivityForResult().requestCode;
        NewSendPostActivity composer = controller.recreate().get();
        File photo = new File(composer.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        shadowOf(composer).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(served(composer, photo)));
        StandIn.settle();
        ((EditText) composer.findViewById(R.id.et_content)).setText("After a turn.");
        shadowOf(composer).clickMenuItem(R.id.action_send);
        StandIn.settle();
        // Exactly one attachment shows that the pick survived the recreation, neither lost nor
        // added twice.
        assertEquals(1, last(mServer).getAsJsonArray("attachments").size());
    }

    @Test
    public void aVotePostKeepsItsPicturesInTheOrderPicked() throws Exception {
        // A post rather than a comment: SOURCE_POST with two vote options, plus pictures p1 to p5
        // that each hold one byte, 1 to 5, picked in that order.
        Intent intent = in.workarounds.bundler.Bundler.newSendPostActivity(NewSendPostActivity.SOURCE_POST, "c001", null, WorkSheetCommentFileActivity.class)
                .intent(StandIn.app().context());
        NewSendPostActivity composer = Robolectric.buildActivity(NewSendPostActivity.class, intent).setup().get();
        ((EditText) composer.findViewById(R.id.et_content)).setText("Which one?");
        ((EditText) composer.findViewById(R.id.et_vote_options)).setText("A\nB");
        for (byte i = 1; i <= 5; i++) {
            File picture = new File(composer.getCacheDir(), "p" + i + ".png");
            Files.write(picture.toPath(), new byte[]{i});
            pickPicture(composer, picture);
        }
        shadowOf(composer).clickMenuItem(R.id.action_send);
        StandIn.settle();
        com.google.gson.JsonArray posts = mServer.state().getAsJsonArray("posts");
        com.google.gson.JsonArray files = posts.get(posts.size() - 1).getAsJsonObject().getAsJsonArray("attachments");
        // Attachment i of the last post must hold byte i + 1, so any reordering during upload
        // fails the test.
        for (int i = 0; i < 5; i++) {
            assertArrayEquals(new byte[]{(byte) (i + 1)}, mServer.file(files.get(i).getAsJsonObject().get("file_id").getAsString()));
        }
    }

    private static WorkSheetCommentFileActivity openComments(WorkSheetRecordDetailFragmentActivity detail) {
        // Taps the detail's comment count and builds the comments screen from the intent it
        // starts. The layout at the end lets callers read its lists at once.
        detail.findViewById(R.id.rl_comment_num).performClick();
        WorkSheetCommentFileActivity comments = Robolectric.buildActivity(WorkSheetCommentFileActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        StandIn.settle();
        layout(comments);
        return comments;
    }

    /**
     * Picks the picture as a person does: "Picture", "Select image", and the device's picker
     * answers with it.
     */
    static void pickPicture(Activity composer, File picture) {
        composer.findViewById(R.id.tv_add_picture).performClick();
        // The main looper is idled so the choice dialog has shown before the latest dialog is
        // read. The picker's answer then arrives through receiveResult on that same request.
        ShadowLooper.idleMainLooper();
        RecordDetail.tap(ShadowDialog.getLatestDialog(), composer.getString(R.string.select_image));
        Intent request = shadowOf(composer).getNextStartedActivity();
        shadowOf(composer).receiveResult(request, Activity.RESULT_OK, new Intent().setData(served(composer, picture)));
        StandIn.settle();
    }

    /**
     * The file's address, which the device's content resolver serves as a picker's answer.
     */
    private static Uri served(Activity activity, File file) {
        // Each open of the file Uri gets a fresh FileInputStream from the shadow content resolver,
        // so the file can be read more than once. A failed open becomes an IllegalStateException
        // because the supplier cannot throw a checked exception.
        Uri uri = Uri.fromFile(file);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    private static RecyclerView[] lists(Activity activity) {
        // Collects depth-first in child order, so the replies list comes first and, once the file
        // tab is laid out, its list comes second. A RecyclerView's own children are not searched.
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found.toArray(new RecyclerView[0]);
    }

    private static void collect(View view, java.util.List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static RecyclerView replies(Activity activity) {
        return lists(activity)[0];
    }

    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the whole window at 720 by 2400 so every list's children exist for reading; the
        // tests call it again after each change they check.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2400);
    }

    public static String text(RecyclerView list, int position, int id) {
        // position is a child index among the laid-out rows, not an adapter position.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * The comments the list shows.
     */
    public static int count(RecyclerView list) {
        // Only children holding a tv_content count; other items in the list are skipped.
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_content) != null) {
                count++;
            }
        }
        return count;
    }

    public static JsonObject last(StandInServer server) {
        // The newest discussion is taken to be the last one appended; an empty array throws
        // IndexOutOfBoundsException.
        com.google.gson.JsonArray discussions = server.state().getAsJsonArray("discussions");
        return discussions.get(discussions.size() - 1).getAsJsonObject();
    }

    private static JsonObject find(StandInServer server, String discussionId) {
        // A linear scan by discussionId; null means there is no such discussion, which
        // theAuthorDeletesAComment expects after a delete.
        for (JsonElement element : server.state().getAsJsonArray("discussions")) {
            if (discussionId.equals(element.getAsJsonObject().get("discussionId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
