/*
 * Declares the callbacks a custom-page view implements on top of IBaseView. They cover page data,
 * worksheet and report details, an empty-state toggle, knowledge nodes for a component, and moving
 * to another page by id and name.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface ICustomPageView extends IBaseView {
    void renderPageData(CustomPageData pageData);

    void renderWorkSheetDetail(WorkSheetDetail worksheetDetail, boolean isNew, String viewId);

    void renderReportDetail(int lineOrParkIndex,WorkSheetReportDetail reportDetail);

    /**
     * Takes only the index that renderReportDetail also takes, with no error code or message.
     */
    void renderReportDetailError(int lineOrParkIndex);

    void showEmptyView(boolean isShow);

    void renderCompentKnowledge(CustomPageData.CustomPageComponent compent, Node knowledge);

    void intoCustomPage(String pageId, String pageName);
}
