/*
 * Contract between a worksheet's grade (structure) view screen and whatever drives it. The render
 * and success callbacks deliver the loaded worksheet, the grouped rows, filters, relation data and
 * the results of view and row actions. The three getters let the driver read back the screen's
 * current worksheet, view and template. Paging runs through pageIndex and hasMore in
 * renderGradeRows, and showLoadError reports the page that failed.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.view.View;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

/**
 * A grade (structure) view of a worksheet's rows: the rows grouped by the view's rating field.
 */
public interface IWorkSheetGradeViewRecordListView extends IBaseView {
    /**
     * Delivers the worksheet whose rows the screen groups.
     */
    void renderWorkSheetDetail(WorkSheetDetail detail);

    /**
     * The rows loaded so far (rows), grouped by the grade field, one group per grade from the
     * highest, the rows without one last.
     */
    void renderGradeRows(ArrayList<WorkSheetRowStage> grades, ArrayList<WorksheetRecordListEntity> rows, int pageIndex, boolean hasMore);

    /**
     * pageIndex is the page whose load failed.
     */
    void showLoadError(int pageIndex);

    void renderWorkSheetFilters(ArrayList<WorkSheetFilterList> filters, boolean isNeedChoose);

    void renderSpecialControlValue(WorksheetTemplateControl control);

    /**
     * Delivers the affected rows together with the history entity of the action;
     * handleRecordSuccess below takes the same pair.
     */
    void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> rows, WorkSheetRecordHistoryEntity historyEntity);

    void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> rows, WorkSheetRecordHistoryEntity historyEntity);

    /**
     * The rows just created, as the view shows them, to be put at newAddPosition.
     */
    void renderNewRecords(ArrayList<WorksheetRecordListEntity> rows, int newAddPosition);

    /**
     * Counterpart of renderRelevanceWorkSheetDetail for multiple relations. It carries the
     * relation row data in place of an edit flag and a row detail.
     */
    void renderMultipleRelevanceWorkSheetDetail(WorkSheetDetail detail, WorksheetTemplateControl control, WorkSheetRowBtn btn, WorkSheetRelevanceRowData rowData);

    void renderRelevanceWorkSheetDetail(WorkSheetDetail detail, WorksheetTemplateControl control, WorkSheetRowBtn btn, boolean isEdit, RowDetailData rowDetailData);

    void renderRelevanceRowAndEdit(RowDetailData rowDetail, WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, WorkSheetRowBtn btn);

    void renderRelevanceRow(RowDetailData rowDetail, WorksheetTemplateControl control, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relevanceRowData);

    /**
     * started is boxed, so the screen has to handle null as well as true or false.
     */
    void startProcessResult(Boolean started, WorkSheetRowBtn btn);

    void deleteViewSuccess(WorkSheetView view);

    void copyViewSuccess(WorkSheetView view);

    /**
     * A row saved: the rows at the positions show it as saved.
     */
    void updateRowSuccess(WorksheetRecordListEntity row, ArrayList<Integer> positions);

    /**
     * Unlike updateRowSuccess, this takes no positions, only the row.
     */
    void updateLocalRow(WorksheetRecordListEntity row);

    void renderViewPermission(WorkSheetViewPermissionData permission);

    void updateRelRelRowSuccess();

    void renderClickRowDetail(RowDetailData rowDetail, WorksheetRecordListEntity row, WorkSheetRowBtn btn);

    void renderRowBtns(ArrayList<WorkSheetRowBtn> buttons, View view, WorksheetRecordListEntity row);

    /**
     * This getter and the two below hand the driver whatever the screen currently holds.
     */
    WorkSheetDetail getWorkSheetDetailInfo();

    WorkSheetView getCurrentWorkSheetView();

    WorksheetTemplateEntity getTemplateEntity();
}
