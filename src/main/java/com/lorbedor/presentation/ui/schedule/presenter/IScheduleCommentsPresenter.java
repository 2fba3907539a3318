package com.lorbedor.presentation.ui.schedule.presenter;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The comments of a schedule, paged, with their count.
 */
public interface IScheduleCommentsPresenter extends IPresenter {

    void setSourceId(String scheduleId);

    /**
     * The signed-in account wrote the comment.
     */
    boolean canDeleteComment(DiscussionVM discussionVM);

    /**
     * Looks up a knowledge-base folder of a comment (getUserRootExist of the view).
     */
    void getUserRootExist(String nodeId);

    void removeComment(String discussionId, int position);

    /**
     * The first page again (or, with loadMore, the next one), for the recurrence at recurTime;
     * with showLoading a dialog shows meanwhile.
     */
    void refreshData(String scheduleId, String recurTime, boolean loadMore, boolean showLoading);
}
