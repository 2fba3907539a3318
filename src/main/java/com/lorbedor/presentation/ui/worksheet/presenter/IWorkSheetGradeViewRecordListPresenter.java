/*
 * Declares the operations a presenter for a worksheet's grade view record list must support. These
 * run from loading filters and pages of records to deleting and copying views, and working with
 * related rows and row buttons. getEntityFromAllDataById is the only method that returns a value;
 * every other call returns nothing to its caller. Several names are overloaded, and Java picks the
 * overload at compile time from the argument count and types.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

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
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IWorkSheetGradeViewRecordListPresenter extends IPresenter {
    /**
     * The two getWorkSheetFilters overloads differ only by the extra isFromCache flag, so a
     * two-argument call resolves to this one and a three-argument call to the next. Their first
     * parameters are named worksheetId and projectId.
     */
    void getWorkSheetFilters(String worksheetId, boolean isNeedChoose);

    void getWorkSheetFilters(String projectId, boolean isNeedChoose, boolean isFromCache);

    void setSpecialControlValue(WorksheetTemplateControl templateControl);

    void handleAddRowRelevance(WorkSheetRecordHistoryEntity historyEntity);

    void handleRecord(WorkSheetRecordHistoryEntity historyEntity);

    void getRelevanceMultipleWorkSheetDetailInfo(String worksheetId, WorksheetTemplateControl control, WorkSheetRowBtn btn, WorkSheetRelevanceRowData controlId);

    void startProcess(String rowId, ArrayList<String> workIds, WorkSheetRowBtn workSheetRowBtn);

    void getAppWorkSheetDetailInfo(String projectId, String workSheetId);

    void generateRecordTemplate(WorkSheetRecordHistoryEntity historyEntity, WorksheetTemplateEntity worksheetTemplateEntity, int newAddPosition, ArrayList<WorkSheetControlPermission> worksheetControlPermissions, WorkSheetView currentWorkSheetView, String projectId);

    void getRelevanceRowAndEdit(WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, WorkSheetRowBtn btn, int adapterPosition);

    void getRelevanceWorkSheetDetailInfo(String worksheetId, WorksheetTemplateControl control, WorkSheetRowBtn btn, boolean isEdit, RowDetailData rowDetailData);

    void deleteWorksheetView(WorkSheetView currentWorkSheetView, String worksheetId);

    void copyWorksheetView(String worksheetId, String worksheetName);

    /**
     * This overload takes a list of rows, while the one below takes a single record entity and an
     * extra filterKey, so passing a list or an entity decides which one is called.
     */
    void getWorkSheetRecordHistory(String worksheetId, String workSheetId, int pageIndex, int pageSize, String mSortColumnOrder, String mFilterArrayString, boolean mAscending, boolean mIsFromCache, int mWorkflowType, String mKeyword, String mFilterBy, ArrayList<WorkSheetControlPermission> controlPermissions, WorkSheetView currentWorkSheetView, WorksheetTemplateEntity worksheetTemplateEntity, String extra, int direction, ArrayList<WorksheetRecordListEntity> rows, String filterControlId, String filterCids);

    void updateRow(String worksheetId, String rowId, ArrayList<WorksheetTemplateControl> templateControls, ArrayList<Integer> position, String extra, String filterCids);

    void getViewPermission(String projectId, String worksheetId, String viewId);

    /**
     * With twenty arguments in a fixed order, mostly Strings, the compiler does not catch strings
     * passed in the wrong order. The ints pageIndex, pageSize, mWorkflowType and direction can
     * also be swapped unnoticed.
     */
    void getWorkSheetRecordHistory(String worksheetId, String workSheetId, int pageIndex, int pageSize, String mSortColumnOrder, String mFilterArrayString, boolean mAscending, boolean mIsFromCache, int mWorkflowType, String mKeyword, String mFilterBy, ArrayList<WorkSheetControlPermission> controlPermissions, WorkSheetView currentWorkSheetView, WorksheetTemplateEntity worksheetTemplateEntity, String extra, int direction, WorksheetRecordListEntity worksheetRecordListEntity, String filterControlId, String filterCids, String filterKey);

    void updateRowRelationRows(String controlId, String appId, String worksheetId, boolean isAdd, String rowId, String filterCids, String projectId);

    void updateRelRelRow(String worksheetId, String rowId, WorksheetTemplateControl control, String newOldValue, String projectId);

    WorksheetRecordListEntity getEntityFromAllDataById(ArrayList<WorksheetRecordListEntity> allData, String rowId);

    void getClickRowDetailAndHandleButton(String rowId, WorksheetRecordListEntity worksheetRecordListEntity, String projectId, String worksheetId, WorkSheetRowBtn wsRowBtn);

    void getButtonInfo(String projectId, String appId, String worksheetId, String rowId, View imageView, WorksheetRecordListEntity workSheetRow);

    /**
     * getButtonInfo and getRelevanceRowById have the same signatures as in
     * INewWorkSheetViewRecordListPresenter but are declared separately here, so changing one
     * interface leaves the other as it is.
     */
    void getRelevanceRowById(WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, int i, WorkSheetRowBtn btn, WorksheetTemplateControl allControl);
}
