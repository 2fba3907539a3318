/*
 * Declares a presenter for picking related rows of a worksheet. search takes no arguments, so
 * whatever it searches for must come from state the implementation already holds. That state could
 * be, for example, values given earlier to setWorkSheetId, setSearchKey, setIsSearchMode or
 * initNeedId.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface ISelectRelevanceRowPresenter extends IPresenter {

    void initNeedId(String filterControlId, String filterCids, String rowId, String viewId, String keyword, String projectId, WorksheetTemplateControl control);

    void getWorkSheetDetailInfo(String worksheetId, String rowId);

    void setWorkSheetId(String workSheetId);

    void addRecord(WorkSheetRecordHistoryEntity historyEntity, boolean isFilterByWorkflow, int workflowType);

    void setSelectedDataList(ArrayList<WorksheetRecordListEntity> selectedDataList);

    void search();

    void getShareInfoByShareId(String cacheKey);

    void setSearchKey(String keyword);

    void setIsSearchMode(boolean isSearchMode);

    void getRelevanceRowByIdCheck(String controlId, String rowId, int position, String filterKey, String keyWord);
}
