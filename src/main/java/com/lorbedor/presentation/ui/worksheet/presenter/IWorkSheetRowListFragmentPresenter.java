/*
 * Declares what the linked-row list fragment asks of its presenter, on top of IPresenter: loading
 * a row's linked rows and the sheet template, filling special values on list entities, and adding,
 * deleting or linking rows. Several methods have the same name and parameter types as methods in
 * the record-detail presenter, so a class implementing both interfaces would need only one body
 * for each such pair.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IWorkSheetRowListFragmentPresenter extends IPresenter {

    /**
     * The sixth parameter is isLoadMore here but needCount in the detail presenter. The types
     * match, so a class implementing both interfaces must serve both meanings in one method.
     */
    void getRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, WorksheetTemplateControl control, boolean isLoadMore, WorksheetTemplateEntity templateEntity);

    void getWrokSheetTemplate(String appId, String workSheetId);

    /**
     * This method and the next two all take the same entity-and-control pair and return nothing.
     * Their effect therefore reaches the caller only through those arguments or the view.
     */
    void setFourSpecialValue(WorksheetRecordListEntity worksheetRecordListEntity, WorksheetTemplateControl worksheetTemplateControl);

    void setThirdSpecialValue(WorksheetRecordListEntity worksheetRecordListEntity, WorksheetTemplateControl worksheetTemplateControl);

    void setSpecialSubValue(WorksheetRecordListEntity worksheetRecordListEntity, WorksheetTemplateControl worksheetTemplateControl);

    void getShareInfoByShareId(String shareId);

    void addRecord(WorkSheetRecordHistoryEntity historyEntity);

    /**
     * Deletes the linked row rowId of worksheetId (given first, as in the other presenters).
     */
    void deleteRow(String worksheetId, String rowId, WorksheetTemplateControl control, int position, String appId, String viewId);

    /**
     * Links (isTemp) or unlinks sourceEntities; addedRowId holds the linked rows' JSON texts,
     * sortId and keywords the workflow's instance and work ids, needCount whether to upload.
     */
    void upodateRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, ArrayList<WorksheetRecordListEntity> sourceEntities, String viewId, String appId, ArrayList<String> addedRowId, WorkSheetRecordHistoryEntity recordHistoryEntity, WorksheetTemplateControl control, String sortId, String keywords, boolean needCount);

    void addRow(String worksheetId, String viewId, WorksheetTemplateControl control, ArrayList<String> rowIds, ArrayList<WorksheetRecordListEntity> sourceEntities, String sortId, String keywords);

    void getRelevanceRowByIdCheck(String workSheetId, String rowId, int position, String appId, String viewId);
}
