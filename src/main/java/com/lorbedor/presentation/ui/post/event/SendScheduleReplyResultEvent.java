package com.lorbedor.presentation.ui.post.event;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;

/**
 * A comment was added to the schedule mId (from the composer).
 */
public class SendScheduleReplyResultEvent {
    public String mId;
    public DiscussionVM mScheduleCommentVM;

    public SendScheduleReplyResultEvent(String id, DiscussionVM scheduleCommentVM) {
        mId = id;
        mScheduleCommentVM = scheduleCommentVM;
    }
}
