/*
 * Opens schedule s002 the way a record detail opens a related schedule and replies to one of its
 * comments through NewSendPostActivity. openSchedule() builds and lays out the schedule,
 * replyToLiNa() clicks the reply control of the second comment and builds the composer from the
 * intent that click started. After sending, the server's last stored comment and the schedule's
 * list and count are checked. The second test also listens on MDEventBus for
 * SubscriberExceptionEvent, so an exception in a subscriber while the reply is handled fails the
 * test.
 */
package com.lorbedor.presentation.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.worksheet.RowCommentsTest;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * A schedule's comment tab, as the record detail opens a related schedule: its comments and count,
 * and a reply to one through the composer.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCommentsTest {
    private StandInServer mServer;
    /**
     * EventBus posts a SubscriberExceptionEvent when a subscriber method throws; onError collects
     * them here, so an empty list means no handler threw.
     */
    private final List<SubscriberExceptionEvent> mErrors = new ArrayList<>();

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
    public void aReplyOnAScheduleShowsInItsCommentsAndCount() {
        ScheduleDetailActivity schedule = openSchedule();
        assertEquals("Weekly sales review", schedule.getTitle().toString());
        // The count label is compared with the formatted resource string, so the test holds in any
        // language the resources provide.
        assertEquals(schedule.getString(R.string.schedule_comments_count, 2), count(schedule));
        RecyclerView list = schedule.findViewById(R.id.recycler_view);
        assertEquals(2, RowCommentsTest.count(list));

        // Li Na's comment is the older one, below the demo account's.
        NewSendPostActivity composer = replyToLiNa(schedule, list);
        // The composer names the comment's author as the reply target before anything is sent.
        assertEquals(composer.getString(R.string.send_reply_to, "Li Na"), ((TextView) composer.findViewById(R.id.tv_reply_to)).getText().toString());
        ((EditText) composer.findViewById(R.id.et_content)).setText("Thanks, see you there.");
        shadowOf(composer).clickMenuItem(R.id.action_send);
        StandIn.settle();
        // A successful send finishes the composer.
        assertTrue(composer.isFinishing());

        JsonObject stored = RowCommentsTest.last(mServer);
        // The stored comment carries the schedule as its source and the replied comment's id,
        // dc101, as replyId.
        assertEquals("s002", stored.get("sourceId").getAsString());
        assertEquals("dc101", stored.get("replyId").getAsString());
        // The list is laid out again, since new rows appear as children only after a layout pass.
        RowCommentsTest.layout(schedule);
        assertEquals(3, RowCommentsTest.count(list));
        // The new reply is at position 0, above the older comments, and its text is prefixed with
        // the reply target.
        assertEquals("replies to Li Na: Thanks, see you there.", RowCommentsTest.text(list, 0, R.id.tv_content));
        assertEquals(schedule.getString(R.string.schedule_comments_count, 3), count(schedule));
    }

    @Test
    public void aReplyWithAPieceEndingInABarIsReadWithoutError() {
        ScheduleDetailActivity schedule = openSchedule();
        RecyclerView list = schedule.findViewById(R.id.recycler_view);
        NewSendPostActivity composer = replyToLiNa(schedule, list);
        ((EditText) composer.findViewById(R.id.et_content)).setText("Room A|, or B");
        // Registered only around the send, and unregistered in finally even when sending throws,
        // so the bus keeps no reference to this test instance.
        MDEventBus.getBus().register(this);
        try {
            shadowOf(composer).clickMenuItem(R.id.action_send);
            StandIn.settle();
        } finally {
            MDEventBus.getBus().unregister(this);
        }
        RowCommentsTest.layout(schedule);
        // Three rows: the two seeded comments plus the new reply.
        assertEquals(3, RowCommentsTest.count(list));
        // The reply handler read the mentions in the text without throwing.
        assertTrue(mErrors.isEmpty());
    }

    @Subscribe
    public void onError(SubscriberExceptionEvent event) {
        mErrors.add(event);
    }

    private static ScheduleDetailActivity openSchedule() {
        // An empty recurTime opens the schedule itself, not a single occurrence of it.
        ScheduleDetailActivity schedule = Robolectric.buildActivity(ScheduleDetailActivity.class,
                Bundler.scheduleDetailActivity().scheduleId("s002").recurTime("").intent(StandIn.app().context())).setup().get();
        StandIn.settle();
        RowCommentsTest.layout(schedule);
        return schedule;
    }

    /**
     * The composer opened by "Reply" on Li Na's comment, the second in the list.
     */
    private static NewSendPostActivity replyToLiNa(ScheduleDetailActivity schedule, RecyclerView list) {
        // Only laid-out rows are children, so openSchedule() must have run its layout first.
        list.getChildAt(1).findViewById(R.id.tv_reply).performClick();
        // The composer is built from the intent the click started, so it receives exactly the
        // extras the schedule passed.
        return Robolectric.buildActivity(NewSendPostActivity.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
    }

    private static String count(ScheduleDetailActivity schedule) {
        // The comment count as the header label shows it.
        return ((TextView) schedule.findViewById(R.id.tv_comment_count)).getText().toString();
    }
}
