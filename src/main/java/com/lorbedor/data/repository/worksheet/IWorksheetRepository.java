package com.lorbedor.data.repository.worksheet;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowLog;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowShareUrl;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;

import java.util.ArrayList;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * The server's worksheets, their views, rows and reports.
 */
public interface IWorksheetRepository {

    /**
     * A worksheet with its template. getTemplate and getViews say whether the template and the
     * worksheet's views are wanted; appId may be null.
     */
    Observable<WorkSheetDetail> getAppWorkSheetDetailInfo(String workSheetId, boolean getTemplate, String appId,
                                                          boolean getViews);

    /**
     * Puts the views of a worksheet in the order of viewIds; true when the server took it.
     */
    Observable<Boolean> sortWorksheetView(String viewIds, String workSheetId, String appId);

    Observable<Boolean> deleteWorksheetView(String viewId, String appId);

    /**
     * Creates a view (empty viewId) or updates one; answers with the view as saved.
     */
    Observable<WorkSheetView> saveWorksheetView(String viewId, String name, int sortType, String worksheetId,
                                                String hideControlIds, String filters, String sortCid, String appId,
                                                boolean unRead, String coverCid, boolean isCustomDisplay,
                                                String displayControls, int viewType, String viewControl,
                                                int coverType, boolean showControlName, String moreSort,
                                                String advancedSetting);

    Observable<WorksheetTemplateEntity> getWorksheetTemplateFiled(String templateId);

    /**
     * Saves a template's controls, given as JSON; appVersionName is the app's version name.
     */
    Observable<Boolean> saveTemplateFiled(String projectId, String sourceId, String templateId, int version,
                                          String name, String json, String appVersionName);

    /**
     * The components of a custom page.
     */
    Observable<CustomPageData> getCustomPageList(String pageId);

    Observable<String> getPageName(String pageId);

    Observable<WorkSheetReportDetail> getWorkSheetReportDetail(RequestBody body);

    /**
     * A row with its controls and values, owner and permissions (rows in the recycle bin too).
     */
    Observable<RowDetailData> getRowDetail(String workSheetId, String rowId, String appId, String viewId);

    /**
     * The rows (ids comma-separated) as JSON strings in mDatas, with the template; with a view
     * (not null), only those that it keeps.
     */
    Observable<WorkSheetRecordHistoryEntity> getRowsByIds(String workSheetId, String rowIds, String appId, String viewId);

    /**
     * One page (from 1) of rows matching keywords, without excludeRowIds (comma-separated),
     * with the sort and filter JSON (null: none).
     */
    Observable<WorkSheetRecordHistoryEntity> getRows(String workSheetId, String viewId, String keywords,
                                                     String excludeRowIds, int pageIndex, int pageSize,
                                                     String sortJson, String filterJson);

    /**
     * The rows that the row's relation control links to.
     */
    Observable<WorkSheetRecordHistoryEntity> getRowRelations(String workSheetId, String rowId, String controlId,
                                                             Integer pageIndex, Integer pageSize);

    Observable<ArrayList<WorkSheetRowBtn>> getRowButtons(String workSheetId, String rowId, String appId, String viewId);

    /**
     * Adds a row from controls (JSON list of WorkSheetControlUploadBean); resultCode 1 with the
     * row in mDatas, 2 with the ids of controls whose unique value is taken, 3 at the row limit.
     * A parentRowId also links the new row to that row's control parentControlId.
     */
    Observable<WorkSheetRecordHistoryEntity> addRow(String workSheetId, String appId, String viewId, String controls,
                                                    String btnId, boolean isDraft, String parentRowId,
                                                    String parentControlId);

    /**
     * Changes the given controls of a row; result codes as for addRow.
     */
    Observable<WorkSheetRecordHistoryEntity> updateRow(String workSheetId, String rowId, String appId, String viewId,
                                                       String controls, String btnId, String instanceId,
                                                       String workId);

    /**
     * Moves the row to the recycle bin.
     */
    Observable<Boolean> deleteRow(String workSheetId, String rowId, String appId, String viewId);

    Observable<Boolean> restoreRow(String workSheetId, String rowId, String appId, String viewId);

    /**
     * Removes a row of the recycle bin for good.
     */
    Observable<Boolean> removeRow(String workSheetId, String rowId, String appId, String viewId);

    /**
     * Links the row's relation control to rowIds (comma-separated), added to or replacing its links.
     */
    Observable<Boolean> updateRowRelations(String workSheetId, String rowId, String controlId, String rowIds,
                                           boolean add, boolean remove);

    Observable<Contact> updateRowOwner(String workSheetId, String rowId, String ownerId);

    /**
     * Whether a row may be added to the worksheet now.
     */
    Observable<Boolean> checkAddRow(String workSheetId);

    /**
     * Calculated values; body is {"controls": [...], "controlIds": [...]}.
     */
    Observable<ArrayList<FormulaIdValue>> getFormulaValues(RequestBody body);

    Observable<WorkSheetShareIds> getShareInfo(String shareId);

    Observable<WorkSheetRowShareUrl> getRowShareUrl(String workSheetId, String rowId);

    Observable<ArrayList<WorkSheetRowLog>> getRowLogs(String workSheetId, String rowId);

    Observable<ArrayList<WorkSheetControlRule>> getControlRules(String workSheetId);

    Observable<SummaryRole> getSummaryRole(String workSheetId);

    Observable<ArrayList<Integer>> getRolePermissions(String workSheetId);

    Observable<ArrayList<ProvinceCity>> getRegions(String parentId);

    Observable<Boolean> deleteRows(String workSheetId, String rowIds, String appId, String viewId,
                                   String deleteAttachments);

    Observable<WorkSheetViewPermissionData> getViewPermission(String workSheetId, String viewId);

    Observable<ArrayList<WorkSheetControlPermission>> getFieldPermissions(String workSheetId, String viewId);

    Observable<ArrayList<WorkSheetFilterList>> getFilters(String workSheetId);

    Observable<WorkSheetFilterList> saveFilter(String workSheetId, String filterId, String name, int type,
                                               String viewId, String items);

    Observable<Integer> getOwnRowCount(String workSheetId, String viewId);

    Observable<Boolean> exitWorksheet(String workSheetId, String memberId);

    Observable<Boolean> deleteWorksheet(String workSheetId);
}
