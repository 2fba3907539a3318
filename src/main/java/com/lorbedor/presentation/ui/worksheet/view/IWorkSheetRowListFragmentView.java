package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

/**
 * View contract for a fragment that lists rows, including newly added ones kept apart from
 * existing rows.
 */
public interface IWorkSheetRowListFragmentView extends IBaseView {
    void renderAddSuccess(ArrayList<WorksheetRecordListEntity> rows, WorkSheetRecordHistoryEntity entity);
    void showLoadMoreError(boolean isFirstPage);
    void deletesSuccess(String rowId,int position, WorksheetTemplateControl control);
    /**
     * filterRowIds come with the new rows. hasMore says whether more rows remain beyond this
     * result.
     */
    void newAddRowSuccess(ArrayList<WorksheetRecordListEntity> success,ArrayList<String> filterRowIds,boolean hasMore);
    void deleteRowSuccess(int position);
    void deleteNewRowSuccess(ArrayList<WorksheetRecordListEntity> result, boolean hasMore);
    void renderRowEntity(WorkSheetRecordHistoryEntity entity,boolean isFromNew, boolean hasMore);
    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);

    /**
     * Receives two lists: the full result and the search matches. The view decides which one to
     * show.
     */
    void addSuccess(ArrayList<WorkSheetRelevanceRowData> result, ArrayList<WorkSheetRelevanceRowData> search);

    void refreshButtonShow();

    void addRelevanceRowData(WorkSheetRelevanceRowData relevanceRowData);

    void renderShareInfo(WorkSheetShareIds shareInfo);
}
