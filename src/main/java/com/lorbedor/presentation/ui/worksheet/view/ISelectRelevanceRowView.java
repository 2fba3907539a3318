package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.domain.viewdata.worksheet.vm.WorksheetRecordListEntityVM;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that picks rows of a worksheet to link: the paged rows, the worksheet they come
 * from, and the sort and filter it asks the rows with.
 */
public interface ISelectRelevanceRowView extends IBaseLoadMoreView<WorksheetRecordListEntityVM> {

    /**
     * The rows last loaded without a search key.
     */
    void setOrginDatalist(List<WorksheetRecordListEntityVM> list);

    void setTemplate(WorksheetTemplateEntity templates);

    void setWorkSheetDetail(WorkSheetDetail workSheetDetail);

    /**
     * The worksheet to pick from has loaded; the rows load after it.
     */
    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);

    String getSortJsonString();

    String getFilterControlItemsJson();

    void renderAppDetail(AppDetailData appDetailData);

    void renderShareInfo(WorkSheetShareIds workSheetShareIds);

    void addRelevanceRowData(WorkSheetRelevanceRowData data, ArrayList<WorksheetTemplateControl> controls);

    ArrayList<WorksheetRecordListEntity> getSelectedList();

    /**
     * The raw JSON of each row of the page, in the order of the page's rows.
     */
    void setDatas(String[] data, int pageIndex);

    void setRelationControls(ArrayList<WorksheetTemplateControl> controls);

    void renderAddSuccess(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, boolean isAutoSubmit, int autoCount);

    void showNoPermission();
}
