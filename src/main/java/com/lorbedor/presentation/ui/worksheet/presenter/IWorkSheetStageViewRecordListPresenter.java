/*
 * Declares what the stage view's record list asks of its presenter, on top of IPresenter: loading
 * the sheet detail, loading stage data first in full and then by page, updating a row's stage and
 * setting a control's special value.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IWorkSheetStageViewRecordListPresenter extends IPresenter {
    void getAppWorkSheetDetailInfo(String workSheetId, String viewId);

    void getAllStageData(String workSheetId, String viewId, int limit, int pageSize, String appId, String viewId1, boolean isChecked, boolean isUp, int filterType, String appId1, String filterItemJsonStr, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView workSheetView, WorksheetTemplateEntity templateEntity, String keywords);

    /**
     * Takes the same arguments as getAllStageData, except that nextPageIndex replaces limit and a
     * trailing WorkSheetRowStage is added, which the first load does not take.
     */
    void getStageMoreData(String workSheetId, String viewId, int nextPageIndex, int pageSize ,String appId, String viewId1, boolean isChecked, boolean isUp, int filterType, String appId1, String filterItemJsonStr, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView workSheetView, WorksheetTemplateEntity templateEntity, String keywords, WorkSheetRowStage stageEntity);

    void getRelevanceWorkSheetDetail(String workSheetId);

    void updateRowStage(String projectId, String workSheetId, WorkSheetRowStage stage, String rowId, String viewId, WorksheetTemplateControl groupControl);

    void setSpecialControlValue(WorksheetTemplateControl control);
}
