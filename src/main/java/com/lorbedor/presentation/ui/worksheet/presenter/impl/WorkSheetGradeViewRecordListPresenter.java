package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.view.View;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;
import java.util.ArrayList;

/**
 * Not written yet: the methods of IWorkSheetGradeViewRecordListPresenter do nothing until the presenter gets its real members.
 */
public class WorkSheetGradeViewRecordListPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorkSheetGradeViewRecordListPresenter {
    private final WorksheetViewData mWorksheetViewData;
    private final WorkflowViewData mWorkflowViewData;

    public WorkSheetGradeViewRecordListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData) {
        mWorksheetViewData = worksheetViewData;
        mWorkflowViewData = workflowViewData;
    }

    @Override
    public void getWorkSheetFilters(String worksheetId, boolean isNeedChoose) {
    }

    @Override
    public void getWorkSheetFilters(String projectId, boolean isNeedChoose, boolean isFromCache) {
    }

    @Override
    public void setSpecialControlValue(WorksheetTemplateControl templateControl) {
    }

    @Override
    public void handleAddRowRelevance(WorkSheetRecordHistoryEntity historyEntity) {
    }

    @Override
    public void handleRecord(WorkSheetRecordHistoryEntity historyEntity) {
    }

    @Override
    public void getRelevanceMultipleWorkSheetDetailInfo(String worksheetId, WorksheetTemplateControl control, WorkSheetRowBtn btn, WorkSheetRelevanceRowData controlId) {
    }

    @Override
    public void startProcess(String rowId, ArrayList<String> workIds, WorkSheetRowBtn workSheetRowBtn) {
    }

    @Override
    public void getAppWorkSheetDetailInfo(String projectId, String workSheetId) {
    }

    @Override
    public void generateRecordTemplate(WorkSheetRecordHistoryEntity historyEntity, WorksheetTemplateEntity worksheetTemplateEntity, int newAddPosition, ArrayList<WorkSheetControlPermission> worksheetControlPermissions, WorkSheetView currentWorkSheetView, String projectId) {
    }

    @Override
    public void getRelevanceRowAndEdit(WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, WorkSheetRowBtn btn, int adapterPosition) {
    }

    @Override
    public void getRelevanceWorkSheetDetailInfo(String worksheetId, WorksheetTemplateControl control, WorkSheetRowBtn btn, boolean isEdit, RowDetailData rowDetailData) {
    }

    @Override
    public void deleteWorksheetView(WorkSheetView currentWorkSheetView, String worksheetId) {
    }

    @Override
    public void copyWorksheetView(String worksheetId, String worksheetName) {
    }

    @Override
    public void getWorkSheetRecordHistory(String worksheetId, String workSheetId, int pageIndex, int pageSize, String mSortColumnOrder, String mFilterArrayString, boolean mAscending, boolean mIsFromCache, int mWorkflowType, String mKeyword, String mFilterBy, ArrayList<WorkSheetControlPermission> controlPermissions, WorkSheetView currentWorkSheetView, WorksheetTemplateEntity worksheetTemplateEntity, String extra, int direction, ArrayList<WorksheetRecordListEntity> rows, String filterControlId, String filterCids) {
    }

    @Override
    public void updateRow(String worksheetId, String rowId, ArrayList<WorksheetTemplateControl> templateControls, ArrayList<Integer> position, String extra, String filterCids) {
    }

    @Override
    public void getViewPermission(String projectId, String worksheetId, String viewId) {
    }

    @Override
    public void getWorkSheetRecordHistory(String worksheetId, String workSheetId, int pageIndex, int pageSize, String mSortColumnOrder, String mFilterArrayString, boolean mAscending, boolean mIsFromCache, int mWorkflowType, String mKeyword, String mFilterBy, ArrayList<WorkSheetControlPermission> controlPermissions, WorkSheetView currentWorkSheetView, WorksheetTemplateEntity worksheetTemplateEntity, String extra, int direction, WorksheetRecordListEntity worksheetRecordListEntity, String filterControlId, String filterCids, String filterKey) {
    }

    @Override
    public void updateRowRelationRows(String controlId, String appId, String worksheetId, boolean isAdd, String rowId, String filterCids, String projectId) {
    }

    @Override
    public void updateRelRelRow(String worksheetId, String rowId, WorksheetTemplateControl control, String newOldValue, String projectId) {
    }

    @Override
    public WorksheetRecordListEntity getEntityFromAllDataById(ArrayList<WorksheetRecordListEntity> allData, String rowId) {
        return null;
    }

    @Override
    public void getClickRowDetailAndHandleButton(String rowId, WorksheetRecordListEntity worksheetRecordListEntity, String projectId, String worksheetId, WorkSheetRowBtn wsRowBtn) {
    }

    @Override
    public void getButtonInfo(String projectId, String appId, String worksheetId, String rowId, View imageView, WorksheetRecordListEntity workSheetRow) {
    }

    @Override
    public void getRelevanceRowById(WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, int i, WorkSheetRowBtn btn, WorksheetTemplateControl allControl) {
    }
}
