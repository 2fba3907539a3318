/*
 * Declares what a record-list view for one worksheet view has to offer. It takes paged rows, row
 * updates and additions, row buttons, relevance records and filter and sort settings. Some getters
 * read state back from the view, and their types match setTemplate and setWorksheetInfo. Filter
 * and sort each have a confirm method, a reset method and an isDefault check.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.view.View;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;

import java.util.ArrayList;
import java.util.List;

public interface INewWorkSheetViewRecordListView extends IBaseView {
    /**
     * Delivers one page of rows with its index, and isFirstAdd and hasNextPage are the only hints
     * about how this page relates to pages loaded before and after it.
     */
    void loadData(List<WorksheetRecordListEntity> rows, int pageIndex, boolean isFirstAdd, boolean hasNextPage);
    void updateRow(int rowPosition, WorksheetRecordListEntity worksheetRecord);
    boolean isMenuShowing();
    void intoErrorActivity(int errorCode, String msg);
    void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> list);
    void renderAddSuccess(ArrayList<WorksheetRecordListEntity> rows);
    void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> success, WorkSheetRecordHistoryEntity entity);
    void updateCurrentRelRowSuccess();
    void setTemplate(WorksheetTemplateEntity template);
    View getActivityRootView();
    void updateEntityName(String entityName);
    void deleteRowsSuccess();

    void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> rows, WorkSheetRecordHistoryEntity history);
    void updateRelRelRowSuccess();
    /**
     * Takes only a flag telling whether the failing page is the first one, with none of the code
     * or message that intoErrorActivity gets.
     */
    void showLoadMoreError(boolean isFirstPage);
    void renderWorkSheetViewBtns(ArrayList<WorkSheetRowBtn> rowBtns);
    void setWorksheetInfo(WorkSheetDetail workSheetDetailInfo);
    WorkSheetDetail getWorkSheetDetailInfo();
    void renderAppSetting(AppSetting appSetting);
    WorksheetTemplateEntity getTemplateEntity();
    /**
     * success is a boxed Boolean, so it may be null, and unboxing it without a check would throw a
     * NullPointerException.
     */
    void startProcessResult(Boolean success,WorkSheetRowBtn workSheetRowBtn);
    void renderRowBtns(ArrayList<WorkSheetRowBtn> list, View view, WorksheetRecordListEntity worksheetRecordListEntity);
    void updateCheckBoxSuccess(boolean isChecked,ArrayList<WorksheetTemplateControl> result);
    NewWorkSheetViewTabActivity.MyOnTouchListener getTouchListener();
    void renderMultipleRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control, WorkSheetRowBtn workSheetRowBtn,WorkSheetRelevanceRowData relevanceRowData);
    void renderRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control, WorkSheetRowBtn workSheetRowBtn, boolean hasEditPermission, RowDetailData currentRowDetailData);
    void renderViewPermissionIntoBatch(WorkSheetViewPermissionData viewPermissionData);
    void renderRelevanceRow(RowDetailData rowDetail, WorksheetTemplateControl control, WorkSheetRowBtn workSheetRowBtn, WorkSheetRelevanceRowData relevanceRowData);
    void viewPhoto();
    void renderRelevanceRowAndEdit(RowDetailData rowDetail, WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, WorkSheetRowBtn worksheetRecordListEntity);
    ArrayList<WorkSheetControlPermission> getWorkSheetPermissions();
    void makeFullIconMarginBottom();

    void setMoreItemVisible(int findPosition, boolean flag);

    void resetFilterAndRefresh();

    /**
     * Hands over the whole filter in one call: the items, the isOr and isRelationalVersion flags,
     * and isReset.
     */
    void confirmFilter(boolean isOr, boolean isRelationalVersion, ArrayList<WorkSheetFilterItem> items, boolean isReset);

    /**
     * sortControlId and isSortControlAsc arrive even when isDefaultListSort is set, so callers
     * always supply both values.
     */
    void confirmSort(boolean isDefaultListSort, String sortControlId, boolean isSortControlAsc);

    void resetSort();

    /**
     * Like isDefaultSort, this reads state back from the view instead of pushing data into it.
     */
    boolean isDefaultFilter();

    boolean isDefaultSort();
}
