package com.lorbedor.data.net.worksheet;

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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The server's worksheets. Row values travel as JSON strings: a row is an object of control id to
 * value (with "rowid"), and the controls sent to add or change a row are a JSON list of
 * WorkSheetControlUploadBean.
 */
public interface IWorksheetService {

    @GET("v1/worksheet/get_worksheet_info")
    Observable<WorkSheetDetail> getWorksheetInfo(@Query("access_token") String accessToken,
                                                 @Query("worksheet_id") String workSheetId,
                                                 @Query("get_template") boolean getTemplate,
                                                 @Query("app_id") String appId,
                                                 @Query("get_views") boolean getViews);

    @FormUrlEncoded
    @POST("v1/worksheet/sort_worksheet_views")
    Observable<Boolean> sortWorksheetView(@Field("access_token") String accessToken, @Field("view_ids") String viewIds,
                                          @Field("worksheet_id") String workSheetId, @Field("app_id") String appId);

    @FormUrlEncoded
    @POST("v1/worksheet/delete_worksheet_view")
    Observable<Boolean> deleteWorksheetView(@Field("access_token") String accessToken, @Field("view_id") String viewId,
                                            @Field("app_id") String appId);

    @FormUrlEncoded
    @POST("v1/worksheet/save_worksheet_view")
    Observable<WorkSheetView> saveWorksheetView(@Field("access_token") String accessToken, @Field("view_id") String viewId,
                                                @Field("name") String name, @Field("sort_type") int sortType,
                                                @Field("worksheet_id") String worksheetId,
                                                @Field("hide_control_ids") String hideControlIds,
                                                @Field("filters") String filters, @Field("sort_cid") String sortCid,
                                                @Field("app_id") String appId, @Field("un_read") boolean unRead,
                                                @Field("cover_cid") String coverCid,
                                                @Field("is_custom_display") boolean isCustomDisplay,
                                                @Field("display_controls") String displayControls,
                                                @Field("view_type") int viewType, @Field("view_control") String viewControl,
                                                @Field("cover_type") int coverType,
                                                @Field("show_control_name") boolean showControlName,
                                                @Field("more_sort") String moreSort,
                                                @Field("advanced_setting") String advancedSetting);

    @GET("v1/worksheet/get_template")
    Observable<WorksheetTemplateEntity> getWorksheetTemplateFiled(@Query("access_token") String accessToken,
                                                                  @Query("template_id") String templateId);

    @FormUrlEncoded
    @POST("v1/worksheet/save_template")
    Observable<Boolean> saveTemplateFiled(@Field("access_token") String accessToken, @Field("project_id") String projectId,
                                          @Field("source_id") String sourceId, @Field("template_id") String templateId,
                                          @Field("version") int version, @Field("name") String name,
                                          @Field("controls") String json, @Field("app_version") String appVersionName);

    @GET("v1/worksheet/get_custom_page")
    Observable<CustomPageData> getCustomPageList(@Query("access_token") String accessToken, @Query("page_id") String pageId);

    @GET("v1/worksheet/get_page_name")
    Observable<String> getPageName(@Query("access_token") String accessToken, @Query("page_id") String pageId);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("v1/worksheet/get_report_data")
    Observable<WorkSheetReportDetail> getWorkSheetReportDetail(@Query("access_token") String accessToken,
                                                               @Body RequestBody body);

    /**
     * A row with its controls and values, owner and what the account may do with it; rows in the
     * recycle bin too.
     */
    @GET("v1/worksheet/get_row_detail")
    Observable<RowDetailData> getRowDetail(@Query("access_token") String accessToken,
                                           @Query("worksheet_id") String workSheetId, @Query("row_id") String rowId,
                                           @Query("app_id") String appId, @Query("view_id") String viewId);

    /**
     * The rows (row_ids comma-separated) as JSON in data, in the order asked, with the template;
     * with view_id, only those that the view keeps.
     */
    @GET("v1/worksheet/get_rows_by_ids")
    Observable<WorkSheetRecordHistoryEntity> getRowsByIds(@Query("access_token") String accessToken,
                                                          @Query("worksheet_id") String workSheetId,
                                                          @Query("row_ids") String rowIds,
                                                          @Query("app_id") String appId, @Query("view_id") String viewId);

    /**
     * One page (page_index from 1) of the worksheet's rows matching the keywords, without the
     * excluded ids (comma-separated), ordered by the sort and kept by the filter (JSON lists of
     * WorkSheetSortBean and WorkSheetFilterItem, in the body; none when null).
     */
    @FormUrlEncoded
    @POST("v1/worksheet/get_rows")
    Observable<WorkSheetRecordHistoryEntity> getRows(@Query("access_token") String accessToken,
                                                     @Query("worksheet_id") String workSheetId,
                                                     @Query("view_id") String viewId, @Query("keywords") String keywords,
                                                     @Query("exclude_row_ids") String excludeRowIds,
                                                     @Query("page_index") int pageIndex, @Query("page_size") int pageSize,
                                                     @Field("sort_controls") String sortJson,
                                                     @Field("filter_controls") String filterJson);

    /**
     * The rows the row's relation control links to: one page (page_index from 1) of them, or all
     * without paging (null); count is the number of all.
     */
    @GET("v1/worksheet/get_row_relations")
    Observable<WorkSheetRecordHistoryEntity> getRowRelations(@Query("access_token") String accessToken,
                                                             @Query("worksheet_id") String workSheetId,
                                                             @Query("row_id") String rowId,
                                                             @Query("control_id") String controlId,
                                                             @Query("page_index") Integer pageIndex,
                                                             @Query("page_size") Integer pageSize);

    @GET("v1/worksheet/get_row_buttons")
    Observable<ArrayList<WorkSheetRowBtn>> getRowButtons(@Query("access_token") String accessToken,
                                                         @Query("worksheet_id") String workSheetId,
                                                         @Query("row_id") String rowId, @Query("app_id") String appId,
                                                         @Query("view_id") String viewId);

    /**
     * Adds a row; resultCode 1 with the new row in data, 2 with the ids of the controls whose
     * value another row already has, 3 when the company's row limit is reached. With
     * parent_row_id, the new row is also linked to the parent row's control parent_control_id.
     */
    @FormUrlEncoded
    @POST("v1/worksheet/add_row")
    Observable<WorkSheetRecordHistoryEntity> addRow(@Field("access_token") String accessToken,
                                                    @Field("worksheet_id") String workSheetId,
                                                    @Field("app_id") String appId, @Field("view_id") String viewId,
                                                    @Field("controls") String controls, @Field("btn_id") String btnId,
                                                    @Field("is_draft") boolean isDraft,
                                                    @Field("parent_row_id") String parentRowId,
                                                    @Field("parent_control_id") String parentControlId);

    /**
     * Changes the given controls of a row; resultCode 1 with the row in data, 2 as for addRow.
     */
    @FormUrlEncoded
    @POST("v1/worksheet/update_row")
    Observable<WorkSheetRecordHistoryEntity> updateRow(@Field("access_token") String accessToken,
                                                       @Field("worksheet_id") String workSheetId,
                                                       @Field("row_id") String rowId, @Field("app_id") String appId,
                                                       @Field("view_id") String viewId,
                                                       @Field("controls") String controls,
                                                       @Field("btn_id") String btnId,
                                                       @Field("instance_id") String instanceId,
                                                       @Field("work_id") String workId);

    /**
     * Moves a row to the recycle bin.
     */
    @FormUrlEncoded
    @POST("v1/worksheet/delete_row")
    Observable<Boolean> deleteRow(@Field("access_token") String accessToken, @Field("worksheet_id") String workSheetId,
                                  @Field("row_id") String rowId, @Field("app_id") String appId,
                                  @Field("view_id") String viewId);

    /**
     * Takes a row out of the recycle bin.
     */
    @FormUrlEncoded
    @POST("v1/worksheet/restore_row")
    Observable<Boolean> restoreRow(@Field("access_token") String accessToken, @Field("worksheet_id") String workSheetId,
                                   @Field("row_id") String rowId, @Field("app_id") String appId,
                                   @Field("view_id") String viewId);

    /**
     * Removes a row of the recycle bin for good.
     */
    @FormUrlEncoded
    @POST("v1/worksheet/remove_row")
    Observable<Boolean> removeRow(@Field("access_token") String accessToken, @Field("worksheet_id") String workSheetId,
                                  @Field("row_id") String rowId, @Field("app_id") String appId,
                                  @Field("view_id") String viewId);

    /**
     * Links the row's relation control to the rows (comma-separated): adds them when add is
     * true, takes them out of the links when remove is true, else replaces the links.
     */
    @FormUrlEncoded
    @POST("v1/worksheet/update_row_relations")
    Observable<Boolean> updateRowRelations(@Field("access_token") String accessToken,
                                           @Field("worksheet_id") String workSheetId, @Field("row_id") String rowId,
                                           @Field("control_id") String controlId, @Field("row_ids") String rowIds,
                                           @Field("add") boolean add, @Field("remove") boolean remove);

    /**
     * Gives the row a new owner; the owner as stored.
     */
    @FormUrlEncoded
    @POST("v1/worksheet/update_row_owner")
    Observable<Contact> updateRowOwner(@Field("access_token") String accessToken,
                                       @Field("worksheet_id") String workSheetId, @Field("row_id") String rowId,
                                       @Field("owner_id") String ownerId);

    /**
     * Whether the account may add a row to the worksheet now (its company's row limit).
     */
    @GET("v1/worksheet/check_add_row")
    Observable<Boolean> checkAddRow(@Query("access_token") String accessToken, @Query("worksheet_id") String workSheetId);

    /**
     * Values of the controls named in "controlIds" (formulas 31, dates 38, summaries 37),
     * calculated from the controls in the JSON body {"controls": [...], "controlIds": [...]}.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("v1/worksheet/get_formula_values")
    Observable<ArrayList<FormulaIdValue>> getFormulaValues(@Query("access_token") String accessToken,
                                                          @Body RequestBody body);

    @GET("v1/worksheet/get_share_info")
    Observable<WorkSheetShareIds> getShareInfo(@Query("access_token") String accessToken, @Query("share_id") String shareId);

    /**
     * The link that shares the row (the server makes the row's share the first time).
     */
    @GET("v1/worksheet/get_row_share_url")
    Observable<WorkSheetRowShareUrl> getRowShareUrl(@Query("access_token") String accessToken,
                                                    @Query("worksheet_id") String workSheetId, @Query("row_id") String rowId);

    /**
     * The changes kept for the row, newest first.
     */
    @GET("v1/worksheet/get_row_logs")
    Observable<ArrayList<WorkSheetRowLog>> getRowLogs(@Query("access_token") String accessToken,
                                                      @Query("worksheet_id") String workSheetId, @Query("row_id") String rowId);

    @GET("v1/worksheet/get_control_rules")
    Observable<ArrayList<WorkSheetControlRule>> getControlRules(@Query("access_token") String accessToken,
                                                               @Query("worksheet_id") String workSheetId);

    /**
     * The role the account has in the worksheet's app, with the kinds of permission it grants.
     */
    @GET("v1/worksheet/get_summary_role")
    Observable<SummaryRole> getSummaryRole(@Query("access_token") String accessToken,
                                           @Query("worksheet_id") String workSheetId);

    /**
     * The ids of the permissions the account's role grants in the worksheet's app.
     */
    @GET("v1/worksheet/get_role_permissions")
    Observable<ArrayList<Integer>> getRolePermissions(@Query("access_token") String accessToken,
                                                      @Query("worksheet_id") String workSheetId);

    /**
     * The regions under parentId (empty: the provinces) that area controls pick from.
     */
    @GET("v1/worksheet/get_regions")
    Observable<ArrayList<ProvinceCity>> getRegions(@Query("access_token") String accessToken,
                                                   @Query("parent_id") String parentId);

    /**
     * Moves the rows (row_ids comma-separated) to the recycle bin at once, where the view lets
     * the account delete several rows; with delete_attachments "true" their files go too.
     */
    @FormUrlEncoded
    @POST("v1/worksheet/delete_rows")
    Observable<Boolean> deleteRows(@Field("access_token") String accessToken, @Field("worksheet_id") String workSheetId,
                                   @Field("row_ids") String rowIds, @Field("app_id") String appId,
                                   @Field("view_id") String viewId, @Field("delete_attachments") String deleteAttachments);

    /**
     * What the account may do with several rows of the view at once.
     */
    @GET("v1/worksheet/get_view_permission")
    Observable<WorkSheetViewPermissionData> getViewPermission(@Query("access_token") String accessToken,
                                                              @Query("worksheet_id") String workSheetId,
                                                              @Query("view_id") String viewId);

    /**
     * The fields the account may not change on a row or fill in on a new one.
     */
    @GET("v1/worksheet/get_field_permissions")
    Observable<ArrayList<WorkSheetControlPermission>> getFieldPermissions(@Query("access_token") String accessToken,
                                                                          @Query("worksheet_id") String workSheetId,
                                                                          @Query("view_id") String viewId);

    /**
     * The worksheet's saved filters: the account's own and the shared ones.
     */
    @GET("v1/worksheet/get_filters")
    Observable<ArrayList<WorkSheetFilterList>> getFilters(@Query("access_token") String accessToken,
                                                          @Query("worksheet_id") String workSheetId);

    /**
     * Saves a filter (items: a JSON list of WorkSheetFilterItem) under a name; with filter_id,
     * the account's filter of that id is changed. The filter as stored.
     */
    @FormUrlEncoded
    @POST("v1/worksheet/save_filter")
    Observable<WorkSheetFilterList> saveFilter(@Field("access_token") String accessToken,
                                               @Field("worksheet_id") String workSheetId,
                                               @Field("filter_id") String filterId, @Field("name") String name,
                                               @Field("type") int type, @Field("view_id") String viewId,
                                               @Field("items") String items);

    /**
     * How many rows of the worksheet (of the view, when named) the account owns.
     */
    @GET("v1/worksheet/get_own_row_count")
    Observable<Integer> getOwnRowCount(@Query("access_token") String accessToken,
                                       @Query("worksheet_id") String workSheetId, @Query("view_id") String viewId);

    /**
     * The account leaves the worksheet's app; the member (when named) takes over its rows, and
     * one who owns rows may not leave without naming one.
     */
    @FormUrlEncoded
    @POST("v1/worksheet/exit_worksheet")
    Observable<Boolean> exitWorksheet(@Field("access_token") String accessToken,
                                      @Field("worksheet_id") String workSheetId, @Field("member_id") String memberId);

    /**
     * Deletes the worksheet with its rows (the app's admins only).
     */
    @FormUrlEncoded
    @POST("v1/worksheet/delete_worksheet")
    Observable<Boolean> deleteWorksheet(@Field("access_token") String accessToken,
                                        @Field("worksheet_id") String workSheetId);
}
