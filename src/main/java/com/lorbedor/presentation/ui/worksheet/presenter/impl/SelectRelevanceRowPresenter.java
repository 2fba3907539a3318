package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.domain.viewdata.worksheet.vm.WorksheetRecordListEntityVM;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectRelevanceRowView;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Not written yet: the methods of ISelectRelevanceRowPresenter do nothing until the presenter gets its real members.
 */
public class SelectRelevanceRowPresenter<T extends ISelectRelevanceRowView> extends BaseLoadMorePresenter<T, WorksheetRecordListEntityVM> implements ISelectRelevanceRowPresenter {
    private final WorksheetViewData mWorksheetViewData;
    private final APKViewData mApkViewData;

    public SelectRelevanceRowPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData) {
        mWorksheetViewData = worksheetViewData;
        mApkViewData = apkViewData;
    }

    @Override
    public Observable<List<WorksheetRecordListEntityVM>> onFetchListData() {
        return Observable.empty();
    }

    @Override
    public void initNeedId(String filterControlId, String filterCids, String rowId, String viewId, String keyword, String projectId, WorksheetTemplateControl control) {
    }

    @Override
    public void getWorkSheetDetailInfo(String worksheetId, String rowId) {
    }

    @Override
    public void setWorkSheetId(String workSheetId) {
    }

    @Override
    public void addRecord(WorkSheetRecordHistoryEntity historyEntity, boolean isFilterByWorkflow, int workflowType) {
    }

    @Override
    public void setSelectedDataList(ArrayList<WorksheetRecordListEntity> selectedDataList) {
    }

    @Override
    public void search() {
    }

    @Override
    public void getShareInfoByShareId(String cacheKey) {
    }

    @Override
    public void setSearchKey(String keyword) {
    }

    @Override
    public void setIsSearchMode(boolean isSearchMode) {
    }

    @Override
    public void getRelevanceRowByIdCheck(String controlId, String rowId, int position, String filterKey, String keyWord) {
    }
}
