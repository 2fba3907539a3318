package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ICustomPagePresenter extends IPresenter {
    void getPageList(String projectId);
    void getPageName(String reportId);
    /**
     * type is a plain int; this interface fixes no range for it.
     */
    void getReportDetail(String customPageId, int type);
    void openWorkSheetView(String worksheetId, String viewId, boolean isOpenRecord);
}
