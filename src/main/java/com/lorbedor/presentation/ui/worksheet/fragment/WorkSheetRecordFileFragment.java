package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.BaseTaskDetailTabFragment;

/**
 * The file tab of a worksheet row (WorkSheetCommentFileActivity). Its list is not part of this
 * program yet; the tab shows empty.
 */
public class WorkSheetRecordFileFragment extends BaseTaskDetailTabFragment {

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
