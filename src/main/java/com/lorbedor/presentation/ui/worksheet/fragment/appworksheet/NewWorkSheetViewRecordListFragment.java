/*
 * Keeps the rows of one table view in mDataList, which the adapter reads directly, and refills
 * that list through the presenter. Every query goes through loadPage with the current search key,
 * filter JSON, sort field and direction: the first page, scrolling, search, filter, sort and the
 * arrival of field permissions. The answer comes back through loadData or showLoadMoreError.
 * initInjector reads the arguments and registers for bus events, and setView wires the widgets and
 * takes the worksheet from the host activity. initData asks for the app setting and the field
 * permissions, and their arrival starts the first load. Batch picking, check-box saves and button
 * relations each keep state between a presenter call and its callback, and onDestroyView undoes
 * the touch listener, the bindings and the bus registration.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventRelevanceRowChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWStSortFiledViewHolder;
import com.lorbedor.presentation.ui.worksheet.widget.WorkSheetFilterConditionDialog;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The rows of one table view (a tab of NewWorkSheetViewTabActivity) as cards showing the view's
 * fields: paged as the list is scrolled, pulled to refresh, searched, filtered (conditions added
 * one by one) and sorted by a field. A tap opens the row's detail, a long press offers its
 * buttons, the card's check box (the view's check-box field) is saved as it is tapped where the
 * account may change that field. Rows are picked to run a button on them or, where the view lets
 * the account, to delete them at once. A row added through the record detail comes back here
 * (EventWorkSheetRecordCreated for this class and the view's id), as do rows changed or deleted
 * there. The worksheet comes from the host.
 */
@RequireBundler
public class NewWorkSheetViewRecordListFragment extends BaseFragmentV2 implements INewWorkSheetViewRecordListView {
    /**
     * Rows asked for per page. The reply's hasNextPage decides whether reaching the end of the
     * list asks for page mPage + 1.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Bound in onCreateView and set to null by the unbinder in onDestroyView, which is why
     * loadData and showLoadMoreError check getView() before touching any of them.
     */
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.swipe_refresh)
    RefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    CommonEmptyLayout mEmptyLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_add_record)
    TextView mTvAddRecord;
    @BindView(R.id.tv_batch)
    TextView mTvBatch;
    @BindView(R.id.ll_batch)
    LinearLayout mLlBatch;
    @BindView(R.id.tv_batch_cancel)
    TextView mTvBatchCancel;
    @BindView(R.id.tv_batch_btns)
    TextView mTvBatchBtns;
    @BindView(R.id.tv_batch_delete)
    TextView mTvBatchDelete;

    /**
     * Set by the Dagger component in initInjector and also handed to the base class through
     * bindPresenter.
     */
    @Inject
    INewWorkSheetViewRecordListPresenter mPresenter;

    /**
     * Filled from the fragment's arguments by Bundler.inject in initInjector. mWorkSheetView is
     * read without a null check in setView, initData, loadPage and the event handlers, so the
     * fragment needs it among its arguments.
     */
    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    @Arg
    String mProjectId;
    @Arg
    WorkSheetView mWorkSheetView;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding it a
     * second time throws.
     */
    Unbinder unbinder;

    private WorkSheetHistoryListAdapter mAdapter;
    /**
     * The one list the adapter reads (see setData in setView), so every change to it has to be
     * followed by a notify call for the cards to match. The isSelected flag on its rows is the
     * batch selection.
     */
    private final ArrayList<WorksheetRecordListEntity> mDataList = new ArrayList<>();
    /**
     * The page last loaded, taken from loadData's pageIndex, so that scrolling asks for the one
     * after it.
     */
    private int mPage = 1;
    private boolean mHasNextPage;
    /**
     * True from loadPage until loadData or showLoadMoreError runs. It keeps the scroll listener
     * from asking for the same next page twice while a request is out; refresh does not check it.
     */
    private boolean mIsLoading;
    /**
     * The trimmed text last searched. search() reloads only when the box's text differs from it,
     * so losing focus without an edit does not reload.
     */
    private String mSearchKey = "";
    /**
     * The conditions sent as JSON with every load; when empty, no filter is sent. confirmFilter
     * replaces the whole list.
     */
    private final ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    /**
     * Set by resetSortValues in setView and by confirmSort.
     */
    private String mSortControlId;
    private boolean mIsSortAsc;
    /**
     * True while the view's own sort applies. In that state the next tap on any field in the sort
     * dialog sorts that field ascending.
     */
    private boolean mIsDefaultSort = true;
    /**
     * The worksheet's fields, taken from the host's WorkSheetDetail or from setTemplate. Filter,
     * sort and adding a row do nothing until it is set.
     */
    private WorksheetTemplateEntity mTemplateEntity;
    private WorkSheetDetail mWorkSheetDetail;
    /**
     * The account's permissions per field, null until renderWorksheetFiledPermission runs. They go
     * with each load, and addRow uses them to lock fields the account may not fill.
     */
    private ArrayList<WorkSheetControlPermission> mPermissions;
    private AppSetting mAppSetting;
    /**
     * True while rows are being picked: a tap toggles the row's isSelected instead of opening it,
     * and long presses are ignored.
     */
    private boolean mIsBatch;
    /**
     * The buttons usable on several rows, rebuilt by renderWorkSheetViewBtns. showViewBtns builds
     * its item names from this list in order and reads the tapped button back by position.
     */
    private ArrayList<WorkSheetRowBtn> mViewBtns = new ArrayList<>();
    /**
     * The buttons to run on the rows picked, while it shows.
     */
    private MaterialDialog mRowBtnDialog;
    /**
     * The row whose button asked for a relation's worksheet or row (see the render methods).
     */
    private WorksheetRecordListEntity mBtnRow;
    /**
     * The position of the row in the latest check-box reply, searched for again by row id each
     * time; -1 when that row is not in the list.
     */
    private int mCheckPosition = -1;
    /**
     * The row of each check box save, by the controls list that the save sends and its reply
     * brings back.
     */
    private final IdentityHashMap<ArrayList<WorksheetTemplateControl>, String> mCheckRowIds = new IdentityHashMap<>();

    /**
     * A touch outside the search box ends typing there: the box lets go of the focus and the
     * keyboard closes.
     */
    private final NewWorkSheetViewTabActivity.MyOnTouchListener mTouchListener = new NewWorkSheetViewTabActivity.MyOnTouchListener() {
        @Override
        public boolean onTouch(MotionEvent ev) {
            // Only a press counts, and only while the search box has focus. Raw screen coordinates
            // are compared because the event comes from the activity rather than from this view.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && mEtSearch != null && mEtSearch.hasFocus()) {
                int[] location = new int[2];
                mEtSearch.getLocationOnScreen(location);
                // Example: a box at screen position (100, 200) sized 300 by 50 spans x 100 to 400,
                // so a press at raw (420, 210) is outside it.
                boolean inside = ev.getRawX() >= location[0] && ev.getRawX() <= location[0] + mEtSearch.getWidth()
                        && ev.getRawY() >= location[1] && ev.getRawY() <= location[1] + mEtSearch.getHeight();
                if (!inside) {
                    // Clearing focus also fires the focus listener set in setView, and that
                    // listener runs search().
                    mEtSearch.clearFocus();
                    InputMethodManager input = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    input.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                }
            }
            // Returning false leaves the event to the activity, so the touch still reaches the
            // view it landed on.
            return false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_worksheet_view_record_list;
    }

    @Override
    protected void initInjector() {
        // Injection sets mPresenter. Bundler.inject then fills the @Arg fields that setView and
        // initData read.
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Registered here and unregistered in onDestroyView; the @Subscribe methods below run only
        // in between.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the root view the base class returned; setView relies on
        // them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void setView() {
        // Outside NewWorkSheetViewTabActivity no touch listener is registered and no worksheet is
        // read, so adding, filtering and sorting stay inactive until setWorksheetInfo or
        // setTemplate supplies one.
        if (getActivity() instanceof NewWorkSheetViewTabActivity) {
            ((NewWorkSheetViewTabActivity) getActivity()).registerMyOnTouchListener(getTouchListener());
            setWorksheetInfo(((NewWorkSheetViewTabActivity) getActivity()).getWorkSheetDetail());
        }
        mEmptyLayout.setTitle(getString(R.string.no_rows));
        // The adapter is given mDataList itself, not a copy of it.
        mAdapter = new WorkSheetHistoryListAdapter(getActivity(), mWorkSheetView, mAppId);
        mAdapter.setData(mDataList);
        mAdapter.setListeners(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onRowClick(position);
            }
        }, new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // Works only outside batch mode and on a valid position. It asks the presenter for
                // the row's buttons and passes along the same view and row. Returning true
                // consumes the press even when it is ignored.
                if (!mIsBatch && position >= 0 && position < mDataList.size()) {
                    WorksheetRecordListEntity row = mDataList.get(position);
                    mPresenter.getButtonInfo(mProjectId, mAppId, mWorkSheetId, row.mRowId, view, row);
                }
                return true;
            }
        }, new WorkSheetHistoryListAdapter.OnCardCheckBoxClickListener() {
            @Override
            public void onCardCheckBoxClick(int position, WorksheetTemplateControl checkControl, WorksheetRecordListEntity entity) {
                toggleCheckBox(position, checkControl, entity);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A downward scroll with canScrollVertically(1) false means the end was reached.
                // With a next page and no request out, the next page is asked for: after page 2
                // loads with more to come, reaching the end loads page 3.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mHasNextPage && !mIsLoading) {
                    loadPage(mPage + 1);
                }
            }
        });
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action searches; any other action returns false so
                // the editor handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Typing ends with the search key or where the box lets go of the focus (a touch elsewhere).
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.requestFocus();
            }
        });
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus runs search() as well, and search() reloads only when the text
                // changed.
                if (!hasFocus) {
                    search();
                }
            }
        });
        mTvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });
        mTvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSort();
            }
        });
        mTvAddRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRow();
            }
        });
        mTvBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batch mode starts only when the view permission comes back
                // (renderViewPermissionIntoBatch), because that permission decides whether delete
                // is offered.
                mPresenter.getViewPermission(mProjectId, mWorkSheetId, mWorkSheetView.viewId);
            }
        });
        mTvBatchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBatch(false, null);
            }
        });
        mTvBatchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDeleteSelected();
            }
        });
        mTvBatchBtns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewBtns();
            }
        });
        // Sets the sort fields only; the sort label keeps its layout text until confirmSort or
        // resetSort writes it.
        resetSortValues();
    }

    /**
     * The app setting and the account's field permissions first; the rows follow the
     * permissions.
     */
    @Override
    protected void initData() {
        mPresenter.getAppSetting();
        mPresenter.getViewFieldPermission(mProjectId, mWorkSheetId, mWorkSheetView.viewId);
    }

    private void refresh() {
        // Every change of query starts over at page 1. The rows already shown stay until the reply
        // arrives, and loadData clears them when isFirstAdd is set.
        loadPage(1);
    }

    private void loadPage(int page) {
        mIsLoading = true;
        // All conditions go as one JSON array, each carrying the spliceType that confirmFilter
        // gave it.
        String filter = mFilterItems.isEmpty() ? null : new Gson().toJson(mFilterItems);
        mPresenter.getWorkSheetRecordHistory(mProjectId, mAppId, page, PAGE_SIZE, mSortControlId, filter, mIsSortAsc,
                false, 0, mSearchKey, mWorkSheetView.viewId, mPermissions, mWorkSheetView, mTemplateEntity);
    }

    private void search() {
        // The text is trimmed, so "  abc " searches "abc" and added spaces alone do not reload.
        // Emptying the box reloads with an empty key.
        String key = mEtSearch.getText().toString().trim();
        if (!key.equals(mSearchKey)) {
            mSearchKey = key;
            refresh();
        }
    }

    @Override
    public void loadData(List<WorksheetRecordListEntity> rows, int pageIndex, boolean isFirstAdd, boolean hasNextPage) {
        // mIsLoading stays true in this case until a later load finishes.
        if (getView() == null) {
            return; // the tab's view is gone (another tab shows); it loads again when shown
        }
        mIsLoading = false;
        mSwipeRefresh.setRefreshing(false);
        // The first page replaces the list and later pages append to it. mPage follows the reply,
        // so the rows of page 3 set mPage to 3.
        if (isFirstAdd) {
            mDataList.clear();
        }
        mDataList.addAll(rows);
        mPage = pageIndex;
        mHasNextPage = hasNextPage;
        mAdapter.notifyDataSetChanged();
        // Puts back the usual title, which a failed first load replaced with the reload hint.
        mEmptyLayout.setTitle(getString(R.string.no_rows));
        mEmptyLayout.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadMoreError(boolean isFirstPage) {
        if (getView() == null) {
            return; // the tab's view is gone (another tab shows); it loads again when shown
        }
        mIsLoading = false;
        mSwipeRefresh.setRefreshing(false);
        // Only a failed first page turns the empty layout into a reload button. A failed later
        // page keeps the rows and mHasNextPage, so scrolling to the end again retries that page.
        if (isFirstPage) {
            mEmptyLayout.setTitle(getString(R.string.click_to_reload));
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the usual title before retrying; the click listener stays on the
                    // layout afterwards.
                    mEmptyLayout.setTitle(getString(R.string.no_rows));
                    refresh();
                }
            });
        }
    }

    @Override
    public void updateRow(int rowPosition, WorksheetRecordListEntity worksheetRecord) {
        // Positions outside the current list are ignored, for example a row that was removed in
        // the meantime.
        if (rowPosition >= 0 && rowPosition < mDataList.size()) {
            mDataList.set(rowPosition, worksheetRecord);
            mAdapter.notifyItemChanged(rowPosition);
        }
    }

    @Override
    public boolean isMenuShowing() {
        // Only the batch button dialog counts; the filter and sort dialogs are not tracked.
        return mRowBtnDialog != null && mRowBtnDialog.isShowing();
    }

    @Override
    public void intoErrorActivity(int errorCode, String msg) {
        Bundler.workSheetRowErrorActivity(errorCode).start(getActivity());
    }

    @Override
    public void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> list) {
        // Each arrival of permissions stores them and reloads from page 1, so the first load
        // carries them.
        mPermissions = list;
        refresh();
    }

    /**
     * Rows just added through the record detail come first.
     */
    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> rows) {
        // New rows go to the head of the list whatever the sort. The empty layout is updated
        // because these may be the first rows.
        mDataList.addAll(0, rows);
        mAdapter.notifyDataSetChanged();
        mEmptyLayout.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Rows created elsewhere for this list (handleRecord) show like rows added here.
     */
    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> success, WorkSheetRecordHistoryEntity entity) {
        renderAddSuccess(success);
    }

    @Override
    public void updateCurrentRelRowSuccess() {
        refresh();
    }

    @Override
    public void setTemplate(WorksheetTemplateEntity template) {
        mTemplateEntity = template;
    }

    @Override
    public View getActivityRootView() {
        return getActivity().getWindow().getDecorView();
    }

    @Override
    public void updateEntityName(String entityName) {
        getActivity().setTitle(entityName);
    }

    @Override
    public void deleteRowsSuccess() {
        // Rows are picked by isSelected at reply time, so removal has to come before
        // setBatch(false), which clears every selection.
        ArrayList<WorksheetRecordListEntity> deleted = new ArrayList<>();
        for (WorksheetRecordListEntity row : mDataList) {
            if (row.isSelected) {
                deleted.add(row);
            }
        }
        mDataList.removeAll(deleted);
        setBatch(false, null);
        showMsg(R.string.rows_deleted);
        mEmptyLayout.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Rows created through a button's relation field (for the row mBtnRow) are linked to it.
     */
    @Override
    public void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> rows, WorkSheetRecordHistoryEntity history) {
        // Needs both a row remembered by renderRowBtns and a relation set by a render method;
        // without them the new rows are left unlinked.
        if (mBtnRow == null || mBtnRelation == null || rows.isEmpty()) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        for (WorksheetRecordListEntity row : rows) {
            ids.add(row.mRowId);
        }
        // The new row ids are joined with commas, so rows r1 and r2 are sent as "r1,r2" to be
        // linked to mBtnRow under the relation field's id.
        mPresenter.updateCurrentRelationRows(mBtnRelation.mControlId, mAppId, mWorkSheetId, true, mBtnRow.mRowId,
                TextUtils.join(",", ids), mProjectId);
    }

    @Override
    public void updateRelRelRowSuccess() {
        refresh();
    }

    @Override
    public void renderWorkSheetViewBtns(ArrayList<WorkSheetRowBtn> rowBtns) {
        // Rebuilt from scratch, leaving out disabled buttons and those with clickType 3.
        mViewBtns = new ArrayList<>();
        for (WorkSheetRowBtn btn : rowBtns) {
            // Several rows at once run workflows only; forms are filled on one row.
            if (btn.clickType != 3 && !btn.disable) {
                mViewBtns.add(btn);
            }
        }
        // setBatch hides this entry, and this reply shows it again, but only in batch mode and
        // with at least one button.
        mTvBatchBtns.setVisibility(mIsBatch && !mViewBtns.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWorksheetInfo(WorkSheetDetail workSheetDetailInfo) {
        // A null detail still replaces mWorkSheetDetail, which makes addRow do nothing; the
        // template and the add item keep their previous state.
        mWorkSheetDetail = workSheetDetailInfo;
        if (workSheetDetailInfo != null) {
            mTemplateEntity = workSheetDetailInfo.template;
            mTvAddRecord.setText(getString(R.string.add_record_s, workSheetDetailInfo.mEntityname));
            // Item 0 of the bottom bar is the add item, shown only when the worksheet allows
            // adding.
            setMoreItemVisible(0, workSheetDetailInfo.allowAdd);
        }
    }

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        return mWorkSheetDetail;
    }

    @Override
    public void renderAppSetting(AppSetting appSetting) {
        mAppSetting = appSetting;
    }

    @Override
    public WorksheetTemplateEntity getTemplateEntity() {
        return mTemplateEntity;
    }

    @Override
    public void startProcessResult(Boolean success, WorkSheetRowBtn workSheetRowBtn) {
        // A null result counts as failure, and a failure shows nothing here.
        if (Boolean.TRUE.equals(success)) {
            showMsg(getString(R.string.workflow_started, workSheetRowBtn.name));
        }
    }

    /**
     * A row's buttons (a long press on its card) open in the row's buttons screen, where they
     * run; a row without buttons says so.
     */
    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> list, View view, WorksheetRecordListEntity worksheetRecordListEntity) {
        // Null and empty lists are treated alike.
        if (list == null || list.isEmpty()) {
            showMsg(R.string.row_buttons_none);
            return;
        }
        // Kept so that rows created later for one of this row's relation fields can be linked to
        // it in handleAddRowRelevanceSuccess.
        mBtnRow = worksheetRecordListEntity;
        Bundler.workSheetBtnListActivity(mWorkSheetId, worksheetRecordListEntity.mRowId)
                .mAppId(mAppId)
                .mViewId(mWorkSheetView.viewId)
                .mProjectId(mProjectId)
                .start(getActivity());
    }

    /**
     * The card's check box: the row's field is saved ticked or not, then the card shows it.
     */
    private void toggleCheckBox(int position, WorksheetTemplateControl checkControl, WorksheetRecordListEntity entity) {
        // The clone is sent, so the card's own control keeps its old value until
        // updateCheckBoxSuccess writes the result. Only "1" counts as ticked: "1" becomes "0", and
        // "0", empty or null become "1".
        WorksheetTemplateControl changed = checkControl.clone();
        changed.value = "1".equals(checkControl.value) ? "0" : "1";
        ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
        controls.add(changed);
        ArrayList<Integer> positions = new ArrayList<>();
        positions.add(position);
        // The key is this list object. The map compares by identity, so two saves in flight for
        // different rows each find their own row even when their controls are equal.
        mCheckRowIds.put(controls, entity.mRowId);
        mPresenter.updateRow(mWorkSheetId, entity.mRowId, controls, positions, changed.mControlId, null, false);
    }

    @Override
    public void updateCheckBoxSuccess(boolean isChecked, ArrayList<WorksheetTemplateControl> result) {
        // The row is found again by id rather than by the tapped position, since rows may have
        // been added, removed or reloaded in the meantime. A reply with no entry gives null, which
        // matches no row and yields -1.
        mCheckPosition = positionOf(mCheckRowIds.remove(result));
        if (mCheckPosition < 0 || mCheckPosition >= mDataList.size()) {
            return;
        }
        WorksheetRecordListEntity row = mDataList.get(mCheckPosition);
        for (WorksheetTemplateControl changed : result) {
            WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(row.mAllControls, changed.mControlId);
            if (control != null) {
                // The value comes from the reply's isChecked, not from the value that was sent.
                control.value = isChecked ? "1" : "0";
            }
        }
        mAdapter.notifyItemChanged(mCheckPosition);
    }

    @Override
    public NewWorkSheetViewTabActivity.MyOnTouchListener getTouchListener() {
        return mTouchListener;
    }

    /**
     * A button's relation field links several rows (or one, below): the new row is added in the
     * linked worksheet's record detail and comes back to be linked (handleAddRowRelevanceSuccess).
     */
    @Override
    public void renderMultipleRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control, WorkSheetRowBtn workSheetRowBtn, WorkSheetRelevanceRowData relevanceRowData) {
        // Stored before the detail opens, because the created rows come back later through the bus
        // and handleAddRowRelevanceSuccess reads it then.
        mBtnRelation = control;
        addLinkedRow(workSheetDetail, control, workSheetRowBtn);
    }

    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control, WorkSheetRowBtn workSheetRowBtn, boolean hasEditPermission, RowDetailData currentRowDetailData) {
        // Adding needs both edit permission on the relation and a linked worksheet that allows new
        // rows.
        if (!hasEditPermission || !workSheetDetail.allowAdd) {
            showMsg(R.string.no_permission_add_relevance_row);
            return;
        }
        // Set only when the permission check passed, so a refused relation leaves the previous
        // value in place.
        mBtnRelation = control;
        addLinkedRow(workSheetDetail, control, workSheetRowBtn);
    }

    private WorksheetTemplateControl mBtnRelation;

    private void addLinkedRow(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control, WorkSheetRowBtn btn) {
        // Opens the record detail on the linked worksheet (the control's data source) with this
        // class, the view id and the button id. The created-row event can then pass check() in
        // onRowCreatedEvent and, carrying mBtnId, goes to handleAddRowRelevance.
        Bundler.workSheetRecordDetailFragmentActivity(control.mDataSource, 1, 1)
                .mAppId(workSheetDetail.appId)
                .mProjectId(workSheetDetail.mProjectId)
                .mWorkSheetDetail(workSheetDetail)
                .mWorksheetTemplateEntity(workSheetDetail.template)
                .mClass(NewWorkSheetViewRecordListFragment.class)
                .mSourceId(mWorkSheetView.viewId)
                .mBtnId(btn.btnId)
                .start(getActivity());
    }

    /**
     * Where the account may add rows: a new row of the worksheet in the record detail, its
     * fields as the account may fill them in.
     */
    private void addRow() {
        // Needs both the host's worksheet detail and the template; before either is known, the tap
        // does nothing.
        if (mWorkSheetDetail == null || mTemplateEntity == null) {
            return;
        }
        if (!mWorkSheetDetail.allowAdd) {
            showMsg(R.string.no_permission_add_row);
            return;
        }
        // A new template made of cloned controls, so locking fields for this form leaves
        // mTemplateEntity unchanged.
        WorksheetTemplateEntity template = new WorksheetTemplateEntity();
        template.mControls = new ArrayList<>();
        for (WorksheetTemplateControl control : mTemplateEntity.mControls) {
            WorksheetTemplateControl copy = control.clone();
            for (WorkSheetControlPermission permission : mPermissions == null ? new ArrayList<WorkSheetControlPermission>() : mPermissions) {
                // A field the account may not fill when adding gets controlPermissions "110". With
                // null permissions no field changes.
                if (permission.controlId.equals(copy.mControlId) && permission.notAdd) {
                    copy.controlPermissions = "110";
                }
            }
            template.mControls.add(copy);
        }
        template.mTemplateId = mTemplateEntity.mTemplateId;
        template.mTemplateName = mTemplateEntity.mTemplateName;
        template.mSourceId = mTemplateEntity.mSourceId;
        template.mVersion = mTemplateEntity.mVersion;
        // This class and the view id go along, so a created-row event that carries them passes
        // check() in onRowCreatedEvent.
        Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, 1, 1)
                .mAppId(mAppId)
                .mProjectId(mProjectId)
                .mWorkSheetDetail(mWorkSheetDetail)
                .mWorksheetTemplateEntity(template)
                .mWorkSheetView(mWorkSheetView)
                .mClass(NewWorkSheetViewRecordListFragment.class)
                .mSourceId(mWorkSheetView.viewId)
                .isFromHistoryList(true)
                .start(getActivity());
    }

    /**
     * A row added through the record detail (or created for a button's relation field).
     */
    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        // Only events for this class and this view's id are handled, so other tabs of this class
        // ignore them by view id.
        if (event.check(NewWorkSheetViewRecordListFragment.class, mWorkSheetView.viewId)) {
            // Without a button id it is a plain new row, completed with the current template. With
            // one, the row was made for a button's relation field and is sent to be linked
            // instead.
            if (TextUtils.isEmpty(event.mBtnId)) {
                event.mWorkSheetRecordHistoryEntity.mTemplates = mTemplateEntity;
                mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity, mWorkSheetView, mPermissions);
            } else {
                mPresenter.handleAddRowRelevance(event.mWorkSheetRecordHistoryEntity, mPermissions, mWorkSheetView);
            }
        }
    }

    /**
     * A row changed in the record detail opened from this list.
     */
    @Subscribe
    public void onEventRelevanceRowChanged(EventRelevanceRowChanged event) {
        if (event.check(NewWorkSheetViewRecordListFragment.class, mWorkSheetView.viewId)) {
            // Only rows currently loaded are updated; a changed row on a page not yet loaded is
            // ignored.
            int position = positionOf(event.mChageRowId);
            if (position >= 0) {
                mPresenter.updateLocalRow(position, mDataList.get(position), event.changedControls, mWorkSheetView, mPermissions);
            }
        }
    }

    @Subscribe
    public void eventRowDelete(EventDeleteRow event) {
        // Delete events are not filtered by class or view, so deleting a row id shown here removes
        // it on every tab.
        int position = positionOf(event.mRowId);
        if (position >= 0) {
            mDataList.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * A linear search by row id that returns -1 when the id is absent, including for a null id.
     */
    private int positionOf(String rowId) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).mRowId.equals(rowId)) {
                return i;
            }
        }
        return -1;
    }

    private void onRowClick(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        WorksheetRecordListEntity row = mDataList.get(position);
        // In batch mode a tap toggles the pick and recounts the delete label; picking a third row
        // shows 3.
        if (mIsBatch) {
            row.isSelected = !row.isSelected;
            mAdapter.notifyItemChanged(position);
            mTvBatchDelete.setText(getString(R.string.delete_selected_rows, selectedRows().size()));
        } else {
            openRow(row.mRowId);
        }
    }

    private void openRow(String rowId) {
        // Carries this class and the view id, like addRow.
        Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, 1, 2)
                .mRowId(rowId)
                .mAppId(mAppId)
                .mWorkSheetView(mWorkSheetView)
                .mClass(NewWorkSheetViewRecordListFragment.class)
                .mSourceId(mWorkSheetView.viewId)
                .isFromHistoryList(true)
                .start(getActivity());
    }

    /**
     * The linked row a button asked for opens in its own detail.
     */
    @Override
    public void renderRelevanceRow(RowDetailData rowDetail, WorksheetTemplateControl control, WorkSheetRowBtn workSheetRowBtn, WorkSheetRelevanceRowData relevanceRowData) {
        // Unlike openRow, this passes no mClass or mSourceId, only the linked worksheet, row and
        // view.
        Bundler.workSheetRecordDetailFragmentActivity(control.mDataSource, 1, 2)
                .mRowId(rowDetail.rowId)
                .mAppId(control.appId)
                .mWorkSheetView(new WorkSheetView(control.viewId))
                .start(getActivity());
    }

    /**
     * The covers of the cards open their photos themselves (WorkSheetControlUtils.loadImageClick);
     * the list has nothing to add.
     */
    @Override
    public void viewPhoto() {
    }

    @Override
    public void renderRelevanceRowAndEdit(RowDetailData rowDetail, WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, WorkSheetRowBtn worksheetRecordListEntity) {
        // Forwards the arguments in the order renderRelevanceRow takes them; nothing is edited
        // here.
        renderRelevanceRow(rowDetail, control, worksheetRecordListEntity, relevanceRowData);
    }

    @Override
    public ArrayList<WorkSheetControlPermission> getWorkSheetPermissions() {
        // Still null until the field permissions arrive.
        return mPermissions;
    }

    /**
     * This list has no full-screen button to lift above the bottom bar.
     */
    @Override
    public void makeFullIconMarginBottom() {
    }

    /**
     * The items of the bottom bar: 0 adding a row, 1 picking rows.
     */
    @Override
    public void setMoreItemVisible(int findPosition, boolean flag) {
        // Positions outside the bar are ignored; this class itself sets only position 0, from
        // setWorksheetInfo.
        if (findPosition >= 0 && findPosition < mLlBottom.getChildCount()) {
            mLlBottom.getChildAt(findPosition).setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picking rows, with what the view lets the account do with them.
     */
    @Override
    public void renderViewPermissionIntoBatch(WorkSheetViewPermissionData viewPermissionData) {
        // setBatch hides the buttons entry first, and the reply to the request below decides
        // whether it shows.
        setBatch(true, viewPermissionData);
        mPresenter.getWorkSheetViewButtonInfo(mProjectId, mWorkSheetId, mWorkSheetView.viewId, null);
    }

    private void setBatch(boolean batch, WorkSheetViewPermissionData permission) {
        // Entering and leaving batch mode both clear every pick, so each new batch starts empty.
        mIsBatch = batch;
        for (WorksheetRecordListEntity row : mDataList) {
            row.isSelected = false;
        }
        mAdapter.setShowCheck(batch);
        mLlBottom.setVisibility(batch ? View.GONE : View.VISIBLE);
        mLlBatch.setVisibility(batch ? View.VISIBLE : View.GONE);
        // Delete is offered only when entering with a permission that allows deleting; leaving
        // passes null and hides it.
        mTvBatchDelete.setVisibility(batch && permission != null && permission.allowDelete ? View.VISIBLE : View.GONE);
        // The count restarts at 0 to match the cleared picks.
        mTvBatchDelete.setText(getString(R.string.delete_selected_rows, 0));
        mTvBatchBtns.setVisibility(View.GONE);
    }

    private ArrayList<WorksheetRecordListEntity> selectedRows() {
        ArrayList<WorksheetRecordListEntity> rows = new ArrayList<>();
        for (WorksheetRecordListEntity row : mDataList) {
            if (row.isSelected) {
                rows.add(row);
            }
        }
        return rows;
    }

    private void askDeleteSelected() {
        // The rows are captured when the dialog opens, and exactly those rows are sent on confirm.
        final ArrayList<WorksheetRecordListEntity> rows = selectedRows();
        if (rows.isEmpty()) {
            showMsg(R.string.no_rows_selected);
            return;
        }
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.ask_delete_rows, rows.size()))
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.deleteWorksheetRows(null, rows, mWorkSheetId, "false", mProjectId);
                    }
                })
                .show();
    }

    /**
     * The workflow buttons of the view, run on the rows picked.
     */
    private void showViewBtns() {
        // With nothing picked, a message shows instead of the dialog, as in askDeleteSelected.
        final ArrayList<WorksheetRecordListEntity> rows = selectedRows();
        if (rows.isEmpty()) {
            showMsg(R.string.no_rows_selected);
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (WorkSheetRowBtn btn : mViewBtns) {
            names.add(btn.name);
        }
        mRowBtnDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.row_buttons)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The ids are built at tap time from the rows captured when the dialog
                        // opened.
                        ArrayList<String> ids = new ArrayList<>();
                        for (WorksheetRecordListEntity row : rows) {
                            ids.add(row.mRowId);
                        }
                        // The tapped position indexes mViewBtns, because the names were built from
                        // it in the same order.
                        mPresenter.startProcess(null, ids, mViewBtns.get(position), false);
                    }
                })
                .show();
    }

    /**
     * The filter: another condition, or none again.
     */
    private void showFilter() {
        // Needs the template, because the condition dialog lists its fields.
        if (mTemplateEntity == null) {
            return;
        }
        final WorkSheetFilterConditionDialog conditionDialog = new WorkSheetFilterConditionDialog(getActivity(), mTemplateEntity.mControls,
                new WorkSheetFilterConditionDialog.OnConditionListener() {
                    @Override
                    public void onCondition(WorkSheetFilterItem item) {
                        // Conditions are added to a copy, so the current filter stays as it is
                        // until confirmFilter replaces it. isOr is false, so every condition must
                        // hold.
                        ArrayList<WorkSheetFilterItem> items = new ArrayList<>(mFilterItems);
                        items.add(item);
                        confirmFilter(false, false, items, false);
                    }
                });
        // With no filter the condition dialog opens directly. Otherwise a menu offers another
        // condition (item 0) or clearing them all (item 1).
        if (isDefaultFilter()) {
            conditionDialog.show();
            return;
        }
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.view_filter_count, mFilterItems.size()))
                .items(getString(R.string.filter_pick_field), getString(R.string.reset))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            conditionDialog.show();
                        } else {
                            resetFilterAndRefresh();
                        }
                    }
                })
                .show();
    }

    /**
     * The sort: a field (tapped again, the other direction), or the view's own order.
     */
    private void showSort() {
        if (mTemplateEntity == null) {
            return;
        }
        final ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
        for (WorksheetTemplateControl control : mTemplateEntity.mControls) {
            // Fields of types 14, 22, 29 and 42 are not offered for sorting.
            if (control.mType != 14 && control.mType != 22 && control.mType != 29 && control.mType != 42) {
                controls.add(control);
            }
        }
        WorkSheetCustomFilterUtil.addDefaultControl(controls);
        // The direction label is worked out once, when the dialog opens.
        final String direction = getString(mIsSortAsc ? R.string.sort_ascending : R.string.sort_descending);
        // A one-element array, so the item click, which is built before the dialog exists, can
        // still dismiss it.
        final MaterialDialog[] dialog = new MaterialDialog[1];
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new RecyclerView.Adapter<SelectWStSortFiledViewHolder>() {
            @NonNull
            @Override
            public SelectWStSortFiledViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SelectWStSortFiledViewHolder(parent, new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        dialog[0].dismiss();
                        String controlId = controls.get(position).mControlId;
                        // A tap sorts ascending unless the tapped field is already the sort and
                        // ascending, in which case it sorts descending. Sorted by A ascending:
                        // tapping A gives descending and tapping B gives B ascending. Under the
                        // view's default sort, any tap gives ascending.
                        boolean asc = !controlId.equals(mSortControlId) || mIsDefaultSort || !mIsSortAsc;
                        confirmSort(false, controlId, asc);
                    }
                });
            }

            @Override
            public void onBindViewHolder(@NonNull SelectWStSortFiledViewHolder holder, int position) {
                holder.bind(controls.get(position), mSortControlId, direction, mIsDefaultSort);
            }

            @Override
            public int getItemCount() {
                return controls.size();
            }
        });
        dialog[0] = new MaterialDialog.Builder(getActivity())
                .title(R.string.view_sort)
                .customView(list, false)
                .neutralText(R.string.sort_default)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog d, @NonNull DialogAction which) {
                        resetSort();
                    }
                })
                .show();
    }

    @Override
    public void resetFilterAndRefresh() {
        // Clears the conditions, the label and the rows in one step; isDefaultFilter is then true.
        mFilterItems.clear();
        mTvFilter.setText(R.string.filter);
        refresh();
    }

    /**
     * The conditions hold all together (isOr: any of them); isRelationalVersion and isReset
     * change nothing here.
     */
    @Override
    public void confirmFilter(boolean isOr, boolean isRelationalVersion, ArrayList<WorkSheetFilterItem> items, boolean isReset) {
        // spliceType is written onto each item object, so the caller's items change too: 2 means
        // any condition, 1 means all. With two items the label shows the count 2.
        mFilterItems.clear();
        for (WorkSheetFilterItem item : items) {
            item.spliceType = isOr ? 2 : 1;
            mFilterItems.add(item);
        }
        mTvFilter.setText(mFilterItems.isEmpty() ? getString(R.string.filter) : getString(R.string.view_filter_count, mFilterItems.size()));
        refresh();
    }

    @Override
    public void confirmSort(boolean isDefaultListSort, String sortControlId, boolean isSortControlAsc) {
        // A field chosen in the dialog passes false here, so mIsDefaultSort turns off and the
        // label shows the direction.
        mIsDefaultSort = isDefaultListSort;
        mSortControlId = sortControlId;
        mIsSortAsc = isSortControlAsc;
        mTvSort.setText(isDefaultListSort ? getString(R.string.view_sort)
                : getString(isSortControlAsc ? R.string.sort_ascending : R.string.sort_descending));
        refresh();
    }

    @Override
    public void resetSort() {
        // Returns to the view's own sort field and direction, marked as the default sort.
        resetSortValues();
        mTvSort.setText(R.string.view_sort);
        refresh();
    }

    /**
     * The view's own order (sortType 1 descending), or newest first.
     */
    private void resetSortValues() {
        // Without a sort field on the view, the defaults of a new WorksheetRecordFilter apply.
        // With one, any sortType other than 1 sorts ascending; for example, sortType 2 sorts that
        // field ascending.
        WorksheetRecordFilter defaults = new WorksheetRecordFilter();
        mIsDefaultSort = true;
        mSortControlId = TextUtils.isEmpty(mWorkSheetView.sortCid) ? defaults.mSortControlId : mWorkSheetView.sortCid;
        mIsSortAsc = TextUtils.isEmpty(mWorkSheetView.sortCid) ? defaults.mIsAsc : mWorkSheetView.sortType != 1;
    }

    @Override
    public boolean isDefaultFilter() {
        return mFilterItems.isEmpty();
    }

    @Override
    public boolean isDefaultSort() {
        return mIsDefaultSort;
    }

    @Override
    public void onDestroyView() {
        // Undoes, after the base class teardown, the touch listener from setView, the bindings
        // from onCreateView and the bus registration from initInjector, so events stop reaching
        // the fragment once its view is gone.
        super.onDestroyView();
        if (getActivity() instanceof NewWorkSheetViewTabActivity) {
            ((NewWorkSheetViewTabActivity) getActivity()).unregisterMyOnTouchListener(mTouchListener);
        }
        unbinder.unbind();
        MDEventBus.getBus().unregister(this);
    }
}
