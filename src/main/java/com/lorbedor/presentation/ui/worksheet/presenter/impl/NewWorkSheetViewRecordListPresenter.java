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
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;
import java.util.ArrayList;

/**
 * Not written yet: the methods of INewWorkSheetViewRecordListPresenter do nothing until the presenter gets its real members.
 */
public class NewWorkSheetViewRecordListPresenter<T extends IBaseView> extends BasePresenter<T> implements INewWorkSheetViewRecordListPresenter {
    private final WorksheetViewData mWorksheetViewData;
    private final WorkflowViewData mWorkflowViewData;
    private final CompanyViewData mCompanyViewData;

    public NewWorkSheetViewRecordListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData, CompanyViewData companyViewData) {
        mWorksheetViewData = worksheetViewData;
        mWorkflowViewData = workflowViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getAppSetting() {
    }

    @Override
    public void startProcess(String rowId, ArrayList<String> workIds, WorkSheetRowBtn workSheetRowBtn, boolean isExport) {
    }

    @Override
    public void getRelevanceWorkSheetDetailInfo(String worksheetId, WorksheetTemplateControl control, WorkSheetRowBtn btn, boolean isEdit, RowDetailData rowDetailData) {
    }

    @Override
    public void getButtonInfo(String projectId, String appId, String worksheetId, String rowId, View imageView, WorksheetRecordListEntity workSheetRow) {
    }

    @Override
    public void getWorkSheetViewButtonInfo(String projectId, String worksheetId, String viewId, String rowId) {
    }

    @Override
    public void getRelevanceMultipleWorkSheetDetailInfo(String worksheetId, WorksheetTemplateControl control, WorkSheetRowBtn btn, WorkSheetRelevanceRowData controlId) {
    }

    @Override
    public void getRelevanceRowById(WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, int i, WorkSheetRowBtn btn, WorksheetTemplateControl allControl) {
    }

    @Override
    public void addRecord(WorkSheetRecordHistoryEntity historyEntity, WorkSheetView currentWorkSheetView, ArrayList<WorkSheetControlPermission> worksheetControlPermissions) {
    }

    @Override
    public void getRelevanceRowAndEdit(WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, WorkSheetRowBtn btn, int adapterPosition) {
    }

    @Override
    public void deleteWorksheetRows(String rowId, ArrayList<WorksheetRecordListEntity> rows, String worksheetId, String isDeleteAttachments, String projectId) {
    }

    @Override
    public void getWorkSheetRecordHistory(String projectId, String appId, int page, int pageSize, String orderColumn, String filterArrayString, boolean ascending, boolean isFilterByWorkflow, int workflowType, String searchKey, String viewId, ArrayList<WorkSheetControlPermission> worksheetControlPermissions, WorkSheetView currentWorkSheetView, WorksheetTemplateEntity worksheetTemplateEntity) {
    }

    @Override
    public void getViewPermission(String projectId, String worksheetId, String viewId) {
    }

    @Override
    public void getViewFieldPermission(String projectId, String worksheetId, String viewId) {
    }

    @Override
    public void updateCurrentRelationRows(String controlId, String appId, String worksheetId, boolean isAdd, String rowId, String filterCids, String projectId) {
    }

    @Override
    public void handleAddRowRelevance(WorkSheetRecordHistoryEntity worksheetRecordHistoryEntity, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView currentWorkSheetView) {
    }

    @Override
    public void handleRecord(WorkSheetRecordHistoryEntity historyEntity) {
    }

    @Override
    public void updateRow(String worksheetId, String rowId, ArrayList<WorksheetTemplateControl> templateControls, ArrayList<Integer> position, String filterControlId, String filterCids, boolean isRefresh) {
    }

    @Override
    public void updateRowRelationRows(String controlId, String appId, String worksheetId, boolean isAdd, String rowId, String filterCids, String projectId) {
    }

    @Override
    public void updateRelRelRow(String worksheetId, String rowId, WorksheetTemplateControl control, String newOldValue, String projectId) {
    }

    @Override
    public void updateLocalRow(int clickPosition, WorksheetRecordListEntity data, ArrayList<WorksheetTemplateControl> worksheetTemplateControls, WorkSheetView currentWorkSheetView, ArrayList<WorkSheetControlPermission> worksheetControlPermissions) {
    }
}
