/*
 * Each request goes through WorksheetViewData or WorkflowViewData and is composed with an RxUtil
 * wrapper (the dialog variant for user actions, the plain one for loads) and bindToDestroyEvent;
 * each ends in render calls on the view. The presenter keeps no state of its own. The current
 * view, the template and the worksheet detail are read back from the view, and where the app id
 * comes from that detail, a missing detail sends null. A page load merges the earlier rows with
 * the new page and regroups all of them. Row conversion is delegated to
 * WorkSheetStageViewRecordListPresenter.toEntities.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.workflow.StartWorkFlowProcessBody;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorkSheetSortBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetGradeViewRecordListView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Presenter of a grade (structure) view: the view's rows, page by page, grouped by its rating
 * field (filterControlId), the highest grade first and the rows without one last; beside them
 * the work the rows of any view offer: saved filters, a row's buttons and the workflows they
 * start, rows changed or created elsewhere, rows linked through a button's relation field, and
 * the view itself deleted or copied.
 */
public class WorkSheetGradeViewRecordListPresenter<T extends IWorkSheetGradeViewRecordListView> extends BasePresenter<T> implements IWorkSheetGradeViewRecordListPresenter {
    /**
     * This is the resultCode the server returns for a row write that took effect. updateRow and
     * updateRelRelRow treat any other code as not saved.
     */
    private static final int RESULT_DONE = 1;

    private final WorksheetViewData mWorksheetViewData;
    private final WorkflowViewData mWorkflowViewData;

    public WorkSheetGradeViewRecordListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData) {
        mWorksheetViewData = worksheetViewData;
        mWorkflowViewData = workflowViewData;
    }

    @Override
    public void getWorkSheetFilters(String worksheetId, boolean isNeedChoose) {
        // Delegates with isFromCache set to false. The worksheet id is passed in the slot the
        // other overload names projectId.
        getWorkSheetFilters(worksheetId, isNeedChoose, false);
    }

    /**
     * The worksheet's saved filters (the account's own and the shared ones); the first argument
     * is the worksheet's id whatever its name says, and isFromCache changes nothing here.
     */
    @Override
    public void getWorkSheetFilters(String projectId, final boolean isNeedChoose, boolean isFromCache) {
        // Only the first argument is sent. isNeedChoose goes back to the view unchanged along with
        // the list.
        mWorksheetViewData.getFilters(projectId)
                .compose(RxUtil.<ArrayList<WorkSheetFilterList>>common(mView))
                .compose(this.<ArrayList<WorkSheetFilterList>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetFilterList>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetFilterList> filters) {
                        mView.renderWorkSheetFilters(filters, isNeedChoose);
                    }
                });
    }

    /**
     * A control changed elsewhere, its value as the cards show it.
     */
    @Override
    public void setSpecialControlValue(WorksheetTemplateControl templateControl) {
        // Works on a clone so the caller's control keeps its raw value; only the copy gets the
        // formatted text. Formatting reads the original control and needs the view's context.
        WorksheetTemplateControl shown = templateControl.clone();
        shown.value = WorkSheetControlUtils.formatControlTitleValue(templateControl, mView.context());
        mView.renderSpecialControlValue(shown);
    }

    @Override
    public void handleAddRowRelevance(WorkSheetRecordHistoryEntity historyEntity) {
        // Turns the entity into card rows using the current view and no permission list, then
        // hands both the rows and the raw entity to the view.
        mView.handleAddRowRelevanceSuccess(toEntities(historyEntity, mView.getCurrentWorkSheetView(), null), historyEntity);
    }

    @Override
    public void handleRecord(WorkSheetRecordHistoryEntity historyEntity) {
        // Uses the same conversion as handleAddRowRelevance; only the view callback differs.
        mView.handleRecordSuccess(toEntities(historyEntity, mView.getCurrentWorkSheetView(), null), historyEntity);
    }

    @Override
    public void getRelevanceMultipleWorkSheetDetailInfo(String worksheetId, final WorksheetTemplateControl control, final WorkSheetRowBtn btn, final WorkSheetRelevanceRowData controlId) {
        // Loads the linked worksheet under the control's app id. control, btn and controlId are
        // not sent but travel back with the result, so the view can match it to the field and
        // button that asked. control must be non-null.
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, control.appId, false)
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderMultipleRelevanceWorkSheetDetail(workSheetDetail, control, btn, controlId);
                    }
                });
    }

    /**
     * Starts the button's workflow for the rows workIds, or for rowId when none is given.
     */
    @Override
    public void startProcess(String rowId, ArrayList<String> workIds, final WorkSheetRowBtn workSheetRowBtn) {
        // The app id comes from the detail the view holds and is null when none is loaded yet.
        // workSheetRowBtn must be non-null because its btnId is read.
        WorkSheetDetail detail = mView.getWorkSheetDetailInfo();
        StartWorkFlowProcessBody body = new StartWorkFlowProcessBody(detail == null ? null : detail.appId, rowId, workIds, workSheetRowBtn.btnId);
        mWorkflowViewData.startProcess(body)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean started) {
                        // The button is returned with the boolean so the view can tell which
                        // action finished.
                        mView.startProcessResult(started, workSheetRowBtn);
                    }
                });
    }

    /**
     * The worksheet with its template and views (projectId changes nothing here).
     */
    @Override
    public void getAppWorkSheetDetailInfo(String projectId, String workSheetId) {
        // Unlike the other detail loads in this file, this one passes true as the last flag and no
        // app id.
        mWorksheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, null, true)
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail detail) {
                        mView.renderWorkSheetDetail(detail);
                    }
                });
    }

    /**
     * The rows the record detail just created, shown by the view's fields with the account's
     * permissions, for the place newAddPosition.
     */
    @Override
    public void generateRecordTemplate(WorkSheetRecordHistoryEntity historyEntity, WorksheetTemplateEntity worksheetTemplateEntity, int newAddPosition, ArrayList<WorkSheetControlPermission> worksheetControlPermissions, WorkSheetView currentWorkSheetView, String projectId) {
        // When the entity brings no usable template (null, or one without controls), the given
        // template is written into the entity itself, so the caller's object is changed before
        // conversion.
        if (historyEntity.mTemplates == null || historyEntity.mTemplates.mControls == null) {
            historyEntity.mTemplates = worksheetTemplateEntity;
        }
        // newAddPosition plays no part in the conversion; it is only passed on so the view knows
        // where the rows belong.
        mView.renderNewRecords(toEntities(historyEntity, currentWorkSheetView, worksheetControlPermissions), newAddPosition);
    }

    @Override
    public void getRelevanceRowAndEdit(final WorksheetTemplateControl control, final WorkSheetRelevanceRowData relevanceRowData, final WorkSheetRowBtn btn, int adapterPosition) {
        // The linked row lives in the field's source worksheet (mDataSource). It is read with the
        // field's own app and view ids rather than those of the current view.
        mWorksheetViewData.getRowDetail(control.mDataSource, relevanceRowData.sid, control.appId, control.viewId)
                .compose(RxUtil.<RowDetailData>commonWithDialog(mView))
                .compose(this.<RowDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        mView.renderRelevanceRowAndEdit(rowDetailData, control, relevanceRowData, btn);
                    }
                });
    }

    @Override
    public void getRelevanceWorkSheetDetailInfo(String worksheetId, final WorksheetTemplateControl control, final WorkSheetRowBtn btn, final boolean isEdit, final RowDetailData rowDetailData) {
        // isEdit and rowDetailData are not sent; they only travel back to the view with the loaded
        // detail.
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, control.appId, false)
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderRelevanceWorkSheetDetail(workSheetDetail, control, btn, isEdit, rowDetailData);
                    }
                });
    }

    @Override
    public void deleteWorksheetView(final WorkSheetView currentWorkSheetView, String worksheetId) {
        WorkSheetDetail detail = mView.getWorkSheetDetailInfo();
        // The view is deleted by its id under the loaded detail's app id, and worksheetId is not
        // sent. The view is told only on a true answer and receives the same WorkSheetView object
        // that was passed in.
        mWorksheetViewData.deleteWorksheetView(currentWorkSheetView.viewId, detail == null ? null : detail.appId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        if (Boolean.TRUE.equals(deleted)) {
                            mView.deleteViewSuccess(currentWorkSheetView);
                        }
                    }
                });
    }

    /**
     * Saves a new view of the worksheet with the current view's settings, named worksheetName.
     */
    @Override
    public void copyWorksheetView(String worksheetId, String worksheetName) {
        // view must be non-null because its fields are read directly. A missing detail only means
        // the app id is sent as null.
        WorkSheetView view = mView.getCurrentWorkSheetView();
        WorkSheetDetail detail = mView.getWorkSheetDetailInfo();
        Gson gson = new Gson();
        // Passes null as the view id, which is how this differs from saving the current view
        // again. The view-control slot keeps view.viewControl, where saveViewControl in the
        // stage-field presenter puts the chosen control. Null lists are sent as "[]", and null
        // sort items and null advance settings are sent as null.
        mWorksheetViewData.saveWorksheetView(null, worksheetName, view.sortType, worksheetId,
                gson.toJson(view.mHideControlIds == null ? new ArrayList<String>() : view.mHideControlIds),
                gson.toJson(view.mFilterItems == null ? new ArrayList<>() : view.mFilterItems),
                view.sortCid, detail == null ? null : detail.appId, false, view.coverCid, view.customDisplay,
                gson.toJson(view.displayControls == null ? new ArrayList<String>() : view.displayControls), view.viewType, view.viewControl, view.coverType, view.showControlName,
                view.moreSortItems == null ? null : gson.toJson(view.moreSortItems),
                view.mWorkSheetViewAdvanceSetting == null ? null : gson.toJson(view.mWorkSheetViewAdvanceSetting))
                .compose(RxUtil.<WorkSheetView>commonWithDialog(mView))
                .compose(this.<WorkSheetView>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetView>() {
                    @Override
                    public void onNext(WorkSheetView copy) {
                        // copy is the view the server saved, not the local view.
                        mView.copyViewSuccess(copy);
                    }
                });
    }

    /**
     * One page (from 1) of the view's rows (the view names its worksheet; worksheetId and
     * workSheetId are the same) matching mKeyword, ordered by mSortColumnOrder, kept by the
     * filter mFilterArrayString; added to rows (the rows loaded before this page) and all of
     * them grouped by the grade field filterControlId. mFilterBy is the view's id; mIsFromCache,
     * mWorkflowType, extra, direction and filterCids change nothing here.
     */
    @Override
    public void getWorkSheetRecordHistory(String worksheetId, String workSheetId, final int pageIndex, final int pageSize, String mSortColumnOrder, String mFilterArrayString, boolean mAscending, boolean mIsFromCache, int mWorkflowType, String mKeyword, String mFilterBy, final ArrayList<WorkSheetControlPermission> controlPermissions, final WorkSheetView currentWorkSheetView, final WorksheetTemplateEntity worksheetTemplateEntity, String extra, int direction, final ArrayList<WorksheetRecordListEntity> rows, final String filterControlId, String filterCids) {
        // Sorting is sent only when a column is given, as one WorkSheetSortBean inside a
        // single-item list serialised to a one-element JSON array. With an empty column, sortJson
        // stays null and mAscending has no effect.
        String sortJson = TextUtils.isEmpty(mSortColumnOrder) ? null
                : new Gson().toJson(Collections.singletonList(new WorkSheetSortBean(mSortColumnOrder, mAscending)));
        // The worksheet id comes from currentWorkSheetView and not from either id argument.
        // mFilterBy goes in the view-id slot, and the fourth argument is null.
        mWorksheetViewData.getRows(currentWorkSheetView.worksheetId, mFilterBy, mKeyword, null, pageIndex, pageSize, sortJson, mFilterArrayString)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Falls back to the caller's template when the page brings none, before
                        // the rows are converted.
                        if (entity.mTemplates == null || entity.mTemplates.mControls == null) {
                            entity.mTemplates = worksheetTemplateEntity;
                        }
                        ArrayList<WorksheetRecordListEntity> all = new ArrayList<>();
                        // Earlier rows are kept only beyond page 1, so a page 1 load starts the
                        // list over even if rows still holds a previous load.
                        if (pageIndex > 1 && rows != null) {
                            all.addAll(rows);
                        }
                        all.addAll(toEntities(entity, currentWorkSheetView, controlPermissions));
                        // worksheetTemplateEntity must be non-null. If the lookup yields no
                        // control, group returns an empty list while all still holds every row.
                        WorksheetTemplateControl grade = WorkSheetControlUtils.getControlById(worksheetTemplateEntity.mControls, filterControlId);
                        // More pages remain while the rows requested so far are fewer than the
                        // server's total. For example, page 2 with pageSize 20 and mCount 45 gives
                        // 40 < 45, so another page is offered; with mCount 40 it stops.
                        mView.renderGradeRows(group(all, grade), all, pageIndex, pageIndex * pageSize < entity.mCount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the number of the page that failed.
                        super.onError(e);
                        mView.showLoadError(pageIndex);
                    }
                });
    }

    /**
     * Saves the given controls of a row; the rows at the positions show it as saved.
     */
    @Override
    public void updateRow(String worksheetId, String rowId, ArrayList<WorksheetTemplateControl> templateControls, final ArrayList<Integer> position, String extra, String filterCids) {
        WorkSheetDetail detail = mView.getWorkSheetDetailInfo();
        // Saves under the loaded detail's app id, with the four trailing arguments passed as null.
        // extra and filterCids are not sent.
        mWorksheetViewData.updateRow(worksheetId, rowId, templateControls, detail == null ? null : detail.appId, null, null, null, null)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Any code other than RESULT_DONE stops here with the not-saved message,
                        // before the template fallback and the conversion.
                        if (entity.resultCode != RESULT_DONE) {
                            mView.showMsg(R.string.row_not_saved);
                            return;
                        }
                        if (entity.mTemplates == null || entity.mTemplates.mControls == null) {
                            // Here the fallback template comes from the view rather than from an
                            // argument.
                            entity.mTemplates = mView.getTemplateEntity();
                        }
                        ArrayList<WorksheetRecordListEntity> saved = toEntities(entity, mView.getCurrentWorkSheetView(), null);
                        // Only the first converted row is used, and position goes back with it
                        // unchanged. An empty result updates nothing and shows no message.
                        if (!saved.isEmpty()) {
                            mView.updateRowSuccess(saved.get(0), position);
                        }
                    }
                });
    }

    @Override
    public void getViewPermission(String projectId, String worksheetId, String viewId) {
        // projectId is not sent, and the permission data goes straight to the view.
        mWorksheetViewData.getViewPermission(worksheetId, viewId)
                .compose(RxUtil.<WorkSheetViewPermissionData>commonWithDialog(mView))
                .compose(this.<WorkSheetViewPermissionData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetViewPermissionData>() {
                    @Override
                    public void onNext(WorkSheetViewPermissionData permission) {
                        mView.renderViewPermission(permission);
                    }
                });
    }

    /**
     * One row (worksheetRecordListEntity) read again as it is stored now, shown by the view's
     * fields; the other arguments are those of the page overload and change nothing here.
     */
    @Override
    public void getWorkSheetRecordHistory(String worksheetId, String workSheetId, int pageIndex, int pageSize, String mSortColumnOrder, String mFilterArrayString, boolean mAscending, boolean mIsFromCache, int mWorkflowType, String mKeyword, String mFilterBy, final ArrayList<WorkSheetControlPermission> controlPermissions, final WorkSheetView currentWorkSheetView, final WorksheetTemplateEntity worksheetTemplateEntity, String extra, int direction, WorksheetRecordListEntity worksheetRecordListEntity, String filterControlId, String filterCids, String filterKey) {
        // Fetches just this row by its mRowId from the worksheet of the current view.
        mWorksheetViewData.getRowsByIds(currentWorkSheetView.worksheetId, worksheetRecordListEntity.mRowId)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Uses the same template fallback as the page load, from the argument.
                        if (entity.mTemplates == null || entity.mTemplates.mControls == null) {
                            entity.mTemplates = worksheetTemplateEntity;
                        }
                        ArrayList<WorksheetRecordListEntity> found = toEntities(entity, currentWorkSheetView, controlPermissions);
                        // When the row does not come back, nothing is updated.
                        if (!found.isEmpty()) {
                            mView.updateLocalRow(found.get(0));
                        }
                    }
                });
    }

    /**
     * Links (isAdd) or unlinks the rows filterCids (ids comma-separated) in the row's relation
     * field controlId.
     */
    @Override
    public void updateRowRelationRows(String controlId, String appId, String worksheetId, boolean isAdd, String rowId, String filterCids, String projectId) {
        // The argument order of updateRowRelations differs from this method's own order, and appId
        // and projectId are not sent. A false or null answer gives no callback.
        mWorksheetViewData.updateRowRelations(worksheetId, rowId, controlId, filterCids, isAdd)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        if (Boolean.TRUE.equals(done)) {
                            mView.updateRelRelRowSuccess();
                        }
                    }
                });
    }

    /**
     * Stores newOldValue as the value of a linked row's control.
     */
    @Override
    public void updateRelRelRow(String worksheetId, String rowId, WorksheetTemplateControl control, String newOldValue, String projectId) {
        // Clones so the caller's control keeps its old value. Only the copy carries newOldValue,
        // and it is sent as a one-item list under the control's own app id.
        WorksheetTemplateControl changed = control.clone();
        changed.value = newOldValue;
        mWorksheetViewData.updateRow(worksheetId, rowId, Collections.singletonList(changed), control.appId, null, null, null, null)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Success is judged by resultCode alone; the returned row is not converted
                        // or shown.
                        if (entity.resultCode == RESULT_DONE) {
                            mView.updateRelRelRowSuccess();
                        } else {
                            mView.showMsg(R.string.row_not_saved);
                        }
                    }
                });
    }

    /**
     * The row rowId among allData, or null.
     */
    @Override
    public WorksheetRecordListEntity getEntityFromAllDataById(ArrayList<WorksheetRecordListEntity> allData, String rowId) {
        // A linear search by mRowId that returns the first match. A null list or null id returns
        // null, as does a list with no match.
        if (allData != null && rowId != null) {
            for (WorksheetRecordListEntity entity : allData) {
                if (rowId.equals(entity.mRowId)) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * A row's detail (its controls as stored), for the button wsRowBtn to run on it.
     */
    @Override
    public void getClickRowDetailAndHandleButton(String rowId, final WorksheetRecordListEntity worksheetRecordListEntity, String projectId, String worksheetId, final WorkSheetRowBtn wsRowBtn) {
        WorkSheetDetail detail = mView.getWorkSheetDetailInfo();
        // Reads the row with the loaded detail's app id and no view id. The list entity and the
        // button go back unchanged with the detail.
        mWorksheetViewData.getRowDetail(worksheetId, rowId, detail == null ? null : detail.appId, null)
                .compose(RxUtil.<RowDetailData>commonWithDialog(mView))
                .compose(this.<RowDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        mView.renderClickRowDetail(rowDetailData, worksheetRecordListEntity, wsRowBtn);
                    }
                });
    }

    @Override
    public void getButtonInfo(String projectId, String appId, String worksheetId, String rowId, final View imageView, final WorksheetRecordListEntity workSheetRow) {
        // Uses the caller's appId, not the loaded detail's. imageView and workSheetRow are
        // returned with the buttons so the view can tie them to the row that asked.
        mWorksheetViewData.getRowButtons(worksheetId, rowId, appId, null)
                .compose(RxUtil.<ArrayList<WorkSheetRowBtn>>commonWithDialog(mView))
                .compose(this.<ArrayList<WorkSheetRowBtn>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetRowBtn>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetRowBtn> buttons) {
                        mView.renderRowBtns(buttons, imageView, workSheetRow);
                    }
                });
    }

    /**
     * The row a relation field links to (relevanceRowData.sid, of the field's worksheet).
     */
    @Override
    public void getRelevanceRowById(final WorksheetTemplateControl control, final WorkSheetRelevanceRowData relevanceRowData, int i, final WorkSheetRowBtn btn, WorksheetTemplateControl allControl) {
        // Makes the same request as getRelevanceRowAndEdit; i and allControl are not used.
        mWorksheetViewData.getRowDetail(control.mDataSource, relevanceRowData.sid, control.appId, control.viewId)
                .compose(RxUtil.<RowDetailData>commonWithDialog(mView))
                .compose(this.<RowDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        mView.renderRelevanceRow(rowDetailData, control, btn, relevanceRowData);
                    }
                });
    }

    /**
     * The rows in groups by their grade (the rating's value), the highest first, the rows
     * without one ("-1") last; a grade no row holds has no group.
     */
    private static ArrayList<WorkSheetRowStage> group(ArrayList<WorksheetRecordListEntity> rows, WorksheetTemplateControl grade) {
        // A null grade field yields an empty list.
        ArrayList<WorkSheetRowStage> groups = new ArrayList<>();
        if (grade == null) {
            return groups;
        }
        // An mEnumDefault of 1 sets a top grade of 5, and any other value sets 10. Keys then run
        // from the top down to -1, skipping 0; for example, a top of 5 gives 5, 4, 3, 2, 1, -1.
        int top = grade.mEnumDefault == 1 ? 5 : 10;
        for (int key = top; key >= -1; key--) {
            // 0 is never a key, because a stored "0" is counted below as having no grade and lands
            // in "-1".
            if (key == 0) {
                continue;
            }
            WorkSheetRowStage group = new WorkSheetRowStage();
            group.kanBanKey = String.valueOf(key);
            // Every key scans all rows, so a scale of 10 means 11 passes over the list.
            for (WorksheetRecordListEntity row : rows) {
                WorksheetTemplateControl value = WorkSheetControlUtils.getControlById(row.mAllControls, grade.mControlId);
                // A missing control, an empty value or "0" all count as the ungraded "-1". Any
                // other text is compared exactly, so a value outside the scale, or one written
                // differently such as "5.0", matches no key and the row falls into no group.
                String held = value == null || TextUtils.isEmpty(value.value) || "0".equals(value.value) ? "-1" : value.value;
                if (held.equals(group.kanBanKey)) {
                    group.rowDatas.add(row);
                }
            }
            // totalNum counts only the rows loaded so far, not the server's total.
            group.totalNum = group.rowDatas.size();
            // Grades that no loaded row holds are dropped from the result.
            if (!group.rowDatas.isEmpty()) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * The entity's rows as the grade's cards show them (as a stage's), with the template the
     * fragment holds when the entity brings none.
     */
    private ArrayList<WorksheetRecordListEntity> toEntities(WorkSheetRecordHistoryEntity entity, WorkSheetView view, ArrayList<WorkSheetControlPermission> permissions) {
        // Reads getTemplates, not the mTemplates field. When its controls are null, the view's
        // template is used instead, and the stage presenter's static toEntities does the
        // conversion.
        WorksheetTemplateEntity template = entity.getTemplates();
        return WorkSheetStageViewRecordListPresenter.toEntities(entity, template.mControls == null ? mView.getTemplateEntity() : template, view, permissions);
    }
}
