package com.lorbedor.data.repository.worksheet;

import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;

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
}
