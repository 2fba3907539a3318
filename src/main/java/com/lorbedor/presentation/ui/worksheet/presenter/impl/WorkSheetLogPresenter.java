/*
 * Fetches one row's change log and hands it to the view. The request goes through the worksheet
 * view data, passes through RxUtil's commonWithDialog transformer, and is bound to the presenter's
 * destroy event before the list reaches renderRowLogs.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetRowLog;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetLogView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * The change log of a row, as the server kept it on each update.
 */
public class WorkSheetLogPresenter<T extends IWorkSheetLogView> extends BasePresenter<T> implements IWorkSheetLogPresenter {
    /**
     * Source of the row-log request; set once by the constructor.
     */
    private final WorksheetViewData mWorksheetViewData;
    private final TaskViewData mTaskViewData;

    public WorkSheetLogPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData) {
        mWorksheetViewData = worksheetViewData;
        mTaskViewData = taskViewData;
    }

    @Override
    public void getRowLogs(String workSheetId, String rowId) {
        // Only onNext is overridden, so failures are left to SimpleSubscriber's own handling. The
        // view gets the list as the server returned it, in the server's order.
        mWorksheetViewData.getRowLogs(workSheetId, rowId)
                .compose(RxUtil.<ArrayList<WorkSheetRowLog>>commonWithDialog(mView))
                .compose(this.<ArrayList<WorkSheetRowLog>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetRowLog>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetRowLog> logs) {
                        mView.renderRowLogs(logs);
                    }
                });
    }
}
