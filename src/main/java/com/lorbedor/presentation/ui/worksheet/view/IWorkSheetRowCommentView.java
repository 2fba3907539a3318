/*
 * Paged comment list of a record, plus callbacks for the row name, the comment count and the
 * result of removing one comment.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * The comments of a record.
 */
public interface IWorkSheetRowCommentView extends IBaseLoadMoreView<DiscussionVM> {
    void setRowName(String rowName);

    void renderCommentCount(int count);

    /**
     * success is boxed, and position is the list position of the comment the removal targeted.
     */
    void renderRemoveComment(Boolean success, int position);
}
