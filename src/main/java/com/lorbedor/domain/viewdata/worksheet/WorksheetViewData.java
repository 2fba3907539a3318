/*
 * Gives the worksheet screens one entry point to an IWorksheetRepository. Most methods forward
 * their arguments and return the repository's Observable unchanged. The rest first build what the
 * server takes: row controls become a JSON list of upload beans, formula requests become a JSON
 * body in a RequestBody, and filter items become JSON, all through one shared Gson. Overloads that
 * leave out appId, viewId, paging, sort or filter arguments pass null for them. The two relation
 * updates share one repository call, told apart by two flags.
 */
package com.lorbedor.domain.viewdata.worksheet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowLog;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowShareUrl;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

public class WorksheetViewData {
    private final IWorksheetRepository mWorksheetRepository;
    /**
     * Shared by toUploadJson, getFormulaValues and saveFilter. Gson keeps no per-call state, so
     * reusing one instance gives the same output as making a new one each time.
     */
    private final Gson mGson = new Gson();

    public WorksheetViewData(IWorksheetRepository worksheetRepository) {
        mWorksheetRepository = worksheetRepository;
    }

    /**
     * The two flags say whether the template and the views are wanted (the template editor asks
     * for the template only, the view screens for both).
     */
    public Observable<WorkSheetDetail> getAppWorkSheetDetailInfo(String workSheetId, boolean getTemplate, String appId,
                                                                 boolean getViews) {
        // No flag combination is checked or rejected here; all four arguments reach the repository
        // as given.
        return mWorksheetRepository.getAppWorkSheetDetailInfo(workSheetId, getTemplate, appId, getViews);
    }

    public Observable<Boolean> sortWorksheetView(String viewIds, String workSheetId, String appId) {
        // viewIds is one string passed through untouched; its format is not parsed or checked in
        // this class.
        return mWorksheetRepository.sortWorksheetView(viewIds, workSheetId, appId);
    }

    public Observable<Boolean> deleteWorksheetView(String viewId, String appId) {
        return mWorksheetRepository.deleteWorksheetView(viewId, appId);
    }

    public Observable<WorkSheetView> saveWorksheetView(String viewId, String name, int sortType, String worksheetId,
                                                       String hideControlIds, String filters, String sortCid,
                                                       String appId, boolean unRead, String coverCid,
                                                       boolean isCustomDisplay, String displayControls, int viewType,
                                                       String viewControl, int coverType, boolean showControlName,
                                                       String moreSort, String advancedSetting) {
        // All eighteen arguments pass through in the same order, and the JSON-like ones such as
        // filters, moreSort and advancedSetting arrive as strings the caller built. Nothing is
        // checked here, so two swapped arguments of the same type go unnoticed.
        return mWorksheetRepository.saveWorksheetView(viewId, name, sortType, worksheetId, hideControlIds, filters,
                sortCid, appId, unRead, coverCid, isCustomDisplay, displayControls, viewType, viewControl, coverType,
                showControlName, moreSort, advancedSetting);
    }

    public Observable<WorksheetTemplateEntity> getWorksheetTemplateFiled(String templateId) {
        return mWorksheetRepository.getWorksheetTemplateFiled(templateId);
    }

    public Observable<Boolean> saveTemplateFiled(String projectId, String sourceId, String templateId, int version,
                                                 String name, String json, String appVersionName) {
        // The template goes as the json string the caller built, with version and appVersionName
        // passed beside it; the JSON is not validated here.
        return mWorksheetRepository.saveTemplateFiled(projectId, sourceId, templateId, version, name, json,
                appVersionName);
    }

    public Observable<CustomPageData> getCustomPageList(String pageId) {
        return mWorksheetRepository.getCustomPageList(pageId);
    }

    public Observable<String> getPageName(String pageId) {
        return mWorksheetRepository.getPageName(pageId);
    }

    /**
     * The given text as a JSON request body (UTF-8).
     */
    public RequestBody generateRequestbody(String json) {
        // getFormulaValues builds its body through this, and callers can use it for report bodies.
        // The charset in the media type makes OkHttp encode the string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public Observable<WorkSheetReportDetail> getWorkSheetReportDetail(RequestBody body) {
        // body is sent as given; generateRequestbody is one way to build it.
        return mWorksheetRepository.getWorkSheetReportDetail(body);
    }

    public Observable<RowDetailData> getRowDetail(String workSheetId, String rowId, String appId, String viewId) {
        return mWorksheetRepository.getRowDetail(workSheetId, rowId, appId, viewId);
    }

    /**
     * The rows (ids comma-separated) as JSON strings in mDatas, in the order asked, with the
     * template.
     */
    public Observable<WorkSheetRecordHistoryEntity> getRowsByIds(String workSheetId, String rowIds) {
        // Delegates to the four-argument overload with appId and viewId both null.
        return getRowsByIds(workSheetId, rowIds, null, null);
    }

    /**
     * The rows as above, only those that the view of the app keeps.
     */
    public Observable<WorkSheetRecordHistoryEntity> getRowsByIds(String workSheetId, String rowIds, String appId, String viewId) {
        return mWorksheetRepository.getRowsByIds(workSheetId, rowIds, appId, viewId);
    }

    public Observable<WorkSheetRecordHistoryEntity> getRows(String workSheetId, String viewId, String keywords,
                                                            String excludeRowIds, int pageIndex, int pageSize) {
        // Delegates with sortJson and filterJson both null. pageIndex and pageSize are passed on
        // with no check that they are positive.
        return getRows(workSheetId, viewId, keywords, excludeRowIds, pageIndex, pageSize, null, null);
    }

    public Observable<WorkSheetRecordHistoryEntity> getRows(String workSheetId, String viewId, String keywords,
                                                            String excludeRowIds, int pageIndex, int pageSize,
                                                            String sortJson, String filterJson) {
        return mWorksheetRepository.getRows(workSheetId, viewId, keywords, excludeRowIds, pageIndex, pageSize,
                sortJson, filterJson);
    }

    public Observable<WorkSheetRecordHistoryEntity> getRowRelations(String workSheetId, String rowId, String controlId) {
        // Passes null for pageIndex and pageSize, which the paged overload documents as asking for
        // every linked row.
        return getRowRelations(workSheetId, rowId, controlId, null, null);
    }

    /**
     * One page (from 1) of the linked rows; null for all of them.
     */
    public Observable<WorkSheetRecordHistoryEntity> getRowRelations(String workSheetId, String rowId, String controlId,
                                                                    Integer pageIndex, Integer pageSize) {
        // The page arguments are Integer rather than int so that null can pass through; they are
        // never unboxed here.
        return mWorksheetRepository.getRowRelations(workSheetId, rowId, controlId, pageIndex, pageSize);
    }

    public Observable<ArrayList<WorkSheetRowBtn>> getRowButtons(String workSheetId, String rowId, String appId,
                                                                String viewId) {
        return mWorksheetRepository.getRowButtons(workSheetId, rowId, appId, viewId);
    }

    /**
     * Adds a row with the values of controls; see IWorksheetRepository.addRow for the result codes.
     */
    public Observable<WorkSheetRecordHistoryEntity> addRow(String workSheetId, List<WorksheetTemplateControl> controls,
                                                           String appId, String viewId, String btnId, boolean isDraft,
                                                           String parentRowId, String parentControlId) {
        // The controls are turned into JSON before the repository call, so a null list throws a
        // NullPointerException while the Observable is being built, not through onError. The
        // repository takes appId and viewId before the JSON, an order different from this method's
        // parameters.
        return mWorksheetRepository.addRow(workSheetId, appId, viewId, toUploadJson(controls), btnId, isDraft,
                parentRowId, parentControlId);
    }

    /**
     * Stores the values of the given (changed) controls of a row.
     */
    public Observable<WorkSheetRecordHistoryEntity> updateRow(String workSheetId, String rowId,
                                                              List<WorksheetTemplateControl> controls, String appId,
                                                              String viewId, String btnId, String instanceId,
                                                              String workId) {
        // This uses the same conversion as addRow, so only the listed controls go, each with its
        // current value. instanceId and workId pass through unchanged.
        return mWorksheetRepository.updateRow(workSheetId, rowId, appId, viewId, toUploadJson(controls), btnId,
                instanceId, workId);
    }

    public Observable<Boolean> deleteRow(String workSheetId, String rowId, String appId, String viewId) {
        // Forwards the four ids unchanged. restoreRow and removeRow take the same ids and differ
        // only in which repository method they call.
        return mWorksheetRepository.deleteRow(workSheetId, rowId, appId, viewId);
    }

    public Observable<Boolean> restoreRow(String workSheetId, String rowId, String appId, String viewId) {
        return mWorksheetRepository.restoreRow(workSheetId, rowId, appId, viewId);
    }

    public Observable<Boolean> removeRow(String workSheetId, String rowId, String appId, String viewId) {
        return mWorksheetRepository.removeRow(workSheetId, rowId, appId, viewId);
    }

    public Observable<Boolean> updateRowRelations(String workSheetId, String rowId, String controlId, String rowIds,
                                                  boolean add) {
        // add is passed through and the sixth argument is fixed at false. removeRowRelations calls
        // the same repository method with add false and that argument true.
        return mWorksheetRepository.updateRowRelations(workSheetId, rowId, controlId, rowIds, add, false);
    }

    /**
     * Takes the rows (ids comma-separated) out of the relation control's links.
     */
    public Observable<Boolean> removeRowRelations(String workSheetId, String rowId, String controlId, String rowIds) {
        // For example, rowIds "r1,r2" goes out with add false and the last flag true, the
        // combination that sets this call apart from updateRowRelations.
        return mWorksheetRepository.updateRowRelations(workSheetId, rowId, controlId, rowIds, false, true);
    }

    public Observable<Contact> updateRowOwner(String workSheetId, String rowId, String ownerId) {
        // ownerId is not checked here; the emitted Contact is whatever the repository returns
        // after the change.
        return mWorksheetRepository.updateRowOwner(workSheetId, rowId, ownerId);
    }

    public Observable<Boolean> checkAddRow(String workSheetId) {
        return mWorksheetRepository.checkAddRow(workSheetId);
    }

    /**
     * The server's values for the controls named in controlIds, calculated from controls.
     */
    public Observable<ArrayList<FormulaIdValue>> getFormulaValues(List<WorksheetTemplateControl> controls,
                                                                 List<String> controlIds) {
        // For example, two controls and controlIds ["c1"] give a body with a "controls" array of
        // both controls and a "controlIds" array of "c1". Each whole control is serialised, not
        // just the four fields toUploadJson copies.
        JsonObject body = new JsonObject();
        body.add("controls", mGson.toJsonTree(controls));
        body.add("controlIds", mGson.toJsonTree(controlIds));
        // Built through generateRequestbody, so the body goes as UTF-8 JSON.
        return mWorksheetRepository.getFormulaValues(generateRequestbody(body.toString()));
    }

    public Observable<WorkSheetShareIds> getShareInfo(String shareId) {
        return mWorksheetRepository.getShareInfo(shareId);
    }

    public Observable<WorkSheetRowShareUrl> getRowShareUrl(String workSheetId, String rowId) {
        return mWorksheetRepository.getRowShareUrl(workSheetId, rowId);
    }

    public Observable<ArrayList<WorkSheetRowLog>> getRowLogs(String workSheetId, String rowId) {
        return mWorksheetRepository.getRowLogs(workSheetId, rowId);
    }

    public Observable<ArrayList<WorkSheetControlRule>> getControlRules(String workSheetId) {
        return mWorksheetRepository.getControlRules(workSheetId);
    }

    public Observable<SummaryRole> getSummaryRole(String workSheetId) {
        return mWorksheetRepository.getSummaryRole(workSheetId);
    }

    public Observable<ArrayList<Integer>> getRolePermissions(String workSheetId) {
        // The permission codes are emitted as the repository's list of Integer, with no
        // interpretation here.
        return mWorksheetRepository.getRolePermissions(workSheetId);
    }

    public Observable<ArrayList<ProvinceCity>> getRegions(String parentId) {
        return mWorksheetRepository.getRegions(parentId);
    }

    /**
     * The controls as the JSON list of WorkSheetControlUploadBean the server takes.
     */
    private String toUploadJson(List<WorksheetTemplateControl> controls) {
        // Per control only the id, name, type and value are copied, in list order; an empty list
        // gives "[]".
        ArrayList<WorkSheetControlUploadBean> beans = new ArrayList<>();
        for (WorksheetTemplateControl control : controls) {
            WorkSheetControlUploadBean bean = new WorkSheetControlUploadBean();
            bean.controlid = control.mControlId;
            bean.controlname = control.mControlName;
            bean.type = control.mType;
            bean.value = control.value;
            beans.add(bean);
        }
        // Gson leaves out null fields by default, so a control whose value is null has no value
        // entry in its JSON object.
        return mGson.toJson(beans);
    }

    /**
     * Moves the rows (ids comma-separated) to the recycle bin at once.
     */
    public Observable<Boolean> deleteRows(String workSheetId, String rowIds, String appId, String viewId,
                                          String deleteAttachments) {
        // rowIds and deleteAttachments are both strings passed on as they are; neither is parsed
        // in this class.
        return mWorksheetRepository.deleteRows(workSheetId, rowIds, appId, viewId, deleteAttachments);
    }

    public Observable<WorkSheetViewPermissionData> getViewPermission(String workSheetId, String viewId) {
        return mWorksheetRepository.getViewPermission(workSheetId, viewId);
    }

    public Observable<ArrayList<WorkSheetControlPermission>> getFieldPermissions(String workSheetId, String viewId) {
        return mWorksheetRepository.getFieldPermissions(workSheetId, viewId);
    }

    public Observable<ArrayList<WorkSheetFilterList>> getFilters(String workSheetId) {
        return mWorksheetRepository.getFilters(workSheetId);
    }

    /**
     * Saves the conditions as a filter named name (type 1 the account's own, 2 shared); an
     * existing filterId changes that filter.
     */
    public Observable<WorkSheetFilterList> saveFilter(String workSheetId, String filterId, String name, int type,
                                                      String viewId, List<WorkSheetFilterItem> items) {
        // items becomes a JSON array through the shared Gson; a null list becomes the string
        // "null", not an empty array.
        return mWorksheetRepository.saveFilter(workSheetId, filterId, name, type, viewId, mGson.toJson(items));
    }

    public Observable<Integer> getOwnRowCount(String workSheetId, String viewId) {
        return mWorksheetRepository.getOwnRowCount(workSheetId, viewId);
    }

    public Observable<Boolean> exitWorksheet(String workSheetId, String memberId) {
        return mWorksheetRepository.exitWorksheet(workSheetId, memberId);
    }

    public Observable<Boolean> deleteWorksheet(String workSheetId) {
        // Forwards only the worksheet id; no confirmation or permission check happens in this
        // class.
        return mWorksheetRepository.deleteWorksheet(workSheetId);
    }
}
