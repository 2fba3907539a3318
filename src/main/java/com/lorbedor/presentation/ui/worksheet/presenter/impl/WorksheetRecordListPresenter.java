package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetMember;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;
import java.util.ArrayList;

/**
 * Not written yet: the methods of IWorksheetRecordListPresenter do nothing until the presenter gets its real members.
 */
public class WorksheetRecordListPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorksheetRecordListPresenter {
    private final WorksheetViewData mWorksheetViewData;

    public WorksheetRecordListPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getWorksheetInfo(String worksheetId) {
    }

    @Override
    public void exitWorksheet(String commonId, ArrayList<WorksheetMember> members) {
    }

    @Override
    public void deleteWorksheet(String worksheetId) {
    }

    @Override
    public void getWorkSheetFilters(String worksheetId, boolean isTemp) {
    }

    @Override
    public void getWorkSheetFilters(String worksheetId, boolean isTemp, boolean isSingleWorksheet) {
    }

    @Override
    public void getOwnRowCount(String worksheetId, ArrayList<WorksheetMember> members) {
    }

    @Override
    public void createFilter(String workSheetId, ArrayList<WorkSheetFilterItem> items, int filterType, String name, String oldViewId) {
    }

    @Override
    public void updateRow(int position, WorksheetRecordListEntity recordListEntity, ArrayList<WorksheetTemplateControl> templateControlList) {
    }

    @Override
    public void addRecord(WorkSheetRecordHistoryEntity entity) {
    }

    @Override
    public void getWorkSheetRecordHistory(String workSheetId, String viewId, int index, int pageSize, String keywords, String sortControlId, boolean isAsc, boolean isTemp, int filterType, String appId, String filterItemJsonStr, WorkSheetView workSheetView, WorksheetTemplateEntity worksheetTemplateEntity) {
    }

    @Override
    public void getOwnCount(String customWorkSheetId, int itemCount, ArrayList<WorksheetMember> members, String viewId) {
    }
}
