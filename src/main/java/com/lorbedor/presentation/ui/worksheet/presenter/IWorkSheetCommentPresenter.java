package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The comments of a worksheet row ("worksheetId|rowId") and the files attached to them.
 */
public interface IWorkSheetCommentPresenter extends IPresenter {

    /**
     * The list pages the row's comments (IWorkSheetRowCommentView), from the first page on.
     */
    void getComments(String sourceId);

    /**
     * The list shows the files of the row's comments (IWorkSheetRecordFileView).
     */
    void getFiles(String sourceId);

    /**
     * Asks for the row's comment count again (renderCommentCount).
     */
    void getCommentCount();

    /**
     * The signed-in account wrote the comment.
     */
    boolean canDeleteComment(DiscussionVM discussionVM);

    void removeComment(String discussionId, int position);
}
