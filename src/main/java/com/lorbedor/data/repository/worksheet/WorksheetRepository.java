/*
 * Serves every worksheet, view, row, filter and report call by handing it to IWorksheetService,
 * with the token that ILoginRepository holds at call time as the first argument. No method
 * changes, checks, encodes or caches its arguments. Ids, comma-separated id lists, JSON strings
 * and prepared RequestBody objects all reach the service as given, and the service's Observable is
 * returned unchanged. Callers therefore build any JSON themselves and must pass values in the form
 * the service expects.
 */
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
import com.lorbedor.data.net.worksheet.IWorksheetService;
import com.lorbedor.data.repository.login.ILoginRepository;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class WorksheetRepository implements IWorksheetRepository {
    /**
     * Does all the network work; each method makes exactly one call on it.
     */
    private final IWorksheetService mWorksheetService;
    /**
     * Used on each call only for getToken, so a sign-out or a new sign-in takes effect for calls
     * made afterwards.
     */
    private final ILoginRepository mLoginRepository;

    public WorksheetRepository(IWorksheetService worksheetService, ILoginRepository loginRepository) {
        mWorksheetService = worksheetService;
        mLoginRepository = loginRepository;
    }

    @Override
    public Observable<WorkSheetDetail> getAppWorkSheetDetailInfo(String workSheetId, boolean getTemplate, String appId,
                                                                 boolean getViews) {
        // Calls the service's getWorksheetInfo under a different name. The two booleans choose
        // whether the template and the views come back, and appId is passed on even when null.
        return mWorksheetService.getWorksheetInfo(mLoginRepository.getToken(), workSheetId, getTemplate, appId, getViews);
    }

    @Override
    public Observable<Boolean> sortWorksheetView(String viewIds, String workSheetId, String appId) {
        // viewIds comes first, ahead of the worksheet id; its order is the new order of the views.
        return mWorksheetService.sortWorksheetView(mLoginRepository.getToken(), viewIds, workSheetId, appId);
    }

    @Override
    public Observable<Boolean> deleteWorksheetView(String viewId, String appId) {
        // Takes only the view id and the app id; no worksheet id is sent to delete a view.
        return mWorksheetService.deleteWorksheetView(mLoginRepository.getToken(), viewId, appId);
    }

    @Override
    public Observable<WorkSheetView> saveWorksheetView(String viewId, String name, int sortType, String worksheetId,
                                                       String hideControlIds, String filters, String sortCid,
                                                       String appId, boolean unRead, String coverCid,
                                                       boolean isCustomDisplay, String displayControls, int viewType,
                                                       String viewControl, int coverType, boolean showControlName,
                                                       String moreSort, String advancedSetting) {
        // All eighteen arguments follow the token in their declared order; an empty viewId creates
        // a view instead of updating one.
        return mWorksheetService.saveWorksheetView(mLoginRepository.getToken(), viewId, name, sortType, worksheetId,
                hideControlIds, filters, sortCid, appId, unRead, coverCid, isCustomDisplay, displayControls, viewType,
                viewControl, coverType, showControlName, moreSort, advancedSetting);
    }

    @Override
    public Observable<WorksheetTemplateEntity> getWorksheetTemplateFiled(String templateId) {
        // Only templateId follows the token; the answer is the template entity exactly as the
        // service returns it.
        return mWorksheetService.getWorksheetTemplateFiled(mLoginRepository.getToken(), templateId);
    }

    @Override
    public Observable<Boolean> saveTemplateFiled(String projectId, String sourceId, String templateId, int version,
                                                 String name, String json, String appVersionName) {
        // json carries the template's controls already serialised; version and appVersionName are
        // sent with it as given.
        return mWorksheetService.saveTemplateFiled(mLoginRepository.getToken(), projectId, sourceId, templateId, version,
                name, json, appVersionName);
    }

    @Override
    public Observable<CustomPageData> getCustomPageList(String pageId) {
        // Only pageId follows the token; the components come back as one CustomPageData.
        return mWorksheetService.getCustomPageList(mLoginRepository.getToken(), pageId);
    }

    @Override
    public Observable<String> getPageName(String pageId) {
        // Takes the same pageId as getCustomPageList, but returns only the name string.
        return mWorksheetService.getPageName(mLoginRepository.getToken(), pageId);
    }

    @Override
    public Observable<WorkSheetReportDetail> getWorkSheetReportDetail(RequestBody body) {
        // body is a RequestBody the caller has already built; nothing is added to it here.
        return mWorksheetService.getWorkSheetReportDetail(mLoginRepository.getToken(), body);
    }

    @Override
    public Observable<RowDetailData> getRowDetail(String workSheetId, String rowId, String appId, String viewId) {
        // Four ids follow the token, in the order worksheet, row, app, view.
        return mWorksheetService.getRowDetail(mLoginRepository.getToken(), workSheetId, rowId, appId, viewId);
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getRowsByIds(String workSheetId, String rowIds, String appId, String viewId) {
        // rowIds stays a single comma-separated string, and a null viewId is forwarded as null.
        return mWorksheetService.getRowsByIds(mLoginRepository.getToken(), workSheetId, rowIds, appId, viewId);
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getRows(String workSheetId, String viewId, String keywords,
                                                            String excludeRowIds, int pageIndex, int pageSize,
                                                            String sortJson, String filterJson) {
        // pageIndex starts at 1. sortJson and filterJson are raw JSON strings, and null for either
        // is forwarded as null.
        return mWorksheetService.getRows(mLoginRepository.getToken(), workSheetId, viewId, keywords, excludeRowIds,
                pageIndex, pageSize, sortJson, filterJson);
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getRowRelations(String workSheetId, String rowId, String controlId,
                                                                    Integer pageIndex, Integer pageSize) {
        // pageIndex and pageSize are boxed Integers, so null can be passed and reaches the service
        // unchanged.
        return mWorksheetService.getRowRelations(mLoginRepository.getToken(), workSheetId, rowId, controlId, pageIndex,
                pageSize);
    }

    @Override
    public Observable<ArrayList<WorkSheetRowBtn>> getRowButtons(String workSheetId, String rowId, String appId,
                                                                String viewId) {
        // Forwards the same four ids as getRowDetail, in the same order.
        return mWorksheetService.getRowButtons(mLoginRepository.getToken(), workSheetId, rowId, appId, viewId);
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> addRow(String workSheetId, String appId, String viewId,
                                                           String controls, String btnId, boolean isDraft,
                                                           String parentRowId, String parentControlId) {
        // The result code in the answer is passed through unexamined, so callers must tell success
        // apart from the other codes themselves.
        return mWorksheetService.addRow(mLoginRepository.getToken(), workSheetId, appId, viewId, controls, btnId,
                isDraft, parentRowId, parentControlId);
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> updateRow(String workSheetId, String rowId, String appId,
                                                              String viewId, String controls, String btnId,
                                                              String instanceId, String workId) {
        // instanceId and workId are forwarded after btnId, in the service's order; controls holds
        // only the controls being changed.
        return mWorksheetService.updateRow(mLoginRepository.getToken(), workSheetId, rowId, appId, viewId, controls,
                btnId, instanceId, workId);
    }

    @Override
    public Observable<Boolean> deleteRow(String workSheetId, String rowId, String appId, String viewId) {
        // Sends the row to the recycle bin. restoreRow takes the same ids to bring it back, and
        // removeRow takes them to delete it for good.
        return mWorksheetService.deleteRow(mLoginRepository.getToken(), workSheetId, rowId, appId, viewId);
    }

    @Override
    public Observable<Boolean> restoreRow(String workSheetId, String rowId, String appId, String viewId) {
        // Takes the same four ids as deleteRow and sends them to the service's restore call.
        return mWorksheetService.restoreRow(mLoginRepository.getToken(), workSheetId, rowId, appId, viewId);
    }

    @Override
    public Observable<Boolean> removeRow(String workSheetId, String rowId, String appId, String viewId) {
        // Takes the same arguments as deleteRow, but acts on rows already in the recycle bin.
        return mWorksheetService.removeRow(mLoginRepository.getToken(), workSheetId, rowId, appId, viewId);
    }

    @Override
    public Observable<Boolean> updateRowRelations(String workSheetId, String rowId, String controlId, String rowIds,
                                                  boolean add, boolean remove) {
        // add and remove are sent as two separate flags; rowIds is one comma-separated string.
        return mWorksheetService.updateRowRelations(mLoginRepository.getToken(), workSheetId, rowId, controlId, rowIds,
                add, remove);
    }

    @Override
    public Observable<Contact> updateRowOwner(String workSheetId, String rowId, String ownerId) {
        // ownerId follows the row's ids, and the service answers with a Contact.
        return mWorksheetService.updateRowOwner(mLoginRepository.getToken(), workSheetId, rowId, ownerId);
    }

    @Override
    public Observable<Boolean> checkAddRow(String workSheetId) {
        // Only the worksheet id follows the token. addRow does not call this itself, so callers
        // have to check first.
        return mWorksheetService.checkAddRow(mLoginRepository.getToken(), workSheetId);
    }

    @Override
    public Observable<ArrayList<FormulaIdValue>> getFormulaValues(RequestBody body) {
        // body is forwarded unchanged; the caller builds the JSON.
        return mWorksheetService.getFormulaValues(mLoginRepository.getToken(), body);
    }

    @Override
    public Observable<WorkSheetShareIds> getShareInfo(String shareId) {
        // Only shareId follows the token.
        return mWorksheetService.getShareInfo(mLoginRepository.getToken(), shareId);
    }

    @Override
    public Observable<WorkSheetRowShareUrl> getRowShareUrl(String workSheetId, String rowId) {
        // Takes only the worksheet id and the row id, with no app or view id.
        return mWorksheetService.getRowShareUrl(mLoginRepository.getToken(), workSheetId, rowId);
    }

    @Override
    public Observable<ArrayList<WorkSheetRowLog>> getRowLogs(String workSheetId, String rowId) {
        // Takes the same two ids as getRowShareUrl; the logs come back as one list.
        return mWorksheetService.getRowLogs(mLoginRepository.getToken(), workSheetId, rowId);
    }

    @Override
    public Observable<ArrayList<WorkSheetControlRule>> getControlRules(String workSheetId) {
        // Rules are asked for per worksheet, not per view.
        return mWorksheetService.getControlRules(mLoginRepository.getToken(), workSheetId);
    }

    @Override
    public Observable<SummaryRole> getSummaryRole(String workSheetId) {
        // Takes the same single worksheet id as getControlRules.
        return mWorksheetService.getSummaryRole(mLoginRepository.getToken(), workSheetId);
    }

    @Override
    public Observable<ArrayList<Integer>> getRolePermissions(String workSheetId) {
        // Answers with plain Integer values, exactly as the service returns them.
        return mWorksheetService.getRolePermissions(mLoginRepository.getToken(), workSheetId);
    }

    @Override
    public Observable<ArrayList<ProvinceCity>> getRegions(String parentId) {
        // parentId is the only argument after the token, and a null parentId is forwarded as is.
        return mWorksheetService.getRegions(mLoginRepository.getToken(), parentId);
    }

    @Override
    public Observable<Boolean> deleteRows(String workSheetId, String rowIds, String appId, String viewId,
                                          String deleteAttachments) {
        // deleteAttachments is a String, not a boolean, and is forwarded as given along with the
        // comma-separated rowIds.
        return mWorksheetService.deleteRows(mLoginRepository.getToken(), workSheetId, rowIds, appId, viewId,
                deleteAttachments);
    }

    @Override
    public Observable<WorkSheetViewPermissionData> getViewPermission(String workSheetId, String viewId) {
        // Permissions are asked for per view, with the worksheet id first.
        return mWorksheetService.getViewPermission(mLoginRepository.getToken(), workSheetId, viewId);
    }

    @Override
    public Observable<ArrayList<WorkSheetControlPermission>> getFieldPermissions(String workSheetId, String viewId) {
        // Takes the same two ids, in the same order, as getViewPermission.
        return mWorksheetService.getFieldPermissions(mLoginRepository.getToken(), workSheetId, viewId);
    }

    @Override
    public Observable<ArrayList<WorkSheetFilterList>> getFilters(String workSheetId) {
        // Lists the saved filters of the worksheet; saveFilter answers with one entry of the same
        // type.
        return mWorksheetService.getFilters(mLoginRepository.getToken(), workSheetId);
    }

    @Override
    public Observable<WorkSheetFilterList> saveFilter(String workSheetId, String filterId, String name, int type,
                                                      String viewId, String items) {
        // filterId, name, type, viewId and items follow the worksheet id in this order, all
        // unchanged.
        return mWorksheetService.saveFilter(mLoginRepository.getToken(), workSheetId, filterId, name, type, viewId,
                items);
    }

    @Override
    public Observable<Integer> getOwnRowCount(String workSheetId, String viewId) {
        // Sends the worksheet id, then the view id, as getViewPermission does.
        return mWorksheetService.getOwnRowCount(mLoginRepository.getToken(), workSheetId, viewId);
    }

    @Override
    public Observable<Boolean> exitWorksheet(String workSheetId, String memberId) {
        // memberId is forwarded after the worksheet id.
        return mWorksheetService.exitWorksheet(mLoginRepository.getToken(), workSheetId, memberId);
    }

    @Override
    public Observable<Boolean> deleteWorksheet(String workSheetId) {
        // Only the worksheet id is sent; the Boolean is the service's answer.
        return mWorksheetService.deleteWorksheet(mLoginRepository.getToken(), workSheetId);
    }
}
