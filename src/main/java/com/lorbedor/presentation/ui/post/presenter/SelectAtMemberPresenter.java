package com.lorbedor.presentation.ui.post.presenter;

import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectAtMemberPresenter;

/**
 * Presenter of the @-member picker: for now only what its Dagger module line needs, the view data
 * it is built from.
 */
public class SelectAtMemberPresenter<T extends IBaseView> extends BasePresenter<T> implements ISelectAtMemberPresenter {
    private final TaskViewData mTaskViewData;
    private final ScheduleViewData mScheduleViewData;
    private final WorksheetViewData mWorksheetViewData;

    public SelectAtMemberPresenter(TaskViewData taskViewData, ScheduleViewData scheduleViewData, WorksheetViewData worksheetViewData) {
        mTaskViewData = taskViewData;
        mScheduleViewData = scheduleViewData;
        mWorksheetViewData = worksheetViewData;
    }
}
