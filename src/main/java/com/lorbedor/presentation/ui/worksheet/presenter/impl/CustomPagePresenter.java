/*
 * Loads a custom page's component list, prepares it, renders it, and then fills in knowledge
 * previews, report details and worksheet details on request. Before rendering, getPageList runs
 * handleOldData, which gives components without a mobile layout a default slot, and
 * handleKnowledgeData, which flags links into the knowledge share path. Only after rendering does
 * loadKnowledgeData start one node lookup per flagged link, so the view updates components it
 * already shows. Report results carry the caller's position, so replies that arrive out of order
 * still reach the right item. Every request is bound to the presenter's destroy event.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICustomPageView;
import com.lorbedor.presentation.util.rx.RxUtil;

import okhttp3.RequestBody;

import rx.Subscriber;

public class CustomPagePresenter<T extends ICustomPageView> extends BasePresenter<T> implements ICustomPagePresenter {
    private final WorksheetViewData mWorkSheetViewData;
    private final WorkflowViewData mWorkFlowViewData;
    /**
     * Used only to look up the nodes behind knowledge links.
     */
    private final KnowledgeViewData mKnowledgeViewData;

    public CustomPagePresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData, KnowledgeViewData knowledgeViewData) {
        mWorkSheetViewData = worksheetViewData;
        mWorkFlowViewData = workflowViewData;
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void getPageList(String pageId) {
        mWorkSheetViewData.getCustomPageList(pageId)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<CustomPageData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load shows the empty state, and nothing is rendered.
                        mView.showEmptyView(true);
                    }

                    @Override
                    public void onNext(CustomPageData customPageData) {
                        // The order matters. Layouts and knowledge flags are written onto the
                        // components before renderPageData sees them, and node lookups start only
                        // afterwards.
                        handleOldData(customPageData);
                        handleKnowledgeData(customPageData);
                        mView.renderPageData(customPageData);

                        loadKnowledgeData(customPageData);
                    }
                });
    }

    private void loadKnowledgeData(CustomPageData customPageData) {
        if(customPageData == null || customPageData.components == null || customPageData.components.size() <= 0){
            return;
        }
        for(CustomPageData.CustomPageComponent component : customPageData.components){
            // Only type-3 components whose value contains the share path are treated as knowledge
            // links.
            if(component.type == 3 && !TextUtils.isEmpty(component.value) && component.value.contains("/apps/kcshare/")){
                component.isKnowledgeUrl = true;
                // 14 is the length of "/apps/kcshare/", so the substring starts right after it and
                // runs to the end. For example, "/apps/kcshare/abc " yields node id "abc" after
                // the trim.
                String nodeId = component.value.substring(component.value.indexOf("/apps/kcshare/") + 14, component.value.length()).trim();
                // One request is made per link. Each response is bound to its own component, so
                // arrival order does not matter.
                getNodeDetail(component, nodeId);
            }
        }
    }

    /**
     * Sets the same flag as loadKnowledgeData but makes no requests, so the flag is already in
     * place for the first render.
     */
    private void handleKnowledgeData(CustomPageData customPageData) {
        if(customPageData == null || customPageData.components == null || customPageData.components.size() <= 0){
            return;
        }
        for(CustomPageData.CustomPageComponent component : customPageData.components){
            if(component.type == 3 && !TextUtils.isEmpty(component.value) && component.value.contains("/apps/kcshare/")){
                component.isKnowledgeUrl = true;
            }
        }
    }

    private void getNodeDetail(CustomPageData.CustomPageComponent component, String nodeId) {
        mKnowledgeViewData.getNodeDetail(nodeId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.common(mView))
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.renderCompentKnowledge(component, null);
                    }

                    @Override
                    public void onNext(Node node) {
                        // A missing node or an empty node_id renders the component with no node,
                        // the same as an error. A found node is passed on only when its type is 2;
                        // for any other type the view gets no call.
                        if(node == null || TextUtils.isEmpty(node.node_id)){
                            mView.renderCompentKnowledge(component, null);
                        }else {
                            if(node.type == 2){
                                mView.renderCompentKnowledge(component, node);
                            }
                        }
                    }
                });
    }

    /**
     * Gives each component that lacks mobile layout data a default layout: x 0, width 2, height 6,
     * stacked by list position.
     */
    private void handleOldData(CustomPageData customPageData) {
        if(customPageData == null || customPageData.components == null || customPageData.components.size() <= 0){
            return;
        }
        for(CustomPageData.CustomPageComponent component : customPageData.components){
            if(component.mobile == null || component.mobile.layout == null){
                // y = index * 6 stacks defaults in list order. For example, the component at index
                // 2 gets y 12, directly below a height-6 component at y 6.
                int index = customPageData.components.indexOf(component);
                // The mobile holder is created first, so the layout check below always has an
                // object to read.
                if(component.mobile == null){
                    component.mobile = new CustomPageData.CustomPageComponent.MobileLayoutData();
                }
                if(component.mobile.layout == null){
                    CustomPageData.CustomPageComponent.LayoutBean layoutBean = new CustomPageData.CustomPageComponent.LayoutBean();
                    layoutBean.x = 0;
                    layoutBean.y = index * 6;
                    layoutBean.w = 2;
                    layoutBean.h = 6;
                    component.mobile.layout = layoutBean;
                }
            }
        }
    }

    @Override
    public void getReportDetail(String id, final int position) {
        // The data layer builds the request body from the report id before the fetch.
        RequestBody requestBody = mWorkSheetViewData.generateRequestbody(id);
        mWorkSheetViewData.getWorkSheetReportDetail(requestBody)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetReportDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // position is carried through both callbacks so the view knows which
                        // item's report failed or arrived, since several reports can load at once.
                        mView.renderReportDetailError(position);
                    }

                    @Override
                    public void onNext(WorkSheetReportDetail workSheetReportDetail) {
                        mView.renderReportDetail(position, workSheetReportDetail);
                    }
                });
    }

    @Override
    public void openWorkSheetView(String worksheetId, String viewId, boolean isNew) {
        // Loads the full worksheet detail. isNew and viewId are not used in the request; they are
        // only handed back to the view with the result.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, null, true)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderWorkSheetDetail(workSheetDetail, isNew, viewId);
                    }
                });
    }

    @Override
    public void getPageName(final String pageId) {
        mWorkSheetViewData.getPageName(pageId)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The pageId captured from the call is paired with the fetched name so the
                        // view opens that page.
                        mView.intoCustomPage(pageId, s);
                    }
                });
    }
}
