package com.lorbedor.presentation.ui.schedule.event;

/**
 * A comment on the schedule shown was deleted.
 */
public class EventScheduleCommentDelete {
}
