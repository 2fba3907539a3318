/*
 * Checks SelectCoverPositionActivity, started with a side and the bus id "card": a check mark
 * shows beside the chosen side, and tapping a side posts an EventSelectCoverPosition with that
 * side and finishes. Each test registers on MDEventBus first and unregisters afterwards, so
 * onEvent only collects that test's events.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCoverPosition;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectCoverPositionActivityTest {
    private final List<EventSelectCoverPosition> mEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(EventSelectCoverPosition event) {
        mEvents.add(event);
    }

    @Before
    public void register() {
        MDEventBus.getBus().register(this);
    }

    @After
    public void unregister() {
        MDEventBus.getBus().unregister(this);
    }

    private SelectCoverPositionActivity start(String position) {
        // No looper idling follows setup; the assertions read the views straight away.
        return Robolectric.buildActivity(SelectCoverPositionActivity.class,
                SelectCoverPositionActivityBundler.build().mSelectPosition(position).mEventBusId("card")
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void tapPostsTheSideAndCloses() {
        SelectCoverPositionActivity activity = start(SelectCoverPositionActivity.LEFT);
        assertEquals("Cover position", activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.mIvLeft.getVisibility());
        assertEquals(View.GONE, activity.mIvRight.getVisibility());

        // The assertions follow the click without idling the looper, so the event is delivered and
        // finish is called within the click itself.
        activity.mLlRight.performClick();

        assertEquals(1, mEvents.size());
        assertEquals("card", mEvents.get(0).mEventBusId);
        assertEquals(SelectCoverPositionActivity.RIGHT, mEvents.get(0).mSelectPosition);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPositionIsShownAsRight() {
        // With no position given, the check mark shows on the right side.
        SelectCoverPositionActivity activity = start(null);
        assertEquals(View.GONE, activity.mIvLeft.getVisibility());
        assertEquals(View.VISIBLE, activity.mIvRight.getVisibility());
    }
}
