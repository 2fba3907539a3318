/*
 * Drives a worksheet's record list screen: loading the worksheet detail, paging its rows, its
 * saved filters and the account's own menu actions. Rows arrive as JSON strings, and toEntities
 * turns each into a WorksheetRecordListEntity using the response's template. Leaving takes two
 * steps: getOwnRowCount checks whether the account owns rows, then either asks the view to offer a
 * transfer or calls exitWorksheet directly, which hands any rows to the first member given.
 * updateRow and addRecord work without requests, changing or converting entities the caller
 * already has.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetSortBean;
import com.lorbedor.data.model.net.worksheet.WorksheetMember;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetRecordListView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Presenter of a worksheet's rows with its saved filters and its own menu: leaving the worksheet
 * (handing the account's rows to a member first), deleting it. Rows travel as JSON texts and
 * reach the view as list entities.
 */
public class WorksheetRecordListPresenter<T extends IWorksheetRecordListView> extends BasePresenter<T> implements IWorksheetRecordListPresenter {
    /**
     * Source of every request: worksheet detail, rows, filters, row counts, leaving and deleting.
     */
    private final WorksheetViewData mWorksheetViewData;

    public WorksheetRecordListPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    /**
     * The worksheet with its template and views; one that cannot be opened leads to the error
     * screen.
     */
    @Override
    public void getWorksheetInfo(String worksheetId) {
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, null, true)
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.setWorksheetInfo(workSheetDetail);
                        mView.setTemplate(workSheetDetail.template);
                        mView.updateEntityName(workSheetDetail.mEntityname);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An HTTP failure passes its status code to the error screen; any other
                        // failure, such as a network or parse error, passes 0, and the message
                        // goes along in either case.
                        mView.intoErrorActivity(e instanceof HttpException ? ((HttpException) e).code() : 0, e.getMessage());
                    }
                });
    }

    /**
     * The account leaves the worksheet; the first of members (when any) takes over its rows.
     */
    @Override
    public void exitWorksheet(String commonId, ArrayList<WorksheetMember> members) {
        // Only the first member is used; example: members [A, B] sends A's accountId, while a null
        // or empty list sends null.
        String memberId = members == null || members.isEmpty() ? null : members.get(0).accountId;
        mWorksheetViewData.exitWorksheet(commonId, memberId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean left) {
                        // Boolean.TRUE.equals treats null and false alike: the screen closes only
                        // on an explicit true and otherwise stays open with no message.
                        if (Boolean.TRUE.equals(left)) {
                            mView.showMsg(R.string.worksheet_left);
                            mView.finishView();
                        }
                    }
                });
    }

    @Override
    public void deleteWorksheet(String worksheetId) {
        mWorksheetViewData.deleteWorksheet(worksheetId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        // As with leaving, only an explicit true counts as deleted; null or false
                        // reports nothing.
                        if (Boolean.TRUE.equals(deleted)) {
                            mView.showDeleteWorksheetSuccess();
                        }
                    }
                });
    }

    @Override
    public void getWorkSheetFilters(String worksheetId, boolean isTemp) {
        // Delegates with isSingleWorksheet set to false.
        getWorkSheetFilters(worksheetId, isTemp, false);
    }

    /**
     * The worksheet's saved filters, the account's own and the shared ones. isTemp and
     * isSingleWorksheet change nothing here: every worksheet of this program keeps its own.
     */
    @Override
    public void getWorkSheetFilters(String worksheetId, boolean isTemp, boolean isSingleWorksheet) {
        mWorksheetViewData.getFilters(worksheetId)
                .compose(RxUtil.<ArrayList<WorkSheetFilterList>>common(mView))
                .compose(this.<ArrayList<WorkSheetFilterList>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetFilterList>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetFilterList> filters) {
                        mView.renderWorkSheetFilters(filters);
                    }
                });
    }

    /**
     * The rows the account owns: with some, it is offered to hand them over (their number) before
     * leaving; with none, it leaves at once.
     */
    @Override
    public void getOwnRowCount(final String worksheetId, final ArrayList<WorksheetMember> members) {
        mWorksheetViewData.getOwnRowCount(worksheetId, null)
                .compose(RxUtil.<Integer>commonWithDialog(mView))
                .compose(this.<Integer>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        // A null count counts as none: 3 owned rows opens the transfer dialog with
                        // 3, while 0 or null calls exitWorksheet with the same members.
                        if (count != null && count > 0) {
                            mView.showTransferDialog(count, worksheetId);
                        } else {
                            exitWorksheet(worksheetId, members);
                        }
                    }
                });
    }

    /**
     * Saves the conditions as a filter (filterType 1 the account's own, 2 shared) made in the
     * view oldViewId; the list of filters is then asked for again.
     */
    @Override
    public void createFilter(String workSheetId, ArrayList<WorkSheetFilterItem> items, int filterType, String name, String oldViewId) {
        mWorksheetViewData.saveFilter(workSheetId, null, name, filterType, oldViewId, items)
                .compose(RxUtil.<WorkSheetFilterList>commonWithDialog(mView))
                .compose(this.<WorkSheetFilterList>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetFilterList>() {
                    @Override
                    public void onNext(WorkSheetFilterList filterList) {
                        // The new filter is reported first, then the view is asked to refresh, so
                        // its list includes the saved filter.
                        mView.createFilterSuccess(filterList);
                        mView.refreshFilterList();
                    }
                });
    }

    /**
     * The row at position with the given controls' values (a button or the record detail
     * changed them).
     */
    @Override
    public void updateRow(int position, WorksheetRecordListEntity recordListEntity, ArrayList<WorksheetTemplateControl> templateControlList) {
        for (WorksheetTemplateControl changed : templateControlList) {
            // Controls are matched by id within the row's mAllControls; changed controls whose id
            // the row lacks are skipped.
            WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(recordListEntity.mAllControls, changed.mControlId);
            if (control != null) {
                control.value = changed.value;
                // A change to the title field (mAttribute 1) also updates the row's mTitle, so the
                // row's heading follows it.
                if (control.mAttribute == 1) {
                    recordListEntity.mTitle = changed.value;
                }
            }
        }
        // The entity is changed in place and handed back with its position, so the view can redraw
        // that one item.
        mView.updateRow(position, recordListEntity);
    }

    @Override
    public void addRecord(WorkSheetRecordHistoryEntity entity) {
        // A newly added row arrives as a history entity and is converted like a page of rows, but
        // with a null view.
        mView.renderAddSuccess(toEntities(entity, null));
    }

    /**
     * One page (index from 1) of the rows, by keywords, sort and the filter (JSON). isTemp and
     * filterType change nothing here (see getWorkSheetFilters).
     */
    @Override
    public void getWorkSheetRecordHistory(String workSheetId, String viewId, final int index, final int pageSize, String keywords, String sortControlId, boolean isAsc, boolean isTemp, int filterType, String appId, String filterItemJsonStr, final WorkSheetView workSheetView, WorksheetTemplateEntity worksheetTemplateEntity) {
        // The sort is a one-element JSON list that Gson builds from WorkSheetSortBean; a null or
        // empty sortControlId sends no sort at all.
        String sortJson = TextUtils.isEmpty(sortControlId) ? null
                : new Gson().toJson(Collections.singletonList(new WorkSheetSortBean(sortControlId, isAsc)));
        mWorksheetViewData.getRows(workSheetId, viewId, keywords, null, index, pageSize, sortJson, filterItemJsonStr)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // The third argument marks the first page; more pages remain while index *
                        // pageSize < count, so index 2, pageSize 20 and count 45 gives 40 < 45,
                        // true.
                        mView.loadData(toEntities(entity, workSheetView), index, index == 1, index * pageSize < entity.mCount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reports whether the failed page was the first, so the view can tell a
                        // failed initial load from a failed load-more.
                        mView.showLoadMoreError(index == 1);
                    }
                });
    }

    /**
     * Whether the account owns rows of the view: the more menu's item at itemCount (handing them
     * over) shows only then.
     */
    @Override
    public void getOwnCount(String customWorkSheetId, final int itemCount, ArrayList<WorksheetMember> members, String viewId) {
        // Unlike getOwnRowCount, this counts within viewId and shows the result without a dialog.
        mWorksheetViewData.getOwnRowCount(customWorkSheetId, viewId)
                .compose(RxUtil.<Integer>common(mView))
                .compose(this.<Integer>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        // A null or zero count hides the item; any positive count shows it.
                        mView.setMoreItemVisible(itemCount, count != null && count > 0);
                    }
                });
    }

    private ArrayList<WorksheetRecordListEntity> toEntities(WorkSheetRecordHistoryEntity entity, WorkSheetView view) {
        ArrayList<WorksheetRecordListEntity> rows = new ArrayList<>();
        if (entity.mDatas == null) {
            return rows;
        }
        WorksheetTemplateControl source = new WorksheetTemplateControl();
        // The rows' source is the response template's mSourceId, whereas the stage presenter's
        // toEntities uses the view's worksheetId and also applies permissions, which this one does
        // not.
        source.mDataSource = entity.getTemplates().mSourceId;
        for (String data : entity.mDatas) {
            WorksheetRecordListEntity row = new WorksheetRecordListEntity();
            // The response's template decides how each JSON object maps onto controls;
            // getTemplates is called again for every row.
            WorkSheetControlUtils.handleRowData(row, entity.getTemplates(), new JsonParser().parse(data).getAsJsonObject(), view, source, new WorkSheetRelevanceRowData());
            rows.add(row);
        }
        return rows;
    }
}
