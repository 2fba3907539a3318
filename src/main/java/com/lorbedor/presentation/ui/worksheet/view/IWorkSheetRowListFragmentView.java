/*
 * Declares the callbacks for a fragment that lists rows. It receives the results of adding,
 * linking, deleting and loading rows, the worksheet detail and share info, and a prompt to refresh
 * its buttons. There are two delete callbacks: deletesSuccess gets a row id, position and control,
 * while deleteRowSuccess gets only a position.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetRowListFragmentView extends IBaseView {
    void renderAddSuccess(ArrayList<WorksheetRecordListEntity> rows, WorkSheetRecordHistoryEntity entity);
    void showLoadMoreError(boolean error);
    void deletesSuccess(String rowId,int position, WorksheetTemplateControl control);
    /**
     * The rows just linked, with their JSON texts; needUpdateOriValue goes on with the event.
     */
    void newAddRowSuccess(ArrayList<WorksheetRecordListEntity> success,ArrayList<String> sourceValues,boolean needUpdateOriValue);
    void deleteRowSuccess(int position);
    /**
     * Passes on the needUpdateOriValue flag in the same way newAddRowSuccess does.
     */
    void deleteNewRowSuccess(ArrayList<WorksheetRecordListEntity> result, boolean needUpdateOriValue);
    /**
     * isLoadMore and hasMore arrive in the same call as the history entity, so the view learns the
     * paging state together with the rows.
     */
    void renderRowEntity(WorkSheetRecordHistoryEntity entity,boolean isLoadMore, boolean hasMore);
    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);

    /**
     * Receives two lists: the rows asked for and those matching the keywords.
     */
    void addSuccess(ArrayList<WorkSheetRelevanceRowData> result, ArrayList<WorkSheetRelevanceRowData> search);

    void refreshButtonShow();

    void addRelevanceRowData(WorkSheetRelevanceRowData relevanceRowData);

    void renderShareInfo(WorkSheetShareIds shareInfo);
}
