package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ICustomPagePresenter extends IPresenter {
    void getPageList(String pageId);
    void getPageName(String pageId);
    /**
     * position is the page's slot that the report is shown in; it is handed back with the result.
     */
    void getReportDetail(String reportId, int position);
    void openWorkSheetView(String worksheetId, String viewId, boolean isNew);
}
