package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;
import java.util.ArrayList;

/**
 * Not written yet: the methods of IWorkSheetBtnListPresenter do nothing until the presenter gets its real members.
 */
public class WorkSheetBtnListPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorkSheetBtnListPresenter {
    private final WorksheetViewData mWorksheetViewData;
    private final APKViewData mApkViewData;
    private final WorkflowViewData mWorkflowViewData;

    public WorkSheetBtnListPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData, WorkflowViewData workflowViewData) {
        mWorksheetViewData = worksheetViewData;
        mApkViewData = apkViewData;
        mWorkflowViewData = workflowViewData;
    }

    @Override
    public void startProcess(String rowId, ArrayList<String> workIds, WorkSheetRowBtn workSheetRowBtn) {
    }

    @Override
    public void getButtonInfo(String projectId, String appId, String worksheetId, String rowId) {
    }

    @Override
    public void deleteRow(String worksheetId, String rowId, String deleteAttachment, String filterKey) {
    }
}
