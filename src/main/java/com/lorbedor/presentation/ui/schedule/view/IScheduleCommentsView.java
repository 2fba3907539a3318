package com.lorbedor.presentation.ui.schedule.view;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * The comments of a schedule.
 */
public interface IScheduleCommentsView extends IBaseLoadMoreView<DiscussionVM> {

    void setScheduleName(String scheduleName);

    void renderRemoveComment(Boolean success, int position);

    /**
     * A knowledge-base folder of a comment, found.
     */
    void getUserRootExist(Boolean isExist, Node node);

    void renderCommentCount(int count);
}
