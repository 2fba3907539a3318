/*
 * Shows the rows of one worksheet view as horizontally snapping pages, one page per group, and
 * sends taps, drags and button results on to other screens. initData asks the presenter for the
 * worksheet detail. renderWorkSheetDetail then finds the grouping control and calls loadPage(1).
 * Each renderGradeRows result refills the mGrades list the adapter reads and asks for the next
 * page while hasMore is true. mRows goes out with each load, comes back replaced, and is searched
 * by later updates and deletions. Events are received between initInjector and onDestroyView.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorksheetView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetGradeViewRecordListView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A grade (structure) view of a worksheet (a tab of NewWorkSheetViewTabActivity): the view's
 * rows grouped by its rating field, a page per grade held, the highest first and the rows
 * without one last, each page headed by its stars (or grade) and count. All the view's rows are
 * read, page after page. A tap on a card opens the row, a long press its buttons; the groups are
 * read again when the screen comes back from a row.
 */
@RequireBundler
public class WorkSheetGradeViewRecordListFragment extends BaseFragmentV2 implements IWorkSheetGradeViewRecordListView, WorkSheetRowStagePageAdapter.OnRecordClickListener {
    /**
     * Rows asked for per request; renderGradeRows keeps asking for the next page while hasMore is
     * true, so a full read takes as many requests as there are pages.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Bound in onCreateView and released in onDestroyView; renderWorkSheetDetail, renderGradeRows
     * and showLoadError check getView() first because their results can arrive after the views are
     * gone.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Shows one of three texts: no grouping field, no rows, or tap to reload; its click handler
     * chooses its action from mGradeControl, not from the text.
     */
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Set by the component built in initInjector and handed to the base class through
     * bindPresenter; every load and row lookup goes through it.
     */
    @Inject
    IWorkSheetGradeViewRecordListPresenter mPresenter;

    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    @Arg
    String mProjectId;
    /**
     * Not final, because onEventUpdateWorksheetView replaces it; its viewControl is the id of the
     * template control the rows are grouped by.
     */
    @Arg
    WorkSheetView mWorkSheetView;

    Unbinder unbinder;

    private WorkSheetDetail mWorkSheetDetail;
    private WorksheetTemplateEntity mTemplateEntity;
    /**
     * The template control whose id matches the view's viewControl. Null means there is no
     * grouping field: loadPage then does nothing, and a tap on the empty text opens the field
     * chooser.
     */
    private WorksheetTemplateControl mGradeControl;
    /**
     * Final and refilled in place because setView hands this list to the adapter, and
     * renderGradeRows then only calls notifyDataSetChanged.
     */
    private final ArrayList<WorkSheetRowStage> mGrades = new ArrayList<>();
    /**
     * Sent with every load and replaced by the rows each result brings; updateLocalRow and
     * eventRowDelete search it by row id, and renderSpecialControlValue edits its rows in place.
     */
    private ArrayList<WorksheetRecordListEntity> mRows = new ArrayList<>();
    /**
     * JSON of the chosen saved filter's items; null until one is picked, after which every load
     * sends it.
     */
    private String mFilterJson;
    private WorkSheetRowStagePageAdapter mAdapter;
    /**
     * Set just before another screen is started for a row; onResume clears it and reloads from
     * page 1, so changes made there show in the groups.
     */
    private boolean mRowOpened;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_stage_view_record_list;
    }

    @Override
    protected void initInjector() {
        // Order matters: injection supplies mPresenter, Bundler.inject reads the arguments, and
        // only then does the fragment subscribe to events whose handlers use both; onDestroyView
        // undoes the subscription.
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void setView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mAdapter = new WorkSheetRowStagePageAdapter(mGrades, mWorkSheetView, false, mAppId);
        mAdapter.setOnRecordClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Without a field to group by, the empty text opens the choice of one; after an error
        // it reads the rows again.
        mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGradeControl == null) {
                    Bundler.selectWorkSheetStageViewFiledActivity(mAppId, mWorkSheetView).start(getActivity());
                } else {
                    loadPage(1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only the detail is asked for here; the rows follow from renderWorkSheetDetail.
        // onEventUpdateWorksheetView calls this again when the view changes.
        mPresenter.getAppWorkSheetDetailInfo(mProjectId, mWorkSheetId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRowOpened) {
            mRowOpened = false;
            loadPage(1);
        }
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail detail) {
        if (getView() == null) {
            // The tab's views went (a tab further away); it reads its rows again when it comes back.
            return;
        }
        mWorkSheetDetail = detail;
        mTemplateEntity = detail.template;
        // A missing template is handled like a missing field: both end in the no-field text below,
        // with no load.
        mGradeControl = mTemplateEntity == null ? null
                : WorkSheetControlUtils.getControlById(mTemplateEntity.mControls, mWorkSheetView.viewControl);
        if (mGradeControl == null) {
            mTvEmpty.setText(R.string.no_stage_field);
            mTvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mAdapter.setViewGroupControl(mGradeControl);
        loadPage(1);
    }

    private void loadPage(int page) {
        if (mGradeControl == null) {
            return;
        }
        // The current filter JSON, mRows and the grouping control's id go with each request;
        // callers pass page 1, and only renderGradeRows asks for later pages.
        mPresenter.getWorkSheetRecordHistory(mWorkSheetId, mWorkSheetId, page, PAGE_SIZE, null, mFilterJson, false, false, 0,
                null, mWorkSheetView.viewId, null, mWorkSheetView, mTemplateEntity, null, 0, mRows,
                mGradeControl.mControlId, null);
    }

    @Override
    public void renderGradeRows(ArrayList<WorkSheetRowStage> grades, ArrayList<WorksheetRecordListEntity> rows, int pageIndex, boolean hasMore) {
        if (getView() == null) {
            // The tab's views went (a tab further away); it reads its rows again when it comes back.
            return;
        }
        // Each result replaces the rows and all the groups, so the grades it brings must cover
        // every row read so far, not only this page.
        mRows = rows;
        mGrades.clear();
        mGrades.addAll(grades);
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setText(R.string.no_rows);
        mTvEmpty.setVisibility(grades.isEmpty() ? View.VISIBLE : View.GONE);
        // For example, with hasMore true after pages 1 and 2 and false after page 3, the results
        // ask for pages 2 and 3 and then stop; 120 rows at 50 a page take three requests.
        if (hasMore) {
            loadPage(pageIndex + 1);
        }
    }

    @Override
    public void showLoadError(int pageIndex) {
        if (getView() == null) {
            // The tab's views went (a tab further away); it reads its rows again when it comes back.
            return;
        }
        // The text becomes a retry button: with a grouping control set, its click calls
        // loadPage(1).
        mTvEmpty.setText(R.string.click_to_reload);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The saved filters, to keep the rows by one of them (when a choice is asked).
     */
    @Override
    public void renderWorkSheetFilters(final ArrayList<WorkSheetFilterList> filters, boolean isNeedChoose) {
        // Nothing is shown unless a choice is asked for and at least one filter exists.
        if (!isNeedChoose || filters.isEmpty()) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (WorkSheetFilterList filter : filters) {
            names.add(filter.name);
        }
        new MaterialDialog.Builder(getActivity())
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Only the picked filter's items are turned into JSON; loading then starts
                        // again from page 1 with it.
                        mFilterJson = new Gson().toJson(filters.get(position).items);
                        loadPage(1);
                    }
                })
                .show();
    }

    @Override
    public void renderSpecialControlValue(WorksheetTemplateControl control) {
        // Copies the control's new value into each shown control with the same id in every row of
        // mRows, skipping rows without shown controls, then redraws all pages.
        for (WorksheetRecordListEntity row : mRows) {
            if (row.mStageShowControls == null) {
                continue;
            }
            for (WorksheetTemplateControl shown : row.mStageShowControls) {
                if (shown.mControlId.equals(control.mControlId)) {
                    shown.value = control.value;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> rows, WorkSheetRecordHistoryEntity historyEntity) {
        loadPage(1);
    }

    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> rows, WorkSheetRecordHistoryEntity historyEntity) {
        renderNewRecords(rows, 0);
    }

    /**
     * Rows just created join their grades.
     */
    @Override
    public void renderNewRecords(ArrayList<WorksheetRecordListEntity> rows, int newAddPosition) {
        loadPage(1);
    }

    @Override
    public void renderMultipleRelevanceWorkSheetDetail(WorkSheetDetail detail, WorksheetTemplateControl control, WorkSheetRowBtn btn, WorkSheetRelevanceRowData rowData) {
        // Opens the add screen without the edit and allowAdd check that
        // renderRelevanceWorkSheetDetail makes.
        addLinkedRow(detail, control);
    }

    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail detail, WorksheetTemplateControl control, WorkSheetRowBtn btn, boolean isEdit, RowDetailData rowDetailData) {
        // Adding needs both the edit flag and the linked worksheet's allowAdd; if either is false,
        // only a message shows.
        if (!isEdit || !detail.allowAdd) {
            showMsg(R.string.no_permission_add_relevance_row);
            return;
        }
        addLinkedRow(detail, control);
    }

    private void addLinkedRow(WorkSheetDetail detail, WorksheetTemplateControl control) {
        // Marks mRowOpened so the groups are read again on return; the record screen opens on the
        // control's data source worksheet, with the app and project ids of that worksheet's
        // detail.
        mRowOpened = true;
        Bundler.workSheetRecordDetailFragmentActivity(control.mDataSource, 1, 1)
                .mAppId(detail.appId)
                .mProjectId(detail.mProjectId)
                .start(getActivity());
    }

    @Override
    public void renderRelevanceRowAndEdit(RowDetailData rowDetail, WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, WorkSheetRowBtn btn) {
        renderRelevanceRow(rowDetail, control, btn, relevanceRowData);
    }

    @Override
    public void renderRelevanceRow(RowDetailData rowDetail, WorksheetTemplateControl control, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relevanceRowData) {
        // Opens the linked row in its own worksheet and in a view built from the control's viewId,
        // not in this fragment's worksheet and view; mRowOpened makes the groups reload
        // afterwards.
        mRowOpened = true;
        Bundler.workSheetRecordDetailFragmentActivity(control.mDataSource, 1, 2)
                .mRowId(rowDetail.rowId)
                .mAppId(control.appId)
                .mWorkSheetView(new WorkSheetView(control.viewId))
                .start(getActivity());
    }

    @Override
    public void startProcessResult(Boolean started, WorkSheetRowBtn btn) {
        if (Boolean.TRUE.equals(started)) {
            showMsg(getString(R.string.workflow_started, btn.name));
        }
    }

    @Override
    public void deleteViewSuccess(WorkSheetView view) {
        finishView();
    }

    @Override
    public void copyViewSuccess(WorkSheetView view) {
        showMsg(view.name);
    }

    @Override
    public void updateRowSuccess(WorksheetRecordListEntity row, ArrayList<Integer> positions) {
        updateLocalRow(row);
    }

    /**
     * A row read again takes its place among the rows, and the groups follow its grade.
     */
    @Override
    public void updateLocalRow(WorksheetRecordListEntity row) {
        // The row is found by id through the presenter; an unknown id leaves mRows unchanged, and
        // the groups are read again in both cases.
        WorksheetRecordListEntity old = mPresenter.getEntityFromAllDataById(mRows, row.mRowId);
        if (old != null) {
            mRows.set(mRows.indexOf(old), row);
        }
        loadPage(1);
    }

    @Override
    public void renderViewPermission(WorkSheetViewPermissionData permission) {
    }

    @Override
    public void updateRelRelRowSuccess() {
        loadPage(1);
    }

    /**
     * A row's detail for a button: the button runs on it in the row's buttons screen.
     */
    @Override
    public void renderClickRowDetail(RowDetailData rowDetail, WorksheetRecordListEntity row, WorkSheetRowBtn btn) {
        Bundler.workSheetBtnListActivity(mWorkSheetId, row.mRowId)
                .mAppId(mAppId)
                .mViewId(mWorkSheetView.viewId)
                .mProjectId(mProjectId)
                .start(getActivity());
    }

    /**
     * A row's buttons (a long press on its card) open in the row's buttons screen.
     */
    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> buttons, View view, WorksheetRecordListEntity row) {
        // A null or empty list shows a message instead of opening the buttons screen.
        if (buttons == null || buttons.isEmpty()) {
            showMsg(R.string.row_buttons_none);
            return;
        }
        Bundler.workSheetBtnListActivity(mWorkSheetId, row.mRowId)
                .mAppId(mAppId)
                .mViewId(mWorkSheetView.viewId)
                .mProjectId(mProjectId)
                .start(getActivity());
    }

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        return mWorkSheetDetail;
    }

    @Override
    public WorkSheetView getCurrentWorkSheetView() {
        return mWorkSheetView;
    }

    @Override
    public WorksheetTemplateEntity getTemplateEntity() {
        return mTemplateEntity;
    }

    @Override
    public void onAddRelevanceClick() {
    }

    @Override
    public void onRecordClick(WorksheetRecordListEntity record) {
        // Opens a row of this worksheet, passing this class as mClass and the view id as
        // mSourceId, keys kept by WorkSheetRecordDetailFragmentBundler; mRowOpened makes onResume
        // reload the groups.
        mRowOpened = true;
        Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, 1, 2)
                .mRowId(record.mRowId)
                .mAppId(mAppId)
                .mWorkSheetView(mWorkSheetView)
                .mClass(WorkSheetGradeViewRecordListFragment.class)
                .mSourceId(mWorkSheetView.viewId)
                .isFromHistoryList(true)
                .start(getActivity());
    }

    /**
     * All the rows are read at once; a grade has no more to load.
     */
    @Override
    public void onLoadMore(WorkSheetRowStage stage) {
    }

    @Override
    public void onDrag(BaseViewHolder viewHolder, RecyclerView recyclerView, View dragLayout) {
        // getAdapterPosition is negative while the holder has no position, and the cast below
        // needs a BaseItemAdapter, so both cases return without asking for buttons.
        int position = viewHolder.getAdapterPosition();
        if (position < 0 || !(recyclerView.getAdapter() instanceof BaseItemAdapter)) {
            return;
        }
        // The item at that position is taken as a row; its id and the dragged layout go to the
        // presenter's button lookup.
        WorksheetRecordListEntity row = (WorksheetRecordListEntity) ((BaseItemAdapter) recyclerView.getAdapter()).getDataList().get(position);
        mPresenter.getButtonInfo(mProjectId, mAppId, mWorkSheetId, row.mRowId, dragLayout, row);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRowDelete(EventDeleteRow event) {
        // Reloads only when the deleted id belongs to a row in mRows with a non-empty id;
        // deletions of other rows leave the groups as they are.
        WorksheetRecordListEntity old = mPresenter.getEntityFromAllDataById(mRows, event.mRowId);
        if (old != null && !TextUtils.isEmpty(old.mRowId)) {
            loadPage(1);
        }
    }

    /**
     * This view saved with another field to group by (SelectWorkSheetStageViewFiledActivity).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateWorksheetView(EventUpdateWorksheetView event) {
        // Only an event for this same view id applies; replacing mWorkSheetView and calling
        // initData finds the grouping control again from the new viewControl.
        if (event.mWorkSheetView != null && mWorkSheetView.viewId.equals(event.mWorkSheetView.viewId)) {
            mWorkSheetView = event.mWorkSheetView;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and unsubscribes from events here, so no event is delivered to this
        // fragment once its views are released.
        unbinder.unbind();
        MDEventBus.getBus().unregister(this);
    }
}
