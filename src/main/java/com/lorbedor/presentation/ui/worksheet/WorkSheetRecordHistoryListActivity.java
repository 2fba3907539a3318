/*
 * Lists a worksheet's rows page by page and applies saved or new filters to them. initData asks
 * the presenter for the worksheet and its filters; setWorksheetInfo then picks the view, loads
 * page 1 and asks for the own-row count. Paging state (mPage, mHasNextPage, mIsLoading) is shared
 * by the scroll listener, pull-to-refresh and loadData, and every filter change resets the list to
 * page 1. The more menu's items are shown according to mMoreVisible, which setMoreItemVisible
 * updates. The activity is registered on the event bus from initInjector to onDestroy to get
 * picked contacts and changed rows.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetMember;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventRelevanceRowChanged;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetRecordListView;
import com.lorbedor.presentation.ui.worksheet.widget.WorkSheetFilterConditionDialog;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * A worksheet's rows (of the view mViewId, else its first view) under a saved filter: the
 * filters of the worksheet are listed and applied, and a new one is made of a condition and a
 * name. Its more menu shows the rows the account owns (where it owns some), leaves the worksheet
 * (one who owns rows hands them to a member picked from the address book first) and deletes it.
 * A tap opens a row's detail; rows changed there come back here.
 */
@RequireBundler
public class WorkSheetRecordHistoryListActivity extends BaseActivityV2 implements IWorksheetRecordListView {
    /**
     * Rows asked for per request; the presenter's hasNextPage result decides whether more pages
     * are fetched.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The items of the more menu, by position.
     */
    private static final int MORE_OWN_ROWS = 0;
    private static final int MORE_LEAVE = 1;
    private static final int MORE_DELETE = 2;

    /**
     * Filled from the launch extras by Bundler.inject in initInjector; mAppId is later replaced by
     * the worksheet's own appId.
     */
    @Arg
    String mWorkSheetId;
    @Arg
    @Required(false)
    String mAppId;
    @Arg
    @Required(false)
    String mViewId;

    @BindView(R.id.tv_filter_name)
    TextView mTvFilterName;
    @BindView(R.id.swipe_refresh)
    RefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    CommonEmptyLayout mEmptyLayout;

    @Inject
    IWorksheetRecordListPresenter mPresenter;

    private WorkSheetHistoryListAdapter mAdapter;
    /**
     * The list the adapter shows; it is cleared and filled in place, never replaced, because the
     * adapter was given this same instance.
     */
    private final ArrayList<WorksheetRecordListEntity> mDataList = new ArrayList<>();
    /**
     * The last page loaded; the scroll listener asks for mPage + 1.
     */
    private int mPage = 1;
    private boolean mHasNextPage;
    /**
     * True from a request until loadData or showLoadMoreError, so scrolling cannot start a second
     * request for the same page.
     */
    private boolean mIsLoading;
    private WorkSheetDetail mWorkSheetDetail;
    private WorksheetTemplateEntity mTemplate;
    private WorkSheetView mWorkSheetView;
    /**
     * Saved filters in the order shown in the filter dialog; positions in that dialog index into
     * this list.
     */
    private ArrayList<WorkSheetFilterList> mFilters = new ArrayList<>();
    /**
     * The active conditions and sort, read by every loadPage; an empty mFilterItems means no
     * filter string is sent.
     */
    private WorksheetRecordFilter mFilter = new WorksheetRecordFilter();
    /**
     * Visibility of the more-menu items by MORE_* position; the own-rows entry starts hidden until
     * setMoreItemVisible turns it on.
     */
    private final boolean[] mMoreVisible = {false, true, true};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_record_history_list;
    }

    @Override
    protected void initInjector() {
        // The @Arg fields are injected before Dagger, so they are set before any presenter call.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers below receive
        // events only while the activity exists.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mEmptyLayout.setTitle(getString(R.string.no_rows));
        mAdapter = new WorkSheetHistoryListAdapter(this, null, mAppId);
        mAdapter.setData(mDataList);
        mAdapter.setListeners(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check ignores taps that arrive after the list was cleared or
                // shortened.
                if (position >= 0 && position < mDataList.size()) {
                    // Opens the row with this class and the worksheet id as its origin; that pair
                    // is what onEventRelevanceRowChanged checks when the row comes back changed.
                    Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, 1, 2)
                            .mRowId(mDataList.get(position).mRowId)
                            .mAppId(mAppId)
                            .mWorkSheetView(mWorkSheetView)
                            .mClass(WorkSheetRecordHistoryListActivity.class)
                            .mSourceId(mWorkSheetId)
                            .isFromHistoryList(true)
                            .start(WorkSheetRecordHistoryListActivity.this);
                }
            }
        }, null, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page only when scrolling down has hit the bottom
                // (canScrollVertically(1) false), more pages exist and no request is running.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mHasNextPage && !mIsLoading) {
                    loadPage(mPage + 1);
                }
            }
        });
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh starts again from page 1, so loadData is expected to clear the
                // list.
                loadPage(1);
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests go out at once; rows are only asked for later, from setWorksheetInfo, once
        // a view is known.
        mPresenter.getWorksheetInfo(mWorkSheetId);
        mPresenter.getWorkSheetFilters(mWorkSheetId, false);
    }

    private void loadPage(int page) {
        // Until setWorksheetInfo has chosen a view there is no view id, so refreshes and reload
        // taps before then do nothing.
        if (mWorkSheetView == null) {
            return;
        }
        mIsLoading = true;
        // The filter string is sent as null when no conditions are set, rather than as an empty
        // filter.
        mPresenter.getWorkSheetRecordHistory(mWorkSheetId, mWorkSheetView.viewId, page, PAGE_SIZE, "", mFilter.mSortControlId,
                mFilter.mIsAsc, false, 0, mAppId, mFilter.mFilterItems.isEmpty() ? null : mFilter.getFilterString(),
                mWorkSheetView, mTemplate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_worksheet_record_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filters) {
            showFilterDialog();
            return true;
        }
        if (item.getItemId() == R.id.menu_more) {
            showMore();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadData(List<WorksheetRecordListEntity> rows, int pageIndex, boolean isFirstAdd, boolean hasNextPage) {
        // Clears the loading guard and the refresh spinner before the rows are applied.
        mIsLoading = false;
        mSwipeRefresh.setRefreshing(false);
        // isFirstAdd replaces the list; otherwise the page is appended, so a refresh does not
        // duplicate rows.
        if (isFirstAdd) {
            mDataList.clear();
        }
        mDataList.addAll(rows);
        mPage = pageIndex;
        mHasNextPage = hasNextPage;
        mAdapter.notifyDataSetChanged();
        // Resets the empty view from the reload state that showLoadMoreError may have left,
        // including its click handler.
        mEmptyLayout.setTitle(getString(R.string.no_rows));
        mEmptyLayout.setOnClickListener(null);
        mEmptyLayout.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateRow(int rowPosition, WorksheetRecordListEntity worksheetRecord) {
        // Positions outside the list are ignored, for example when the list was reloaded before a
        // row update came back.
        if (rowPosition >= 0 && rowPosition < mDataList.size()) {
            mDataList.set(rowPosition, worksheetRecord);
            mAdapter.notifyItemChanged(rowPosition);
        }
    }

    /**
     * The card's check box (the view's check-box field) shows isChecked (1 ticked).
     */
    @Override
    public void updateValue(int rowPosition, int isChecked, WorksheetRecordListEntity worksheetRecord) {
        // Only views with advance settings name a check-box control (checkradioid); without one
        // the row is refreshed with no value change.
        if (mWorkSheetView != null && mWorkSheetView.hasWorkSheetAdvanceSetting()) {
            WorksheetTemplateControl checkBox = WorkSheetControlUtils.getControlById(worksheetRecord.mAllControls,
                    mWorkSheetView.mWorkSheetViewAdvanceSetting.checkradioid);
            if (checkBox != null) {
                // Example: isChecked 1 stores "1" and 0 stores "0" in the control's value.
                checkBox.value = String.valueOf(isChecked);
            }
        }
        updateRow(rowPosition, worksheetRecord);
    }

    @Override
    public void intoErrorActivity(int errorCode, String msg) {
        // The error screen is started with the code, and this list is closed so Back does not
        // return to it.
        Bundler.workSheetRowErrorActivity(errorCode).start(this);
        finish();
    }

    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> rows) {
        // New rows go to the top at position 0, ahead of the rows already loaded.
        mDataList.addAll(0, rows);
        mAdapter.notifyDataSetChanged();
        mEmptyLayout.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTemplate(WorksheetTemplateEntity template) {
        mTemplate = template;
    }

    @Override
    public void updateEntityName(String entityName) {
        setTitle(entityName);
    }

    @Override
    public void showLoadMoreError(boolean isFirstPage) {
        mIsLoading = false;
        mSwipeRefresh.setRefreshing(false);
        // Only a failed first page turns the empty view into a reload button; a failed later page
        // keeps the rows already shown.
        if (isFirstPage) {
            mEmptyLayout.setTitle(getString(R.string.click_to_reload));
            mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPage(1);
                }
            });
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The worksheet: its rows of the view asked for (else its first view) and whether the
     * account owns any of them.
     */
    @Override
    public void setWorksheetInfo(WorkSheetDetail workSheetDetail) {
        mWorkSheetDetail = workSheetDetail;
        mAppId = workSheetDetail.appId;
        if (workSheetDetail.mWorkSheetViews != null) {
            for (WorkSheetView view : workSheetDetail.mWorkSheetViews) {
                // The first view is taken, then replaced by any view whose id equals mViewId.
                // Example: views A, B, C with mViewId "B" end on B; with mViewId null, equals is
                // never true and A stays.
                if (mWorkSheetView == null || view.viewId.equals(mViewId)) {
                    mWorkSheetView = view;
                }
            }
        }
        // With no views at all, a WorkSheetView is made from mViewId alone, so loadPage has a view
        // to read.
        if (mWorkSheetView == null) {
            mWorkSheetView = new WorkSheetView(mViewId);
        }
        // The adapter gets the chosen view before the first page is loaded.
        mAdapter.setWorkSheetView(mWorkSheetView);
        loadPage(1);
        // MORE_OWN_ROWS is passed as the more-menu position, the same index setMoreItemVisible
        // takes.
        mPresenter.getOwnCount(mWorkSheetId, MORE_OWN_ROWS, null, mWorkSheetView.viewId);
    }

    @Override
    public void renderWorkSheetFilters(ArrayList<WorkSheetFilterList> filterLists) {
        // The list is replaced whole; a dialog already open keeps the names it was built with.
        mFilters = filterLists;
    }

    /**
     * A filter just saved is applied at once.
     */
    @Override
    public void createFilterSuccess(WorkSheetFilterList filterList) {
        applyFilter(filterList.name, filterList.items);
    }

    @Override
    public void refreshFilterList() {
        mPresenter.getWorkSheetFilters(mWorkSheetId, false);
    }

    /**
     * Asks for a member to take over the account's projectId rows (the presenter hands over their
     * number) of the worksheet entityId before it leaves.
     */
    @Override
    public void showTransferDialog(Integer projectId, final String entityId) {
        // A null count is shown as 0 rows.
        int count = projectId == null ? 0 : projectId;
        new MaterialDialog.Builder(this)
                .title(R.string.leave_worksheet)
                .content(getString(R.string.transfer_rows_content, count))
                .positiveText(R.string.choose_member)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The current user goes into the shield list, so the account cannot pick
                        // itself as the new owner.
                        Contact me = new Contact();
                        me.contactId = mPresenter.getCurUser().curUserId;
                        // The picker is tagged with this class and the worksheet id, and only one
                        // contact can be chosen; the tag is what the event handler below checks.
                        Bundler.addressBookSelectActivity(0, WorkSheetRecordHistoryListActivity.class, entityId)
                                .mMaxSelectableCount(1)
                                .mShieldContactList(new ArrayList<>(Collections.singletonList(me)))
                                .start(WorkSheetRecordHistoryListActivity.this);
                    }
                })
                .show();
    }

    /**
     * The member picked to take over the account's rows; then it leaves.
     */
    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        Contact contact = event.getSingleSelectedContact();
        // The check filters out results meant for other screens, and a result with no contact does
        // nothing.
        if (event.check(WorkSheetRecordHistoryListActivity.class, mWorkSheetId) && contact != null) {
            ArrayList<WorksheetMember> members = new ArrayList<>();
            members.add(new WorksheetMember(contact.contactId, contact.fullName));
            mPresenter.exitWorksheet(mWorkSheetId, members);
        }
    }

    /**
     * A row changed in the record detail opened from this list.
     */
    @Subscribe
    public void onEventRelevanceRowChanged(EventRelevanceRowChanged event) {
        if (event.check(WorkSheetRecordHistoryListActivity.class, mWorkSheetId)) {
            for (int i = 0; i < mDataList.size(); i++) {
                // Every row with that id is passed on with its position, so duplicates in the list
                // are all updated.
                if (mDataList.get(i).mRowId.equals(event.mChageRowId)) {
                    mPresenter.updateRow(i, mDataList.get(i), event.changedControls);
                }
            }
        }
    }

    @Override
    public void showDeleteWorksheetSuccess() {
        showMsg(R.string.worksheet_deleted);
        finish();
    }

    /**
     * The rows again, by the filter's conditions and sort.
     */
    @Override
    public void refreshFilterData(WorksheetRecordFilter filter) {
        mFilter = filter;
        loadPage(1);
    }

    /**
     * The saved filters to apply, a new one, or none again.
     */
    @Override
    public void showFilterDialog() {
        final ArrayList<String> names = new ArrayList<>();
        // The names follow the order of mFilters, then "new filter", then "no filter"; onSelection
        // relies on that order.
        for (WorkSheetFilterList filter : mFilters) {
            names.add(filter.name);
        }
        names.add(getString(R.string.new_filter));
        // "No filter" is offered only while conditions are active.
        if (!mFilter.mFilterItems.isEmpty()) {
            names.add(getString(R.string.no_filter));
        }
        new MaterialDialog.Builder(this)
                .title(R.string.saved_filters)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Example: with 3 saved filters, positions 0 to 2 apply one, 3 makes a new
                        // one, and 4 clears the filter.
                        if (position < mFilters.size()) {
                            applyFilter(mFilters.get(position).name, mFilters.get(position).items);
                        } else if (position == mFilters.size()) {
                            newFilter();
                        } else {
                            // An empty list clears the filter, and the null name hides the filter
                            // label.
                            applyFilter(null, new ArrayList<WorkSheetFilterItem>());
                        }
                    }
                })
                .show();
    }

    private void applyFilter(String name, ArrayList<WorkSheetFilterItem> items) {
        // A fresh filter object, so the sort fields go back to the defaults of
        // WorksheetRecordFilter.
        WorksheetRecordFilter filter = new WorksheetRecordFilter();
        filter.mFilterItems = items;
        // The label is shown only when the filter has a name.
        mTvFilterName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        mTvFilterName.setText(getString(R.string.filter_applied, name));
        refreshFilterData(filter);
    }

    /**
     * A condition, then the name to save it under (the account's own filter).
     */
    private void newFilter() {
        // The condition dialog needs the template's controls, so nothing opens until setTemplate
        // has run.
        if (mTemplate == null) {
            return;
        }
        new WorkSheetFilterConditionDialog(this, mTemplate.mControls, new WorkSheetFilterConditionDialog.OnConditionListener() {
            @Override
            public void onCondition(final WorkSheetFilterItem item) {
                // The name input does not accept an empty value, and the name is trimmed before it
                // is saved.
                new MaterialDialog.Builder(WorkSheetRecordHistoryListActivity.this)
                        .title(R.string.filter_name)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .input(getString(R.string.filter_name), "", false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
                                items.add(item);
                                // A saved filter holds exactly one condition here, and it is saved
                                // for the current view's id.
                                mPresenter.createFilter(mWorkSheetId, items, 1, input.toString().trim(), mWorkSheetView.viewId);
                            }
                        })
                        .show();
            }
        }).show();
    }

    @Override
    public void setMoreItemVisible(int findPosition, boolean visible) {
        // Positions outside 0 to 2 are ignored.
        if (findPosition >= 0 && findPosition < mMoreVisible.length) {
            mMoreVisible[findPosition] = visible;
        }
    }

    private void showMore() {
        // items maps dialog positions to MORE_* constants. Example: with visibility {false, true,
        // true}, items is [1, 2], so position 0 means MORE_LEAVE.
        final ArrayList<Integer> items = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        int[] texts = {R.string.rows_i_own, R.string.leave_worksheet, R.string.delete_worksheet};
        for (int i = 0; i < texts.length; i++) {
            if (mMoreVisible[i]) {
                items.add(i);
                names.add(getString(texts[i]));
            }
        }
        new MaterialDialog.Builder(this)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (items.get(position)) {
                            case MORE_OWN_ROWS:
                                WorkSheetFilterItem mine = new WorkSheetFilterItem();
                                mine.controlId = "ownerid";
                                mine.dataType = 26;
                                mine.filterType = 2;
                                mine.value = mPresenter.getCurUser().curUserId;
                                applyFilter(getString(R.string.rows_i_own), new ArrayList<>(Collections.singletonList(mine)));
                                break;
                            case MORE_LEAVE:
                                ask(R.string.ask_leave_worksheet, new Runnable() {
                                    @Override
                                    public void run() {
                                        // Leaving first asks for the account's own-row count; the
                                        // transfer dialog above is what takes that count.
                                        mPresenter.getOwnRowCount(mWorkSheetId, null);
                                    }
                                });
                                break;
                            case MORE_DELETE:
                                ask(R.string.ask_delete_worksheet, new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs only after the confirmation in ask;
                                        // showDeleteWorksheetSuccess then closes the screen.
                                        mPresenter.deleteWorksheet(mWorkSheetId);
                                    }
                                });
                                break;
                        }
                    }
                })
                .show();
    }

    private void ask(int title, final Runnable onYes) {
        new MaterialDialog.Builder(this)
                .title(title)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Runs only on the positive button; cancelling does nothing.
                        onYes.run();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so events stop reaching this activity once it is
        // destroyed.
        MDEventBus.getBus().unregister(this);
    }
}
