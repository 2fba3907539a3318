package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowListFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Presenter of the rows linked through one relation field: pages of them, the linked worksheet,
 * linking and unlinking rows, rows created or scanned to be linked. Rows travel as JSON texts
 * (control id to value, "rowid") and reach the view as list entities built with the template.
 */
public class WorkSheetRowListFragmentPresenter<T extends IWorkSheetRowListFragmentView> extends BasePresenter<T> implements IWorkSheetRowListFragmentPresenter {
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;
    private int mPageIndex;

    public WorkSheetRowListFragmentPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    /**
     * The first page, or with isLoadMore the next one, of the rows the field links to; more pages
     * follow while the count is not reached.
     */
    @Override
    public void getRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, final WorksheetTemplateControl control, final boolean isLoadMore, WorksheetTemplateEntity templateEntity) {
        final int pageIndex = isLoadMore ? mPageIndex + 1 : 1;
        mWorksheetViewData.getRowRelations(workSheetId, rowId, controlId, pageIndex, PAGE_SIZE)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        mPageIndex = pageIndex;
                        entity.mRecordListEntities = toEntities(entity, control);
                        mView.renderRowEntity(entity, isLoadMore, pageIndex * PAGE_SIZE < entity.mCount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showLoadMoreError(true);
                    }
                });
    }

    /**
     * The linked worksheet with its template.
     */
    @Override
    public void getWrokSheetTemplate(String appId, String workSheetId) {
        mWorksheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, appId, false)
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderWorkSheetDetail(workSheetDetail);
                    }
                });
    }

    @Override
    public void setFourSpecialValue(WorksheetRecordListEntity worksheetRecordListEntity, WorksheetTemplateControl worksheetTemplateControl) {
        worksheetRecordListEntity.setFourValue(specialValue(worksheetTemplateControl));
    }

    @Override
    public void setThirdSpecialValue(WorksheetRecordListEntity worksheetRecordListEntity, WorksheetTemplateControl worksheetTemplateControl) {
        worksheetRecordListEntity.setThirdValue(specialValue(worksheetTemplateControl));
    }

    @Override
    public void setSpecialSubValue(WorksheetRecordListEntity worksheetRecordListEntity, WorksheetTemplateControl worksheetTemplateControl) {
        worksheetRecordListEntity.setSubValue(specialValue(worksheetTemplateControl));
    }

    /**
     * A changed value as a card line shows it: a relation's linked rows by their names, any other
     * value as it is.
     */
    private String specialValue(WorksheetTemplateControl control) {
        if (control.mType != 29 || TextUtils.isEmpty(control.value)) {
            return control.value;
        }
        List<WorkSheetRelevanceRowData> rows = new Gson().fromJson(control.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
        }.getType());
        ArrayList<String> names = new ArrayList<>();
        for (WorkSheetRelevanceRowData row : rows) {
            names.add(row.name);
        }
        return TextUtils.join(", ", names);
    }

    @Override
    public void getShareInfoByShareId(String shareId) {
        mWorksheetViewData.getShareInfo(shareId)
                .compose(RxUtil.<WorkSheetShareIds>commonWithDialog(mView))
                .compose(this.<WorkSheetShareIds>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetShareIds>() {
                    @Override
                    public void onNext(WorkSheetShareIds workSheetShareIds) {
                        mView.renderShareInfo(workSheetShareIds);
                    }
                });
    }

    /**
     * The rows just created (the entity's JSON texts) as list entities, to be linked by the view.
     */
    @Override
    public void addRecord(WorkSheetRecordHistoryEntity historyEntity) {
        mView.renderAddSuccess(toEntities(historyEntity, null), historyEntity);
    }

    /**
     * Moves the linked row rowId of the linked worksheet (given first) to the recycle bin.
     */
    @Override
    public void deleteRow(String workSheetId, final String rowId, final WorksheetTemplateControl control, final int position, String appId, String viewId) {
        mWorksheetViewData.deleteRow(workSheetId, rowId, appId, viewId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        if (done) {
                            mView.deletesSuccess(rowId, position, control);
                        }
                    }
                });
    }

    /**
     * Links (isTemp) or unlinks the rows of sourceEntities; rows to link are filled again from
     * their JSON texts (sourceValues) with the list's template, to show as the listed ones do.
     * With needUpload false nothing is sent and only the view changes.
     */
    @Override
    public void upodateRowRelationRows(String workSheetId, String rowId, String controlId, final boolean isTemp, final ArrayList<WorksheetRecordListEntity> sourceEntities, String viewId, String appId, final ArrayList<String> sourceValues, WorkSheetRecordHistoryEntity recordHistoryEntity, WorksheetTemplateControl control, String instanceId, String workId, final boolean needUpload) {
        ArrayList<String> ids = new ArrayList<>();
        for (WorksheetRecordListEntity entity : sourceEntities) {
            ids.add(entity.getRowId());
            entity.mWsid = control.mDataSource;
            for (String value : isTemp ? sourceValues : new ArrayList<String>()) {
                JsonObject json = new JsonParser().parse(value).getAsJsonObject();
                if (entity.getRowId().equals(json.get("rowid").getAsString())) {
                    WorkSheetControlUtils.handleRowData(entity, recordHistoryEntity.getTemplates(), json, null, control, new WorkSheetRelevanceRowData());
                }
            }
        }
        String rowIds = TextUtils.join(",", ids);
        Observable<Boolean> update = !needUpload ? Observable.just(true)
                : isTemp ? mWorksheetViewData.updateRowRelations(workSheetId, rowId, controlId, rowIds, true)
                : mWorksheetViewData.removeRowRelations(workSheetId, rowId, controlId, rowIds);
        update.compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        if (!done) {
                            return;
                        }
                        if (isTemp) {
                            mView.newAddRowSuccess(sourceEntities, sourceValues, needUpload);
                        } else {
                            mView.deleteNewRowSuccess(sourceEntities, needUpload);
                        }
                    }
                });
    }

    /**
     * The rows rowIds of worksheetId as related rows: all of them, and those whose title holds
     * keywords (all without keywords).
     */
    @Override
    public void addRow(String worksheetId, String viewId, final WorksheetTemplateControl control, ArrayList<String> rowIds, ArrayList<WorksheetRecordListEntity> sourceEntities, String sortId, final String keywords) {
        mWorksheetViewData.getRowsByIds(worksheetId, TextUtils.join(",", rowIds))
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        ArrayList<WorkSheetRelevanceRowData> rows = toRelevanceRows(entity, control);
                        ArrayList<WorkSheetRelevanceRowData> found = new ArrayList<>();
                        for (WorkSheetRelevanceRowData row : rows) {
                            if (TextUtils.isEmpty(keywords) || (row.name != null && row.name.contains(keywords))) {
                                found.add(row);
                            }
                        }
                        mView.addSuccess(rows, found);
                    }
                });
    }

    /**
     * The row (of a scanned share) as a related row to be linked; a row that is not there, or
     * that the view does not keep, is told.
     */
    @Override
    public void getRelevanceRowByIdCheck(String workSheetId, String rowId, int position, String appId, String viewId) {
        mWorksheetViewData.getRowsByIds(workSheetId, rowId, appId, viewId)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        ArrayList<WorkSheetRelevanceRowData> rows = toRelevanceRows(entity, null);
                        if (rows.isEmpty()) {
                            mView.showMsg(R.string.relevance_row_not_in_view);
                        } else {
                            mView.addRelevanceRowData(rows.get(0));
                        }
                    }
                });
    }

    private ArrayList<WorksheetRecordListEntity> toEntities(WorkSheetRecordHistoryEntity entity, WorksheetTemplateControl control) {
        ArrayList<WorksheetRecordListEntity> entities = new ArrayList<>();
        for (WorkSheetRelevanceRowData row : toRelevanceRows(entity, control)) {
            entities.add(row.mEntity);
        }
        return entities;
    }

    /**
     * The entity's rows (JSON texts) as related rows, each with its list entity; the field
     * (null: none) gives the rows' worksheet and the controls their cards show.
     */
    private ArrayList<WorkSheetRelevanceRowData> toRelevanceRows(WorkSheetRecordHistoryEntity entity, WorksheetTemplateControl control) {
        ArrayList<WorkSheetRelevanceRowData> rows = new ArrayList<>();
        if (entity.mDatas == null) {
            return rows;
        }
        WorksheetTemplateControl relation = control != null ? control : new WorksheetTemplateControl();
        for (String data : entity.mDatas) {
            WorkSheetRelevanceRowData row = new WorkSheetRelevanceRowData();
            WorkSheetControlUtils.handleRowData(new WorksheetRecordListEntity(), entity.getTemplates(), new JsonParser().parse(data).getAsJsonObject(), null, relation, row);
            row.sid = row.mEntity.mRowId;
            row.name = row.mEntity.mTitle;
            row.sourcevalue = data;
            rows.add(row);
        }
        return rows;
    }
}
