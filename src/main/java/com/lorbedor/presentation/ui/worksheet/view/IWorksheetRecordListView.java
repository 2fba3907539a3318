/*
 * Declares a record-list view contract that shares loadData, updateRow, intoErrorActivity,
 * renderAddSuccess, setTemplate, updateEntityName, showLoadMoreError, setWorksheetInfo and
 * setMoreItemVisible with INewWorkSheetViewRecordListView. It adds saved filter lists, filter
 * creation and refresh, a filter dialog, and worksheet transfer and deletion.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface IWorksheetRecordListView extends IBaseView {
    void loadData(List<WorksheetRecordListEntity> rows, int pageIndex, boolean isFirstAdd, boolean hasNextPage);
    void updateRow(int rowPosition, WorksheetRecordListEntity worksheetRecord);
    /**
     * isChecked is an int rather than a boolean, so the implementation decides which values mean
     * checked.
     */
    void updateValue(int rowPosition, int isChecked, WorksheetRecordListEntity worksheetRecord);
    void intoErrorActivity(int errorCode, String msg);

    void renderAddSuccess(ArrayList<WorksheetRecordListEntity> rows);
    void setTemplate(WorksheetTemplateEntity template);
    void updateEntityName(String entityName);

    void showLoadMoreError(boolean isFirstPage);
    void setWorksheetInfo(WorkSheetDetail workSheetDetail);
    void renderWorkSheetFilters(ArrayList<WorkSheetFilterList> filterLists);

    void createFilterSuccess(WorkSheetFilterList filterList);

    void refreshFilterList();
    /**
     * projectId is a boxed Integer, so it may be null.
     */
    void showTransferDialog(Integer projectId, String entityId);

    void showDeleteWorksheetSuccess();
    void refreshFilterData(WorksheetRecordFilter filter);
    void showFilterDialog();
    void setMoreItemVisible(int findPosition, boolean visible);
}
