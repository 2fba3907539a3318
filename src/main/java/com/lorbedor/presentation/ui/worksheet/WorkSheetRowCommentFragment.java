package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.BaseTaskDetailTabFragment;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;

/**
 * The reply tab of a worksheet row (WorkSheetCommentFileActivity). Its list is not part of this
 * program yet; the tab shows empty.
 */
public class WorkSheetRowCommentFragment extends BaseTaskDetailTabFragment {

    private ITaskCommentView.OnTaskCommentDeletedListener mOnTaskCommentDeletedListener;

    public void setOnTaskCommentDeletedListener(ITaskCommentView.OnTaskCommentDeletedListener listener) {
        mOnTaskCommentDeletedListener = listener;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void initData() {
    }
}
