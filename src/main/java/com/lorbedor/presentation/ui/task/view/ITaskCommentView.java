package com.lorbedor.presentation.ui.task.view;

/**
 * The comments of a task or record.
 */
public interface ITaskCommentView {

    /**
     * Told when a comment was deleted, so the comment count can be updated.
     */
    interface OnTaskCommentDeletedListener {
        void onTaskCommentDeleted();
    }
}
