package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

/**
 * A stage (kanban) view of a worksheet's rows: one page per value of the view's group field.
 */
public interface IWorkSheetStageViewRecordListView extends IBaseView {
    /**
     * The worksheet with its template, and the fields the account may not change in the view.
     */
    void renderWorkSheetDetail(WorkSheetDetail detail, ArrayList<WorkSheetControlPermission> permissions);

    void renderStages(ArrayList<WorkSheetRowStage> stages);

    /**
     * The next page of a stage's rows (already added to the stage).
     */
    void renderStageMoreData(WorkSheetRowStage stage, ArrayList<WorksheetRecordListEntity> rows);

    void showStageLoadError(WorkSheetRowStage stage);

    /**
     * The worksheet that the view's relation group field links to (its rows are the stages).
     */
    void renderRelevanceWorkSheetDetail(WorkSheetDetail detail);

    /**
     * The row rowId now holds the stage's value.
     */
    void updateRowStageSuccess(String rowId, WorkSheetRowStage stage);

    /**
     * A changed control, its value formatted as the cards show it.
     */
    void renderSpecialControlValue(WorksheetTemplateControl control);
}
