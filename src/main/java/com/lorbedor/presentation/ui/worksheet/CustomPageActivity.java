/*
 * Loads and shows one custom page through a presenter. Bundler.inject fills mPageId and mPageName
 * from the intent, and Dagger supplies mPresenter. setView creates the adapter over the shared
 * mComponents list, then initData asks the presenter for the page. Presenter results come back
 * through the ICustomPageView methods, which change entries of mComponents and notify the adapter.
 * Adapter events (report slot shown, full screen, button tap) go back to the presenter or start
 * other activities. A component's index in mComponents is its adapter position and is also the
 * index a report request carries, so the list is only refilled in place.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.CustomPageAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICustomPageView;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageReportListViewHolder;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

/**
 * An app's custom page: its components in a two-column grid, ordered and sized by their mobile
 * layout (buttons, rich text, embedded pages, knowledge files, report charts, empty cells). A
 * report slot loads its chart when first shown; a button opens a new row or a view of its
 * worksheet, its link, or another custom page. A page that cannot be loaded shows the empty view.
 */
@RequireBundler
public class CustomPageActivity extends BaseActivityV2 implements ICustomPageView,
        CustomPageAdapter.OnCustomPageActionListener, CustomPageAdapter.OnBtnClickListener {

    /**
     * Read by initData as the page to request. intoCustomPage supplies it when one page opens
     * another.
     */
    @Arg
    String mPageId;
    @Arg
    @Required(false)
    String mPageName;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    CommonEmptyLayout mEmptyLayout;

    @Inject
    ICustomPagePresenter mPresenter;

    /**
     * The adapter's backing list, held by reference. It is final and refilled with clear()/addAll
     * so the adapter always sees the current components.
     */
    private final ArrayList<CustomPageData.CustomPageComponent> mComponents = new ArrayList<>();
    private CustomPageAdapter mAdapter;
    /**
     * Set on each page load. It is used when an opened worksheet's detail carries no app id of its
     * own.
     */
    private String mAppId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_page;
    }

    @Override
    protected void initInjector() {
        // Bundler.inject runs here, before initData, so mPageId is already filled when the page is
        // requested.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // A page opened without a name gets an empty title instead of a null one.
        setTitle(TextUtils.isEmpty(mPageName) ? "" : mPageName);
        mAdapter = new CustomPageAdapter(mComponents);
        mAdapter.setOnCustomPageActionListener(this);
        mAdapter.setOnBtnClickListener(this);
        // The staggered grid lets components of different heights sit in two columns without
        // aligned rows.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getPageList(mPageId);
    }

    /**
     * The page's components in grid order (row, then column).
     */
    @Override
    public void renderPageData(CustomPageData pageData) {
        mAppId = pageData.appId;
        // A page whose components are null is treated as having none and shows the empty view.
        mComponents.clear();
        if (pageData.components != null) {
            mComponents.addAll(pageData.components);
        }
        // The list is sorted before the adapter is notified, so adapter positions follow the
        // sorted order. Those positions are what onReportLoad later sends as indexes.
        Collections.sort(mComponents);
        showEmptyView(mComponents.isEmpty());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The worksheet of a tapped button, loaded: a new row of it in the record detail, or its views
     * with viewId shown first.
     */
    @Override
    public void renderWorkSheetDetail(WorkSheetDetail worksheetDetail, boolean isNew, String viewId) {
        // The worksheet's own app id wins when it is non-empty. Otherwise the page's app id is
        // used. For example, an empty worksheetDetail.appId with mAppId "a1" opens under "a1".
        String appId = TextUtils.isEmpty(worksheetDetail.appId) ? mAppId : worksheetDetail.appId;
        if (isNew) {
            Bundler.workSheetRecordDetailFragmentActivity(worksheetDetail.mWorksheetId, 1)
                    .isAddRecord(true)
                    .mAppId(appId)
                    .mProjectId(worksheetDetail.mProjectId)
                    .mWorkSheetDetail(worksheetDetail)
                    .mWorksheetTemplateEntity(worksheetDetail.template)
                    .start(this);
        } else {
            Bundler.newWorkSheetViewTabActivity(appId, new AppWorkSheet(worksheetDetail.mWorksheetId), viewId)
                    .start(this);
        }
    }

    @Override
    public void renderReportDetail(int lineOrParkIndex, WorkSheetReportDetail reportDetail) {
        // The index is the position that onReportLoad sent with the request.
        CustomPageData.CustomPageComponent component = mComponents.get(lineOrParkIndex);
        component.mWorkSheetReportDetail = reportDetail;
        // Clearing the error flag means a slot that failed before shows its chart once a later
        // load succeeds.
        component.showLoadError = false;
        mAdapter.notifyItemChanged(lineOrParkIndex);
    }

    @Override
    public void renderReportDetailError(int lineOrParkIndex) {
        mComponents.get(lineOrParkIndex).showLoadError = true;
        mAdapter.notifyItemChanged(lineOrParkIndex);
    }

    @Override
    public void showEmptyView(boolean isShow) {
        // The title is set on every call, so the empty view always shows the custom-page message.
        mEmptyLayout.setTitle(getString(R.string.custom_page_empty));
        mEmptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void renderCompentKnowledge(CustomPageData.CustomPageComponent compent, Node knowledge) {
        compent.node = knowledge;
        compent.isKnowledgeLoaded = true;
        // indexOf uses equals. If the component is no longer in the list (for example, after the
        // page was reloaded), the index is -1 and no row is refreshed, although the component
        // object itself is still updated.
        int index = mComponents.indexOf(compent);
        if (index >= 0) {
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void intoCustomPage(String pageId, String pageName) {
        // The page name is optional; a null name leaves the title empty (see setView).
        Bundler.customPageActivity(pageId).mPageName(pageName).start(this);
    }

    /**
     * A report slot shown for the first time: its report (the component's value) is loaded once.
     */
    @Override
    public void onReportLoad(int position) {
        CustomPageData.CustomPageComponent component = mComponents.get(position);
        // The flag is cleared before the request is sent. The position goes along with the request
        // and comes back as lineOrParkIndex in renderReportDetail or renderReportDetailError.
        component.isFirstLoadDetail = false;
        mPresenter.getReportDetail(component.value, position);
    }

    /**
     * The report of a slot alone, on the whole screen.
     */
    @Override
    public void onFullScreenClick(int position) {
        // A new holder outside the list is bound to the same component, so the dialog shows the
        // report data that the slot already holds.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        FrameLayout container = new FrameLayout(this);
        CustomPageReportListViewHolder holder = new CustomPageReportListViewHolder(container, null);
        holder.bind(mComponents.get(position));
        container.addView(holder.itemView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setContentView(container);
        dialog.show();
    }

    @Override
    public void onBtnClick(int position, int index, ComponentButton.ButtonListBean buttonListBean) {
        // An action matching none of the four cases does nothing.
        switch (buttonListBean.action) {
            case ComponentButton.ButtonListBean.ACTION_NEW_ROW:
                // New row and view share one presenter call, differing only in the isNew flag. The
                // loaded worksheet comes back in renderWorkSheetDetail.
                mPresenter.openWorkSheetView(buttonListBean.value, buttonListBean.viewId, true);
                break;
            case ComponentButton.ButtonListBean.ACTION_VIEW:
                mPresenter.openWorkSheetView(buttonListBean.value, buttonListBean.viewId, false);
                break;
            case ComponentButton.ButtonListBean.ACTION_LINK:
                Bundler.webViewActivity(buttonListBean.value, CustomPageActivity.class, buttonListBean.name).start(this);
                break;
            case ComponentButton.ButtonListBean.ACTION_PAGE:
                // A page button does not open the page directly; it only asks the presenter for
                // that page's name.
                mPresenter.getPageName(buttonListBean.value);
                break;
            default:
                break;
        }
    }
}
