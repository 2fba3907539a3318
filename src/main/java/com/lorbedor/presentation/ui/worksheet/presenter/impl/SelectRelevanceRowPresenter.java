package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.domain.viewdata.worksheet.vm.WorksheetRecordListEntityVM;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectRelevanceRowView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Pages the rows of the worksheet a relation control links to, for picking: sorted and filtered
 * as the view says, searched by a key, without the rows already linked.
 */
public class SelectRelevanceRowPresenter<T extends ISelectRelevanceRowView> extends BaseLoadMorePresenter<T, WorksheetRecordListEntityVM> implements ISelectRelevanceRowPresenter {
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;
    private final APKViewData mApkViewData;

    private String mWorkSheetId;
    private String mViewId;
    private WorkSheetDetail mWorkSheetDetail;
    private final LinkedHashSet<String> mSelectedIds = new LinkedHashSet<>();
    private String mKeyword;
    private boolean mIsSearchMode;
    private boolean mLoaded;
    private int mOrginPage = 1;
    private final List<WorksheetRecordListEntityVM> mOrginList = new ArrayList<>();

    public SelectRelevanceRowPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData) {
        mWorksheetViewData = worksheetViewData;
        mApkViewData = apkViewData;
    }

    /**
     * One page of rows; the search key applies in search mode, and to the first load (a key the
     * screen was opened with). Pages loaded outside search mode are the list search returns to.
     */
    @Override
    public Observable<List<WorksheetRecordListEntityVM>> onFetchListData() {
        final int pageIndex = page;
        final boolean isSearch = mIsSearchMode;
        return mWorksheetViewData.getRows(mWorkSheetId, mViewId, isSearch || !mLoaded ? mKeyword : null,
                TextUtils.join(",", mSelectedIds), pageIndex, PAGE_SIZE, mView.getSortJsonString(), mView.getFilterControlItemsJson())
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .map(new Func1<WorkSheetRecordHistoryEntity, List<WorksheetRecordListEntityVM>>() {
                    @Override
                    public List<WorksheetRecordListEntityVM> call(WorkSheetRecordHistoryEntity entity) {
                        mLoaded = true;
                        mView.setDatas(entity.mDatas, pageIndex);
                        mView.setRelationControls(entity.getTemplates().mControls);
                        ArrayList<WorksheetRecordListEntity> rows = WorkSheetRecordDetailFragmentPresenter.toEntities(entity);
                        for (WorksheetRecordListEntity row : rows) {
                            row.mShowControls = WorkSheetControlUtils.handleShowControls(row.mShowControls, view(), row.mAllControls);
                        }
                        List<WorksheetRecordListEntityVM> list = VMUtil.toVMList(rows, WorksheetRecordListEntityVM.class);
                        if (!isSearch) {
                            if (pageIndex == 1) {
                                mOrginList.clear();
                            }
                            mOrginList.addAll(list);
                            mOrginPage = pageIndex;
                            mView.setOrginDatalist(mOrginList);
                        }
                        return list;
                    }
                });
    }

    /**
     * The view the rows are listed by (its shown fields), or null.
     */
    private WorkSheetView view() {
        if (mWorkSheetDetail != null && mWorkSheetDetail.mWorkSheetViews != null) {
            for (WorkSheetView view : mWorkSheetDetail.mWorkSheetViews) {
                if (view.viewId.equals(mViewId)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Called as (worksheet to pick from, worksheet of the opening row, row, control id, app, view,
     * relation control).
     */
    @Override
    public void initNeedId(String filterControlId, String filterCids, String rowId, String viewId, String keyword, String projectId, WorksheetTemplateControl control) {
        mWorkSheetId = filterControlId;
        mViewId = projectId;
    }

    /**
     * The worksheet with its template and views, then its app (expired or not); the view hears of
     * the app first, then renders the worksheet. A worksheet the account may not see shows no
     * permission.
     */
    @Override
    public void getWorkSheetDetailInfo(String appId, String worksheetId) {
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, true)
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(final WorkSheetDetail workSheetDetail) {
                        mWorkSheetDetail = workSheetDetail;
                        mApkViewData.getAppDetail(workSheetDetail.appId)
                                .compose(RxUtil.<AppDetailData>applyAsySchedulers())
                                .compose(SelectRelevanceRowPresenter.this.<AppDetailData>bindToDestroyEvent())
                                .subscribe(new SimpleSubscriber<AppDetailData>() {
                                    @Override
                                    public void onNext(AppDetailData appDetailData) {
                                        mView.renderAppDetail(appDetailData);
                                        mView.renderWorkSheetDetail(workSheetDetail);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        mView.renderWorkSheetDetail(workSheetDetail);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showNoPermission();
                    }
                });
    }

    @Override
    public void setWorkSheetId(String workSheetId) {
        mWorkSheetId = workSheetId;
    }

    /**
     * A row just created in the record detail, as rows, handed back to be picked.
     */
    @Override
    public void addRecord(WorkSheetRecordHistoryEntity historyEntity, boolean isFilterByWorkflow, int workflowType) {
        historyEntity.mRecordListEntities = WorkSheetRecordDetailFragmentPresenter.toEntities(historyEntity);
        mView.renderAddSuccess(historyEntity, isFilterByWorkflow, workflowType);
    }

    /**
     * Rows already linked: they are left out of the list.
     */
    @Override
    public void setSelectedDataList(ArrayList<WorksheetRecordListEntity> selectedDataList) {
        for (WorksheetRecordListEntity entity : selectedDataList) {
            if (!TextUtils.isEmpty(entity.getRowId())) {
                mSelectedIds.add(entity.getRowId());
            }
        }
    }

    /**
     * The first page for the search key; before the list's first load the key waits for it.
     */
    @Override
    public void search() {
        if (mWorkSheetId != null) {
            refresh();
        }
    }

    @Override
    public void getShareInfoByShareId(String cacheKey) {
        mWorksheetViewData.getShareInfo(cacheKey)
                .compose(RxUtil.<WorkSheetShareIds>commonWithDialog(mView))
                .compose(this.<WorkSheetShareIds>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetShareIds>() {
                    @Override
                    public void onNext(WorkSheetShareIds workSheetShareIds) {
                        mView.renderShareInfo(workSheetShareIds);
                    }
                });
    }

    @Override
    public void setSearchKey(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Leaving search goes back to the list loaded before, and its paging.
     */
    @Override
    public void setIsSearchMode(boolean isSearchMode) {
        mIsSearchMode = isSearchMode;
        if (!isSearchMode && mLoaded) {
            page = mOrginPage;
        }
    }

    /**
     * Called as (worksheet, row, 1, app, view): the row (of a scanned share) as a related row,
     * with its worksheet's controls; a row that the view does not keep is refused.
     */
    @Override
    public void getRelevanceRowByIdCheck(String controlId, final String rowId, int position, String filterKey, String keyWord) {
        mWorksheetViewData.getRowsByIds(controlId, rowId, filterKey, keyWord)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        if (entity.mDatas == null || entity.mDatas.length == 0) {
                            mView.showMsg(R.string.relevance_row_not_in_view);
                            return;
                        }
                        WorkSheetRelevanceRowData rowData = new WorkSheetRelevanceRowData();
                        rowData.sid = rowId;
                        rowData.name = WorkSheetRecordDetailFragmentPresenter.toEntities(entity).get(0).mTitle;
                        rowData.sourcevalue = entity.mDatas[0];
                        mView.addRelevanceRowData(rowData, entity.getTemplates().mControls);
                    }
                });
    }
}
