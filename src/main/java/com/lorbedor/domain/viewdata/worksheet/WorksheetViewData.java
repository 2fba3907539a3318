package com.lorbedor.domain.viewdata.worksheet;

import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

public class WorksheetViewData {
    private final IWorksheetRepository mWorksheetRepository;

    public WorksheetViewData(IWorksheetRepository worksheetRepository) {
        mWorksheetRepository = worksheetRepository;
    }

    /**
     * The two flags say whether the template and the views are wanted (the template editor asks
     * for the template only, the view screens for both).
     */
    public Observable<WorkSheetDetail> getAppWorkSheetDetailInfo(String workSheetId, boolean getTemplate, String appId,
                                                                 boolean getViews) {
        return mWorksheetRepository.getAppWorkSheetDetailInfo(workSheetId, getTemplate, appId, getViews);
    }

    public Observable<Boolean> sortWorksheetView(String viewIds, String workSheetId, String appId) {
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
        return mWorksheetRepository.saveWorksheetView(viewId, name, sortType, worksheetId, hideControlIds, filters,
                sortCid, appId, unRead, coverCid, isCustomDisplay, displayControls, viewType, viewControl, coverType,
                showControlName, moreSort, advancedSetting);
    }

    public Observable<WorksheetTemplateEntity> getWorksheetTemplateFiled(String templateId) {
        return mWorksheetRepository.getWorksheetTemplateFiled(templateId);
    }

    public Observable<Boolean> saveTemplateFiled(String projectId, String sourceId, String templateId, int version,
                                                 String name, String json, String appVersionName) {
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
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public Observable<WorkSheetReportDetail> getWorkSheetReportDetail(RequestBody body) {
        return mWorksheetRepository.getWorkSheetReportDetail(body);
    }
}
