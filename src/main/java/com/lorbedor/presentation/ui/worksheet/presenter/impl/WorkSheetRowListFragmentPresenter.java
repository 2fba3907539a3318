package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;
import java.util.ArrayList;

/**
 * Not written yet: the methods of IWorkSheetRowListFragmentPresenter do nothing until the presenter gets its real members.
 */
public class WorkSheetRowListFragmentPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorkSheetRowListFragmentPresenter {
    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetRowListFragmentPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, WorksheetTemplateControl control, boolean needCount, WorksheetTemplateEntity templateEntity) {
    }

    @Override
    public void getWrokSheetTemplate(String appId, String viewId) {
    }

    @Override
    public void setFourSpecialValue(WorksheetRecordListEntity worksheetRecordListEntity, WorksheetTemplateControl worksheetTemplateControl) {
    }

    @Override
    public void setThirdSpecialValue(WorksheetRecordListEntity worksheetRecordListEntity, WorksheetTemplateControl worksheetTemplateControl) {
    }

    @Override
    public void setSpecialSubValue(WorksheetRecordListEntity worksheetRecordListEntity, WorksheetTemplateControl worksheetTemplateControl) {
    }

    @Override
    public void getShareInfoByShareId(String shareId) {
    }

    @Override
    public void addRecord(WorkSheetRecordHistoryEntity historyEntity) {
    }

    @Override
    public void deleteRow(String rowId, String worksheetId, WorksheetTemplateControl control, int position, String sortId, String keywords) {
    }

    @Override
    public void upodateRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, ArrayList<WorksheetRecordListEntity> sourceEntities, String viewId, String appId, ArrayList<String> addedRowId, WorkSheetRecordHistoryEntity recordHistoryEntity, WorksheetTemplateControl control, String sortId, String keywords, boolean needCount) {
    }

    @Override
    public void addRow(String worksheetId, String viewId, WorksheetTemplateControl control, ArrayList<String> rowIds, ArrayList<WorksheetRecordListEntity> sourceEntities, String sortId, String keywords) {
    }

    @Override
    public void getRelevanceRowByIdCheck(String workSheetId, String rowId, int position, String appId, String viewId) {
    }
}
