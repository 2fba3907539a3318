/*
 * Declares the operations a presenter for a worksheet view's record list must support. These cover
 * loading pages of records, reading view and field permissions, and running row buttons and
 * processes. They also cover deleting and updating rows and working with related rows. Every
 * method returns void, so a result must reach the caller by some other path than a return value.
 * Several methods take the current view, the template and the permission list together, so callers
 * must have those objects at hand before calling them.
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

public interface INewWorkSheetViewRecordListPresenter extends IPresenter {
    void getAppSetting();
    void startProcess(String rowId, ArrayList<String> workIds, WorkSheetRowBtn workSheetRowBtn, boolean isExport);
    void getRelevanceWorkSheetDetailInfo(String worksheetId, WorksheetTemplateControl control, WorkSheetRowBtn btn, boolean isEdit, RowDetailData rowDetailData);

    /**
     * The Android View parameter ties this call to the UI layer, unlike the other lookups, which
     * take only identifiers and data objects.
     */
    void getButtonInfo(String projectId, String appId, String worksheetId, String rowId, View imageView, WorksheetRecordListEntity workSheetRow);

    void getWorkSheetViewButtonInfo(String projectId, String worksheetId, String viewId, String rowId);

    void getRelevanceMultipleWorkSheetDetailInfo(String worksheetId, WorksheetTemplateControl control, WorkSheetRowBtn btn, WorkSheetRelevanceRowData controlId);

    /**
     * The int i sits between the relevance row data and the button. allControl has the same type
     * as control, so the compiler cannot catch the two being swapped.
     */
    void getRelevanceRowById(WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, int i, WorkSheetRowBtn btn, WorksheetTemplateControl allControl);

    void addRecord(WorkSheetRecordHistoryEntity historyEntity, WorkSheetView currentWorkSheetView, ArrayList<WorkSheetControlPermission> worksheetControlPermissions);

    void getRelevanceRowAndEdit(WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, WorkSheetRowBtn btn, int adapterPosition);

    void deleteWorksheetRows(String rowId, ArrayList<WorksheetRecordListEntity> rows, String worksheetId, String isDeleteAttachments, String projectId);

    /**
     * Paging is set by page and pageSize, and sorting by orderColumn and ascending. Filtering uses
     * filterArrayString, searchKey, viewId and the workflow flag and type. The last three
     * arguments pass the permission list, the view and the template along with them.
     */
    void getWorkSheetRecordHistory(String projectId, String appId, int page, int pageSize, String orderColumn, String filterArrayString, boolean ascending, boolean isFilterByWorkflow, int workflowType, String searchKey, String viewId, ArrayList<WorkSheetControlPermission> worksheetControlPermissions, WorkSheetView currentWorkSheetView, WorksheetTemplateEntity worksheetTemplateEntity);

    void getViewPermission(String projectId, String worksheetId, String viewId);

    void getViewFieldPermission(String projectId, String worksheetId, String viewId);

    /**
     * updateCurrentRelationRows and updateRowRelationRows share exactly the same parameter list,
     * so a call to one can be switched to the other with no compile error.
     */
    void updateCurrentRelationRows(String controlId, String appId, String worksheetId, boolean isAdd, String rowId, String filterCids, String projectId);

    void handleAddRowRelevance(WorkSheetRecordHistoryEntity worksheetRecordHistoryEntity,  ArrayList<WorkSheetControlPermission> permissions, WorkSheetView currentWorkSheetView);

    void handleRecord(WorkSheetRecordHistoryEntity historyEntity);

    void updateRow(String worksheetId, String rowId, ArrayList<WorksheetTemplateControl> templateControls, ArrayList<Integer> position, String filterControlId, String filterCids, boolean isRefresh);

    void updateRowRelationRows(String controlId, String appId, String worksheetId, boolean isAdd, String rowId, String filterCids, String projectId);

    void updateRelRelRow(String worksheetId, String rowId, WorksheetTemplateControl control, String newOldValue, String projectId);

    void updateLocalRow(int clickPosition, WorksheetRecordListEntity data, ArrayList<WorksheetTemplateControl> worksheetTemplateControls, WorkSheetView currentWorkSheetView, ArrayList<WorkSheetControlPermission> worksheetControlPermissions);
}
