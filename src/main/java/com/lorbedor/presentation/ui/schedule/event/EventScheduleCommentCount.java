package com.lorbedor.presentation.ui.schedule.event;

/**
 * The number of comments on the schedule shown.
 */
public class EventScheduleCommentCount {
    public int count;

    public EventScheduleCommentCount(int count) {
        this.count = count;
    }
}
