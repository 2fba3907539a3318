package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;
import java.util.ArrayList;

/**
 * Not written yet: the methods of IWorkSheetStageViewRecordListPresenter do nothing until the presenter gets its real members.
 */
public class WorkSheetStageViewRecordListPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorkSheetStageViewRecordListPresenter {
    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetStageViewRecordListPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getAppWorkSheetDetailInfo(String workSheetId, String viewId) {
    }

    @Override
    public void getAllStageData(String workSheetId, String viewId, int limit, int pageSize, String appId, String viewId1, boolean isChecked, boolean isUp, int filterType, String appId1, String filterItemJsonStr, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView workSheetView, WorksheetTemplateEntity getWorksheetTemplateEntity, String keywords) {
    }

    @Override
    public void getStageMoreData(String workSheetId, String viewId, int nextPageIndex, int pageSize ,String appId, String viewId1, boolean isChecked, boolean isUp, int filterType, String appId1, String filterItemJsonStr, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView workSheetView, WorksheetTemplateEntity getWorksheetTemplateEntity, String keywords, WorkSheetRowStage stageEntity) {
    }

    @Override
    public void getRelevanceWorkSheetDetail(String workSheetId) {
    }

    @Override
    public void updateRowStage(String projectId, String workSheetId, WorkSheetRowStage stage1, String rowId, String viewId, WorksheetTemplateControl control1) {
    }

    @Override
    public void setSpecialControlValue(WorksheetTemplateControl control) {
    }
}
