/*
 * Shows the records related to one control of a worksheet row in a refreshable list, and lets the
 * user add, scan in, open, search and remove them. setView reads the row detail and the control
 * from WeakDataHolder by keys built from the row and control ids. If the control is missing it
 * closes the activity; otherwise it wires the adapter and the click handlers. initData asks the
 * presenter for the template, and renderWorkSheetDetail then fetches the rows from the server or
 * parses them from the control's stored value. Each render callback updates mDataList, the empty
 * view, the hidden-count label and the add and scan buttons. Results from other screens arrive as
 * event bus events, and each handler acts only when the event's check matches this class and the
 * control or row id.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.WorkSheetMultipleRelevanceRowAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventNewAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceResult;
import com.lorbedor.presentation.ui.worksheet.event.EventRelevanceRowChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventSearchRlevanceDelete;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowListFragmentView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetAddRelevanceRowViewHolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.AnimUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.assist.L;
import com.mylibs.assist.Toastor;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

@RequireBundler
public class WorkSheetRelevanceRowListFragment extends BaseFragmentV2 implements IWorkSheetRowListFragmentView,
        WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener {

    /**
     * Assigned by the generated ViewBinder in onCreateView and set back to null by its unbinder in
     * onDestroyView, so these views can be used only between those two calls.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    CommonEmptyLayout mEmptyLayout;
    @BindView(R.id.tv_add_record)
    DrawableBoundsTextView mTvAddRecord;
    @BindView(R.id.swipe_refresh)
    RefreshLayout mSwipeRefresh;
    @BindView(R.id.rl_qrcode)
    RelativeLayout mRlQrcode;
    @BindView(R.id.tv_num_of_hided)
    TextView mTvNumOfHided;

    /**
     * Injected by the Dagger component in initInjector; every load, add and delete in this class
     * goes through it and returns through the IWorkSheetRowListFragmentView callbacks below.
     */
    @Inject
    IWorkSheetRowListFragmentPresenter mPresenter;
    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    @Arg
    String mProjectId;
    @Arg
    String mRowId;
    @Arg
    String mViewId;
    @Arg
    String mControlId;
    @Required(false)
    @Arg
    String mInstanceId;
    @Required(false)
    @Arg
    String mWorkId;

    /**
     * Gates the add and scan buttons, row deletion, and the edit permission passed to opened
     * records and to the search screen.
     */
    @Arg
    boolean mHasPermission;

    /**
     * When false, renderWorkSheetDetail parses the rows from mControl.value instead of fetching
     * them, and the search menu item is hidden.
     */
    @Required(false)
    @Arg
    boolean mNeedLoadFromNet = true;
    /**
     * Passed into every upodateRowRelationRows call; when false, deleting a row also skips the
     * confirmation dialog.
     */
    @Required(false)
    @Arg
    boolean mNeedUploadData = true;
    private WorkSheetMultipleRelevanceRowAdapter mAdapter;
    /**
     * Backing list for the adapter. A full load replaces it outright, and other changes append to
     * it or remove from it in place; each change below is followed by updateDataList or
     * setDataList on the adapter.
     */
    private ArrayList<WorksheetRecordListEntity> mDataList = new ArrayList<>();
    WorksheetTemplateControl mControl;
    private WorkSheetDetail mWorkSheetDetail;
    private RowDetailData mRowDetail;
    /**
     * Continue-create state handed to the next add screen as mShowContinueCreate and mAutoCount.
     * It is set from incoming create or select events and reset to false and 0 once the next add
     * has been triggered.
     */
    private boolean mIsAutoCreate;
    private int mAutoCount;
    /**
     * mAllCount is the related-row count parsed from the control value, and mTotalVisiableCount is
     * the count from the loaded history entity. mHideCount is their difference and is shown in
     * mTvNumOfHided.
     */
    private int mAllCount;
    private int mTotalVisiableCount;
    private int mHideCount;

    /**
     * Clones of the template controls, built on the first add click and reused afterwards, so
     * later creation screens receive this same clone list rather than the template's own controls.
     */
    private ArrayList<WorksheetTemplateControl> mCloneControls;
    /**
     * Set by renderRowEntity, or by renderWorkSheetDetail for local data, and passed into each
     * upodateRowRelationRows call; it stays null until one of those has run.
     */
    private WorkSheetRecordHistoryEntity mWorkSheetRecordHistoryEntity;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_row_list;
    }

    @Override
    protected void initInjector() {
        // Injects mPresenter, copies the fragment arguments into the @Arg fields, and then
        // registers for events; this registration is paired with the unregister in onDestroyView.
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
    protected void setView() {
        setHasOptionsMenu(true);
        try {
            // Expects the row detail under "ROW_DETAIL_KEY" plus the row id. A missing entry
            // leaves mRowDetail null, and an entry of another type only logs the cast failure.
            mRowDetail = (RowDetailData) WeakDataHolder.getInstance().getData("ROW_DETAIL_KEY" + mRowId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If parsing the count throws, mControl is already assigned and mAllCount stays 0, so
            // mHideCount can never be positive and the hidden-count label stays hidden.
            mControl = (WorksheetTemplateControl) WeakDataHolder.getInstance().getData("control" + mControlId);
            if (mControl != null)
                mAllCount = Integer.parseInt(WorkSheetControlUtils.getMultipleRelevanceCountByValue(mControl.value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing below can be set up without the control, so the host activity is closed and
        // setup stops here.
        if (mControl == null) {
            getActivity().finish();
            return;
        }
        initClick();
        initEmpty();
        // Type 34 controls label the add button with the control's own name; all other types use
        // the source entity name.
        if (mControl.mType == 34) {
            mTvAddRecord.setText(res().getString(R.string.add_record_s, mControl.mControlName));
        } else {
            mTvAddRecord.setText(res().getString(R.string.add_record_s, mControl.sourceEntityName));
        }
        // Initial visibility only; refreshButtonShow recomputes both buttons once the worksheet
        // detail has arrived.
        mRlQrcode.setVisibility(mHasPermission ? View.VISIBLE : View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        checkSingleShow();
        WorkSheetView workSheetView = new WorkSheetView();
        workSheetView.worksheetId = mWorkSheetId;
        workSheetView.viewId = mViewId;
        // Load-more starts disabled and is switched on only when renderRowEntity is told that more
        // pages exist.
        mAdapter = new WorkSheetMultipleRelevanceRowAdapter(getActivity(), this, mControl.coverCid, workSheetView, mAppId, mControl.mType);
        mAdapter.setLoadMoreEnable(false);
        mAdapter.setCanLoading(false);
        mRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(10), 1));
        mAdapter.setRelationControls(mControl.relationControls, 0, mControl.sourceEntityName);
        mAdapter.setDataList(mDataList, mHasPermission);
        mRecyclerView.setAdapter(mAdapter);
        // Scrolling down by more than the threshold hides the floating add and scan buttons, and
        // scrolling up by more than it shows them; smaller moves change nothing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > AnimUtil.FAB_TRANSLATION_RESPONSE_DIFF) {
                    setFabButtonVisible(false);
                }
                if (dy < -AnimUtil.FAB_TRANSLATION_RESPONSE_DIFF) {
                    setFabButtonVisible(true);
                }
            }
        });
        mAdapter.setOnItemClickListener(new LoadMoreAdapterItemClickListener() {
            @Override
            public void itemClickListener(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public void itemLongClickListener(RecyclerView.ViewHolder holder, int position) {

            }

            // Both load-more and a tap on the footer fetch the next page, which renderRowEntity
            // appends to mDataList.
            @Override
            public void loadMore() {
                getData(true);
            }

            @Override
            public void footViewClick() {
                getData(true);
            }
        });
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from the template request, and the rows are loaded
                // again after it.
                initData();
            }
        });
        RxViewUtil.clicks(mRlQrcode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The class and control id given here are the same pair that
                // onEventQrScanAddRelevanceResult checks the result event against.
                Bundler.qRCodeScannerActivity()
                        .isAddRelevanceRow(true)
                        .mId(mControl.mControlId)
                        .mClass(WorkSheetRelevanceRowListFragment.class)
                        .photoDisabled(mControl.photoDisabledRelte)
                        .start(getActivity());
            }
        });
    }

    /**
     * Recomputes both buttons in layers: permission first, then mEnumDefault2, then the parsed
     * strDefault, then the rules at the end, which override all of these. For example, with
     * permission, allowAdd, mEnumDefault2 == 10 and an empty strDefault, the add button stays
     * visible and the scan button ends up hidden. mWorkSheetDetail must already be set whenever
     * mHasPermission is true.
     */
    @Override
    public void refreshButtonShow() {
        mTvAddRecord.setVisibility(mHasPermission ? View.VISIBLE : View.GONE);
        if (mHasPermission) {
            if (mWorkSheetDetail.allowAdd) {
                if (mControl.mEnumDefault2 == 11) {
                    mRlQrcode.setVisibility(View.GONE);
                    mTvAddRecord.setVisibility(View.GONE);
                } else if (mControl.mEnumDefault2 == 10) {
                    mRlQrcode.setVisibility(View.GONE);
                } else if (mControl.mEnumDefault2 == 1) {
                    mRlQrcode.setVisibility(View.VISIBLE);
                } else {
                    mRlQrcode.setVisibility(View.VISIBLE);
                }
                // A non-empty strDefault is parsed into onlyQrCodeRelate, which overrides the
                // scan-button choice made above; an empty one hides the scan button.
                if (!TextUtils.isEmpty(mControl.strDefault)) {
                    mControl.parseRelateRowStrDefault();
                    if (mControl.onlyQrCodeRelate) {
                        mRlQrcode.setVisibility(View.VISIBLE);
                        if (mControl.mEnumDefault2 == 10) {
                            mTvAddRecord.setVisibility(View.VISIBLE);
                        } else {
                            mTvAddRecord.setVisibility(View.GONE);
                        }
                    } else {
                        mRlQrcode.setVisibility(View.GONE);
                    }
                } else {
                    mRlQrcode.setVisibility(View.GONE);
                }
            }
        }
        // Single-relation controls that already hold a row allow no further additions
        if (mControl.mEnumDefault == 1 && mDataList != null && mDataList.size() > 0) {
            mRlQrcode.setVisibility(View.GONE);
            mTvAddRecord.setVisibility(View.GONE);
        }
        // Type 34 controls never show the scan button, whatever was decided above.
        if (mControl.mType == 34) {
            mRlQrcode.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventQrScanAddRelevanceResult(EventQrScanAddRelevanceResult event) {
        // Scan results whose check fails for this class and this control id are ignored.
        if (event.check(WorkSheetRelevanceRowListFragment.class, mControl.mControlId)) {
            String shareUrl = event.content;
            // The share id is the 24 characters following "worksheetshare/"; a link without them is
            // searched for as text.
            int idStart = shareUrl.indexOf("worksheetshare/") + 15;
            // indexOf returns -1 when the marker is missing, which gives idStart 14, so the
            // idStart >= 15 test rejects that case. For example, with the marker at index 20,
            // idStart is 35 and the text needs at least 59 characters. Text containing "row" goes
            // to the search path instead.
            if (shareUrl.contains("/worksheetshare") && !shareUrl.contains("row") && idStart >= 15 && shareUrl.length() >= idStart + 24) {
                String shareId = shareUrl.substring(idStart, idStart + 24);
                mPresenter.getShareInfoByShareId(shareId);
            } else {
                // The row detail and the control are stored under the keys setView reads, and the
                // current list is stored as JSON under "SelectedRowJson". Then the selection
                // screen opens with the scanned text as its search key.
                WeakDataHolder.getInstance().saveData("SelectedRowJson", new Gson().toJson(mDataList));
                WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + mRowId, mRowDetail);
                WeakDataHolder.getInstance().saveData("control" + mControl.mControlId, mControl);
                Bundler.selectRelevanceRowActivity(mControl.mDataSource, "", mControl.mEnumDefault == 1, mControl.sourceEntityName,
                        mControl.mControlId, WorkSheetRelevanceRowListFragment.class, mProjectId, mWorkSheetId, mControl.mSourceContrilId, mAppId, mControl.viewId, mRowId, mControl.appId, null)
                        .mSearchKey(shareUrl)
                        .start(getActivity());
            }
        }
    }

    @Override
    public void renderShareInfo(WorkSheetShareIds workSheetShareIds) {
        // A share without a row id is ignored. A row from a worksheet other than the control's
        // data source is refused with a message; otherwise the row is fetched for adding.
        if (!TextUtils.isEmpty(workSheetShareIds.rowId)) {
            if (!mControl.mDataSource.equals(workSheetShareIds.worksheetId)) {
                showMsg(R.string.relevance_row_not_in_view);
            } else {
                mPresenter.getRelevanceRowByIdCheck(workSheetShareIds.worksheetId, workSheetShareIds.rowId, 3, workSheetShareIds.appId, mControl.viewId);
            }
        }
    }

    @Override
    public void addRelevanceRowData(WorkSheetRelevanceRowData rowData) {
        // Wraps the scanned row and its source value into one-element lists, because
        // upodateRowRelationRows takes lists. The add flag is true here and false in the delete
        // paths.
        if (rowData != null) {
            ArrayList<WorksheetRecordListEntity> entities = new ArrayList<>();
            entities.add(rowData.mEntity);
            ArrayList<String> sourceValues = new ArrayList<>();
            sourceValues.add(rowData.sourcevalue);
            mPresenter.upodateRowRelationRows(mWorkSheetId, mRowId, mControl.mControlId,
                    true, entities, mViewId, mAppId, sourceValues, mWorkSheetRecordHistoryEntity, mControl, mInstanceId, mWorkId, mNeedUploadData);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mSwipeRefresh.setRefreshing(false);
    }

    private void checkSingleShow() {
    }

    private void initClick() {
        // The current list is saved as JSON before the click returns early while the worksheet
        // detail is still unloaded. After that, type 34 and mEnumDefault2 == 10 open the record
        // creation screen, any other value except 11 opens the row selection screen, and 11 does
        // nothing.
        RxViewUtil.clicks(mTvAddRecord).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                WeakDataHolder.getInstance().saveData("SelectedRowJson", new Gson().toJson(mDataList));
                if (mWorkSheetDetail == null) return;
                if (mControl.mType == 34) {
                    // Both creation branches wrap mCloneControls in a new template entity and
                    // store it in WeakDataHolder, keyed by the data source, together with the
                    // worksheet detail.
                    WorkSheetControlUtils.handleCurrentRowDetailRelevanceRow(mWorkSheetDetail.template, mWorkSheetId, mRowDetail, mControl.mControlId, false);
                    if (mCloneControls == null) {
                        // If a clone throws, the list keeps the controls cloned so far, and
                        // because it is no longer null it is not rebuilt on later clicks.
                        try {
                            mCloneControls = new ArrayList<>();
                            for (WorksheetTemplateControl control : mWorkSheetDetail.template.mControls
                            ) {
                                mCloneControls.add(control.clone());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    WorksheetTemplateEntity templateEntity = new WorksheetTemplateEntity();
                    templateEntity.mControls = mCloneControls;
                    templateEntity.mTemplateId = mWorkSheetDetail.template.mTemplateId;
                    templateEntity.mTemplateName = mWorkSheetDetail.template.mTemplateName;
                    templateEntity.mSourceId = mWorkSheetDetail.template.mSourceId;
                    templateEntity.mVersion = mWorkSheetDetail.template.mVersion;
                    // Only the type 34 branch runs handleSunRelevanceShowControls on the copied
                    // template and passes the master row and control ids to the creation screen.
                    WorkSheetControlUtils.handleSunRelevanceShowControls(mControl, templateEntity, -1, mWorkSheetDetail.type == 1);
                    WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mControl.mDataSource, templateEntity);
                    WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mControl.mDataSource, mWorkSheetDetail);
                    Bundler.workSheetRecordDetailFragmentActivity(mControl.mDataSource, 1, 1)
                            .mSourceId(mControl.mControlId)
                            .mProjectId(mWorkSheetDetail.mProjectId)
                            .mClass(WorkSheetRelevanceRowListFragment.class)
                            .mRelevanceWorkSheetId(mWorkSheetId)
                            .mRelevanceSourceControlId(mControl.mSourceContrilId)
                            .mAppId(mAppId)
                            .mWorkSheetView(new WorkSheetView(mControl.viewId))
                            .mShowContinueCreate(mIsAutoCreate)
                            .mAutoCount(mAutoCount)
                            .mIsAddSunRelevance(true)
                            .mNeedUploadSunRelevance(true)
                            .mSunRelevanceControlName(mControl.mControlName)
                            .mMasterRowId(mRowDetail != null ? mRowDetail.rowId : null)
                            .mMasterControlId(mControl.mControlId)
                            .mWorksheetTemplateEntity(null)
                            .start(getActivity());
                    // The continue-create state has been handed to the creation screen, so it is
                    // cleared before the next click.
                    mIsAutoCreate = false;
                    mAutoCount = 0;
                } else if (mControl.mEnumDefault2 == 10) {
                    // Without allowAdd this branch only shows a toast; the other two branches do
                    // not check allowAdd.
                    if (mWorkSheetDetail.allowAdd) {
                        WorkSheetControlUtils.handleCurrentRowDetailRelevanceRow(mWorkSheetDetail.template, mWorkSheetId, mRowDetail, mControl.mControlId, false);
                        if (mCloneControls == null) {
                            try {
                                mCloneControls = new ArrayList<>();
                                for (WorksheetTemplateControl control : mWorkSheetDetail.template.mControls
                                ) {
                                    mCloneControls.add(control.clone());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        WorksheetTemplateEntity templateEntity = new WorksheetTemplateEntity();
                        templateEntity.mControls = mCloneControls;
                        templateEntity.mTemplateId = mWorkSheetDetail.template.mTemplateId;
                        templateEntity.mTemplateName = mWorkSheetDetail.template.mTemplateName;
                        templateEntity.mSourceId = mWorkSheetDetail.template.mSourceId;
                        templateEntity.mVersion = mWorkSheetDetail.template.mVersion;
                        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mControl.mDataSource, templateEntity);
                        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mControl.mDataSource, mWorkSheetDetail);
                        Bundler.workSheetRecordDetailFragmentActivity(mControl.mDataSource, 1, 1)
                                .mSourceId(mControl.mControlId)
                                .mProjectId(mWorkSheetDetail.mProjectId)
                                .mClass(WorkSheetRelevanceRowListFragment.class)
                                .mRelevanceWorkSheetId(mWorkSheetId)
                                .mRelevanceSourceControlId(mControl.mSourceContrilId)
                                .mAppId(mAppId)
                                .mWorkSheetView(new WorkSheetView(mControl.viewId))
                                .mShowContinueCreate(mIsAutoCreate)
                                .mAutoCount(mAutoCount)
                                .mWorksheetTemplateEntity(null)
                                .start(getActivity());
                        mIsAutoCreate = false;
                        mAutoCount = 0;
                    } else {
                        Toastor.showToast(getActivity(), R.string.no_permission_add_relevance_row);
                    }
                } else if (mControl.mEnumDefault2 != 11) {
                    // Opens the selection screen with the same arguments as the scan fallback plus
                    // the continue-create state; this branch does not reset that state.
                    WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + mRowId, mRowDetail);
                    WeakDataHolder.getInstance().saveData("control" + mControl.mControlId, mControl);
                    Bundler.selectRelevanceRowActivity(mControl.mDataSource, "", mControl.mEnumDefault == 1, mControl.sourceEntityName,
                            mControl.mControlId, WorkSheetRelevanceRowListFragment.class, mProjectId, mWorkSheetId, mControl.mSourceContrilId, mAppId, mControl.viewId, mRowId, mControl.appId, null)
                            .mShowContinueCreate(mIsAutoCreate)
                            .mAutoCount(mAutoCount)
                            .start(getActivity());
                }
            }
        });
    }

    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        if (event.check(WorkSheetRelevanceRowListFragment.class, mControl.mControlId)) {
            // mWorkSheetDetail must already be loaded, because its template is attached to the new
            // record before the presenter adds it.
            event.mWorkSheetRecordHistoryEntity.mTemplates = mWorkSheetDetail.template;
            mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity);
            mIsAutoCreate = event.mIsAutoSubmit;
            mAutoCount = event.mAutoCount;
            // An auto-submitted record clicks add again with its auto count, and then both values
            // are cleared. If mCreateNext is set, add is clicked once more, now with the cleared
            // state.
            if (mIsAutoCreate)
                mTvAddRecord.performClick();
            mAutoCount = 0;
            mIsAutoCreate = false;
            if (event.mCreateNext) {
                mTvAddRecord.performClick();
            }
        }
    }

    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> recordListEntityList, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
        // The relation controls are replaced with the full template controls before the new
        // records are linked, and the record's mDatas array becomes the list of source values.
        mControl.relationControls = mWorkSheetDetail.template.mControls;
        ArrayList<String> sourceValues = new ArrayList<>(Arrays.asList(workSheetRecordHistoryEntity.mDatas));
        mPresenter.upodateRowRelationRows(mWorkSheetId, mRowId, mControl.mControlId,
                true, recordListEntityList, mViewId, mAppId, sourceValues, mWorkSheetRecordHistoryEntity, mControl, mInstanceId, mWorkId, mNeedUploadData);
    }

    private void refreshEmpty() {
        // The empty view shows only when the list is empty and no rows are hidden. For example, 0
        // loaded rows with mHideCount 2 keep the RecyclerView shown instead.
        if (mDataList == null || mDataList.isEmpty()) {
            if (mHideCount == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initEmpty() {
        // The empty-view title uses a fixed label for type 34; otherwise it uses the source entity
        // name, or a generic new-record label when that name is empty.
        mEmptyLayout.setTitle(getString(R.string.no_relevace_empty_tips,
                mControl.mType == 34 ? getString(R.string.sun_relevance_row) : !TextUtils.isEmpty(mControl.sourceEntityName) ? mControl.sourceEntityName : getString(R.string.new_record)));
    }

    private void setFabButtonVisible(boolean show) {
        // Only buttons that are currently VISIBLE are animated, so a button hidden by
        // refreshButtonShow is left alone by scrolling.
        if (show) {
            if (mTvAddRecord.getVisibility() == View.VISIBLE) {
                AnimUtil.showFab(mTvAddRecord);
            }
            if (mRlQrcode.getVisibility() == View.VISIBLE) {
                AnimUtil.showFab(mRlQrcode);
            }
        } else {
            if (mTvAddRecord.getVisibility() == View.VISIBLE) {
                AnimUtil.hideFab(mTvAddRecord);
            }
            if (mRlQrcode.getVisibility() == View.VISIBLE) {
                AnimUtil.hideFab(mRlQrcode);
            }
        }
    }

    @Override
    protected void initData() {
        // Skips loading when setView found no control.
        if (mControl == null) return;
        mPresenter.getWrokSheetTemplate("", mControl.mDataSource);
    }

    private void getData(boolean isLoadMore) {
        // Fetches one page of related rows. The template is passed once the worksheet detail has
        // loaded, and null before that.
        mPresenter.getRowRelationRows(mWorkSheetId, mRowId, mControl.mControlId, true, mControl, isLoadMore,
                mWorkSheetDetail != null ? mWorkSheetDetail.template : null);
    }

    @Override
    public void renderRowEntity(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, boolean isLoadMore, boolean hasMore) {
        // The entity is stored even when it is null or has no record list, and the refresh spinner
        // stops in every case.
        this.mWorkSheetRecordHistoryEntity = workSheetRecordHistoryEntity;
        mSwipeRefresh.setRefreshing(false);
        if (mWorkSheetRecordHistoryEntity != null && mWorkSheetRecordHistoryEntity.mRecordListEntities != null) {
            // The worksheet detail comes from the entity, with its template replaced by the
            // entity's templates, so allowAdd and the template are current when refreshButtonShow
            // runs at the end.
            mTotalVisiableCount = mWorkSheetRecordHistoryEntity.mCount;
            mWorkSheetDetail = mWorkSheetRecordHistoryEntity.mWorkSheetDetail;
            mWorkSheetDetail.template = mWorkSheetRecordHistoryEntity.mTemplates;
            // A first page makes mDataList the entity's own list; a further page is appended to
            // it.
            if (!isLoadMore) {
                mDataList = mWorkSheetRecordHistoryEntity.mRecordListEntities;
                refreshEmpty();
                mAdapter.updateDataList(mDataList);
            } else {
                mDataList.addAll(mWorkSheetRecordHistoryEntity.mRecordListEntities);
                mAdapter.updateDataList(mDataList);
            }
        }
        // When no page follows, load-more is turned off and the no-data footer is shown; otherwise
        // load-more is enabled.
        if (!hasMore) {
            mAdapter.setCanLoading(false);
            mAdapter.showNoData();
            mAdapter.setLoadMoreEnable(false);
        } else {
            mAdapter.setLoadMoreEnable(true);
        }
        refreshHideCountShow();
        refreshButtonShow();
    }

    /**
     * For example, mAllCount 12 and mTotalVisiableCount 9 give mHideCount 3 and show the label,
     * while 9 of 9 give 0 and hide it. The label is touched only after setView has created the
     * adapter, but refreshEmpty runs either way.
     */
    private void refreshHideCountShow() {
        try {
            mHideCount = mAllCount - mTotalVisiableCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mAdapter != null) {
            if (mHideCount > 0) {
                mTvNumOfHided.setVisibility(View.VISIBLE);
                mTvNumOfHided.setText(getString(R.string.num_of_multiple_relevance_hided, mHideCount));
            } else {
                mTvNumOfHided.setVisibility(View.GONE);
            }
        }
        refreshEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The unbinder kept here is released in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The views are unbound and the event registration from initInjector is dropped; a second
        // call would throw from the unbinder.
        super.onDestroyView();
        unbinder.unbind();
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onEventSelectRelevanceRow(EventSelectRelevanceRow event) {
        // The selected rows, their source values and the event's relation controls are linked to
        // this row, and the continue-create state is kept for newAddRowSuccess to act on.
        if (event.check(WorkSheetRelevanceRowListFragment.class, mControl.mControlId)) {
            mIsAutoCreate = event.mIsAutoSubmit;
            mAutoCount = event.mAutoCount;
            mControl.relationControls = event.mRelationControls;
            mPresenter.upodateRowRelationRows(mWorkSheetId, mRowId, mControl.mControlId, true, event.selectedList, mViewId, mAppId, event.mSourceValue, mWorkSheetRecordHistoryEntity, mControl, mInstanceId, mWorkId, mNeedUploadData);
        }
    }

    @Override
    public void onAddRelevanceRowClick(int position, boolean empty) {

    }

    @Override
    public void onItemClickListener(int position, final String rowId, String workSheetId, int rowPosition) {
        Bundler.workSheetRecordDetailFragmentActivity(workSheetId, 1, 2)
                .mRowId(rowId)
                .mSourceId(mRowId)
                .mAppId(mControl.appId)
                .mWorkSheetView(new WorkSheetView(mControl.viewId))
                .mClass(WorkSheetRecordDetailFragment.class)
                .mHasEditSunRowPermission(mHasPermission)
                .start(getActivity());
    }

    /**
     * Updates the displayed values of a related row after it was edited in its detail page.
     */
    @Subscribe
    public void onEventRelevanceRowChanged(EventRelevanceRowChanged event) {
        // Matches WorkSheetRecordDetailFragment and this row id, which are the values
        // onItemClickListener passes as mClass and mSourceId.
        if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
            WorksheetRecordListEntity changeEntity = null;
            // Only the first entry with the changed row id is updated, and nothing happens when
            // that row is no longer listed.
            for (WorksheetRecordListEntity entity : mDataList) {
                if (entity.mRowId.equals(event.mChageRowId)) {
                    changeEntity = entity;
                    break;
                }
            }
            if (changeEntity != null) {
                if (event.changedControls != null && !event.changedControls.isEmpty()) {
                    try {
                        for (WorksheetTemplateControl control : event.changedControls
                                ) {
                            if (changeEntity.getTitleControl() != null) {
                                if (changeEntity.getTitleControl().mControlId.equals(control.mControlId)) {
                                    changeEntity.getTitleControl().value = control.value;
                                    String title = control.value;
                                    // For type 29 the value is parsed as a JSON list of related
                                    // rows, and the first row's name replaces the raw value in
                                    // both the event control and the title control. A parse
                                    // failure keeps the raw value.
                                    if (control.mType == 29) {
                                        try {
                                            List<WorkSheetRelevanceRowData> datas = new Gson().fromJson(control.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                            }.getType());
                                            if (datas != null && datas.size() > 0) {
                                                control.value = datas.get(0).name;
                                                changeEntity.getTitleControl().value = datas.get(0).name;
                                                title = datas.get(0).name;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // An empty title falls back to the unnamed label.
                                    if (TextUtils.isEmpty(title))
                                        title = getString(R.string.unnamed);
                                    changeEntity.setTitle(title);
                                }
                            }
                            // The sub, third and fourth columns first receive the raw value, and
                            // then the matching presenter special-value method runs on the entity.
                            if (changeEntity.getSubControl() != null) {
                                if (changeEntity.getSubControl().mControlId.equals(control.mControlId)) {
                                    changeEntity.setSubValue(control.value);
                                    mPresenter.setSpecialSubValue(changeEntity, control);
                                }
                            }
                            if (changeEntity.getThirdControl() != null) {
                                if (changeEntity.getThirdControl().mControlId.equals(control.mControlId)) {
                                    changeEntity.setThirdValue(control.value);
                                    mPresenter.setThirdSpecialValue(changeEntity, control);
                                }
                            }
                            if (changeEntity.getFourtControl() != null) {
                                if (changeEntity.getFourtControl().mControlId.equals(control.mControlId)) {
                                    changeEntity.setFourValue(control.value);
                                    mPresenter.setFourSpecialValue(changeEntity, control);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // One redraw covers all changed controls; it is skipped when the event carries
                    // no changed controls.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDeleteRowListener(int outPosition, final int position, String title) {
        // Without permission the delete action does nothing.
        if (mHasPermission) {
            if (!mNeedUploadData) {
                // Nothing is uploaded, so the row is removed without confirmation
                ArrayList<WorksheetRecordListEntity> deletList = new ArrayList<>();
                // position indexes mDataList directly; outPosition and title are only passed on to
                // the dialog.
                deletList.add(mDataList.get(position));
                mPresenter.upodateRowRelationRows(mWorkSheetId, mRowId, mControl.mControlId, false,
                        deletList, mViewId, mAppId, new ArrayList<String>(), mWorkSheetRecordHistoryEntity, mControl, mInstanceId, mWorkId, mNeedUploadData);
            } else {
                showDeleteRelationRowDialog(outPosition, position, title);
            }
        }
    }

    /**
     * Asks for confirmation and then deletes the related record itself.
     */
    private void showDeleteRelationRowEntityDialog(int outPosition, final int position, String title) {
        new DialogBuilder(getActivity())
                .title(getString(R.string.confirm_delete_sun_rel_row_title))
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        ArrayList<WorksheetRecordListEntity> deletList = new ArrayList<>();
                        deletList.add(mDataList.get(position));
                        mPresenter.deleteRow(mControl.mDataSource, mDataList.get(position).mRowId, mControl, position, mAppId, mViewId);
                    }
                }).show();
    }

    @Override
    public void deletesSuccess(String rowId, int position, WorksheetTemplateControl control) {
        // A position of -1 removes nothing, but the empty view and the buttons are refreshed
        // anyway; the removal event carries true here.
        if (position != -1) {
            String deleteRowId = mDataList.get(position).getRowId();
            mDataList.remove(position);
            MDEventBus.getBus().post(new EventDeleteRelevanceRow(mControl, position, mRowId, deleteRowId, true));
            mAdapter.updateDataList(mDataList);
        }
        if (mDataList.isEmpty()) {
            refreshEmpty();
        }
        checkSingleShow();
        refreshButtonShow();
    }

    @Override
    public void onQrCodeClickListener(int position, WorksheetTemplateControl control) {
    }

    private void showDeleteRelationRowDialog(int outPosition, final int position, String title) {
        DialogBuilder builder = new DialogBuilder(getActivity());
        // Controls of types other than 29 and 34 get a dialog without a title.
        if (mControl.mType == 29) {
            builder
                    .title(getString(R.string.confirm_delete_rel_row_content));
        } else if (mControl.mType == 34) {
            builder.title(getString(R.string.ask_delete_sun_relevance_title));
        }
        builder.positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        // Confirming unlinks the row at position through the same presenter call
                        // used for adding, with the add flag false and no source values.
                        ArrayList<WorksheetRecordListEntity> deletList = new ArrayList<>();
                        deletList.add(mDataList.get(position));
                        mPresenter.upodateRowRelationRows(mWorkSheetId, mRowId, mControl.mControlId, false,
                                deletList, mViewId, mAppId, new ArrayList<String>(), mWorkSheetRecordHistoryEntity, mControl, mInstanceId, mWorkId, mNeedUploadData);
                    }
                }).show();
    }

    @Override
    public void showLoadMoreError(boolean error) {
        // An error shows a reload footer, which retries through footViewClick; otherwise the
        // no-data footer is shown.
        mSwipeRefresh.setRefreshing(false);
        if (error) {
            mAdapter.showErrorText(getString(R.string.click_to_reload));
        } else {
            mAdapter.showNoData();
        }
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        mWorkSheetDetail = workSheetDetail;
        // Either load the related rows from the server or build them from the control's local value
        if (mNeedLoadFromNet)
            getData(false);
        else {
            try {
                // The stored value is parsed as a JSON list of WorkSheetRelevanceRowData. A parse
                // error is logged and, like a null result, leaves an empty list.
                String json = mControl.value;
                List<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    datalist = gson.fromJson(json, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType());
                } catch (Exception e) {
                    L.e(e);
                }
                if (datalist == null) {
                    datalist = new ArrayList<>();
                }
                ArrayList<WorksheetRecordListEntity> dataList = new ArrayList<>();
                for (WorkSheetRelevanceRowData workSheetRelevanceRowData : datalist
                        ) {
                    // Each entry's sourcevalue is parsed twice, into the entity and into a
                    // JsonObject, and handleRowData fills the entity from both using the template
                    // controls and a clone of this control. Any failure aborts the whole local
                    // load and keeps the previous list.
                    WorksheetRecordListEntity entity = new Gson().fromJson(workSheetRelevanceRowData.sourcevalue, WorksheetRecordListEntity.class);
                    entity.mTitle = workSheetRelevanceRowData.name;
                    JsonObject jsonObject = new JsonParser().parse(workSheetRelevanceRowData.sourcevalue).getAsJsonObject();
                    WorksheetTemplateEntity templateEntity = new WorksheetTemplateEntity();
                    templateEntity.mControls = mWorkSheetDetail.template.mControls;
                    WorkSheetControlUtils.handleRowData(entity, templateEntity, jsonObject, null, mControl.clone(), workSheetRelevanceRowData);
                    dataList.add(entity);
                }
                // A new history entity holding only the template is created here and passed to
                // later relation updates; local data has no paging.
                mWorkSheetRecordHistoryEntity = new WorkSheetRecordHistoryEntity();
                mWorkSheetRecordHistoryEntity.mTemplates = mWorkSheetDetail.template;
                mDataList = dataList;
                refreshEmpty();
                mAdapter.updateDataList(mDataList);
                mAdapter.setLoadMoreEnable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on both paths, including after a failed local parse.
        refreshButtonShow();
    }

    @Override
    public void deleteRowSuccess(int position) {
        // An out-of-range position leaves the list untouched. The removal event carries false
        // here, and the adapter is reset through setDataList together with the permission flag.
        if (mDataList.size() > position) {
            String deleteRowId = mDataList.get(position).getRowId();
            mDataList.remove(position);
            MDEventBus.getBus().post(new EventDeleteRelevanceRow(mControl, position, mRowId, deleteRowId, false));
            mAdapter.setDataList(mDataList, mHasPermission);
        }
        if (mDataList.isEmpty()) {
            refreshEmpty();
        }
        checkSingleShow();
    }

    @Override
    public void deleteNewRowSuccess(ArrayList<WorksheetRecordListEntity> selectedList, boolean needUpdateOriValue) {
        // The row is located with indexOf, so matching relies on the entity's equals. When it is
        // not found, nothing is removed or posted.
        if (selectedList.size() > 0) {
            String deleteRowId = "";
            int position = mDataList.indexOf(selectedList.get(0));
            if (position != -1) {
                deleteRowId = mDataList.get(position).getRowId();
                mDataList.remove(position);
                MDEventBus.getBus().post(new EventDeleteRelevanceRow(mControl, position, mRowId, deleteRowId, needUpdateOriValue));
                mAdapter.updateDataList(mDataList);
            }
        }
        if (mDataList.isEmpty()) {
            refreshEmpty();
        }
        checkSingleShow();
        refreshButtonShow();
    }

    @Override
    public void addSuccess(ArrayList<WorkSheetRelevanceRowData> finalDatalist, ArrayList<WorkSheetRelevanceRowData> mNewAddList) {
    }

    @Override
    public void newAddRowSuccess(ArrayList<WorksheetRecordListEntity> selectedList, ArrayList<String> sourceValue, boolean needUpdateOriValue) {
        // New rows are inserted at the top in their given order; for example, adding [C, D] to [A,
        // B] gives [C, D, A, B].
        if (mDataList == null)
            mDataList = new ArrayList<>();
        mDataList.addAll(0, selectedList);
        refreshEmpty();
        mAdapter.updateDataList(mDataList);
        checkSingleShow();
        // The additions are announced through the event. A pending continue-create then clicks add
        // again before the state is cleared.
        MDEventBus.getBus().post(new EventNewAddRelevanceRow(mControl, selectedList, mRowId, sourceValue, needUpdateOriValue));
        if (mIsAutoCreate)
            mTvAddRecord.performClick();
        mIsAutoCreate = false;
        mAutoCount = 0;
        refreshButtonShow();
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(hasMenu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_relevance_row, menu);
        final MenuItem menuItem = menu.findItem(R.id.menu_search_row);
        // Search is offered only when rows are loaded from the server.
        menuItem.setVisible(mNeedLoadFromNet);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search_row:
                // Stores the worksheet detail under the same key the creation screens use, then
                // opens search with this class and control id, the pair
                // onEventSearchRlevanceDelete checks.
                WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mControl.mDataSource, mWorkSheetDetail);
                Bundler.workSheetRelevanceRowSearchActivity(mControl, mAppId, mWorkSheetId, mViewId, mRowId, mProjectId, WorkSheetRelevanceRowListFragment.class, mControl.mControlId, mHasPermission)
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEventSearchRlevanceDelete(EventSearchRlevanceDelete event) {
        // Every listed row whose id matches any entry in the event list is removed in place
        // through the iterator, so duplicates of that id are removed too.
        if (event.check(WorkSheetRelevanceRowListFragment.class, mControl.mControlId)) {
            if (event.selectedList.size() > 0) {
                for (WorksheetRecordListEntity deleteEntity : event.selectedList
                        ) {
                    Iterator<WorksheetRecordListEntity> iterator = mDataList.iterator();
                    while (iterator.hasNext()) {
                        WorksheetRecordListEntity entity = iterator.next();
                        if (entity.mRowId.equals(deleteEntity.mRowId)) {
                            iterator.remove();
                            mAdapter.updateDataList(mDataList);
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            if (mDataList.isEmpty()) {
                refreshEmpty();
            }
        }
    }

    /**
     * Lets the host set the total and shift the visible count by a delta. For example, total 10
     * with 7 visible and a change of 1 gives 8 visible and 2 hidden.
     */
    public void setAllCount(int allCount, int changeCount) {
        this.mAllCount = allCount;
        mTotalVisiableCount += changeCount;
        refreshHideCountShow();
    }
}
