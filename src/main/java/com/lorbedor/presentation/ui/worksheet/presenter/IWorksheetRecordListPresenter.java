/*
 * Declares what a worksheet's record list asks of its presenter, on top of IPresenter: sheet info,
 * leaving or deleting the sheet, filters and filter creation, owner counts, updating the row at a
 * list position, adding a record and paging the record history.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetMember;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IWorksheetRecordListPresenter extends IPresenter {
    void getWorksheetInfo(String worksheetId);

    void exitWorksheet(String commonId, ArrayList<WorksheetMember> members);

    void deleteWorksheet(String worksheetId);

    /**
     * 获取当前筛选
     * @param worksheetId
     */
    void getWorkSheetFilters(String worksheetId, boolean isTemp);

    /**
     * This overload adds isSingleWorksheet. Its first two parameters are the same as in the
     * two-argument form above.
     */
    void getWorkSheetFilters(String worksheetId, boolean isTemp, boolean isSingleWorksheet);

    void getOwnRowCount(String worksheetId, ArrayList<WorksheetMember> members);

    /**
     * 创建筛选
     * @param name
     */
    void createFilter(String workSheetId, ArrayList<WorkSheetFilterItem> items, int filterType, String name, String oldViewId);

    /**
     * 修改本地收到添加按钮影响
     * @param recordListEntity
     * @param templateControlList
     */
    void updateRow(int position, WorksheetRecordListEntity recordListEntity, ArrayList<WorksheetTemplateControl> templateControlList);

    void addRecord(WorkSheetRecordHistoryEntity entity);

    /**
     * Pages by index and pageSize. Sorting comes from sortControlId and isAsc, and filters arrive
     * both as filterType and as a JSON string.
     */
    void getWorkSheetRecordHistory(String workSheetId, String viewId, int index, int pageSize, String keywords, String sortControlId, boolean isAsc, boolean isTemp, int filterType, String appId, String filterItemJsonStr, WorkSheetView workSheetView, WorksheetTemplateEntity worksheetTemplateEntity);

    /**
     * Unlike getOwnRowCount, this also takes itemCount and viewId.
     */
    void getOwnCount(String customWorkSheetId, int itemCount, ArrayList<WorksheetMember> members, String viewId);
}
