/*
 * Every public method here sends one request through one of the three data sources, composes
 * RxUtil's common or commonWithDialog transformer with bindToDestroyEvent, and passes the answer
 * to a matching mView callback. Requests that only convert rows already in hand (addRecord,
 * handleAddRowRelevance, handleRecord, updateLocalRow) make no call and run on the caller's
 * thread. Row answers all go through toEntities and then applyPermissions, so the list and the
 * record detail build cards the same way. The presenter keeps no per-request state: the view
 * supplies the current worksheet detail (for appId), template and permissions at call time, and
 * callbacks get back the arguments they need to match an answer to its request.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.workflow.StartWorkFlowProcessBody;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetSortBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Presenter of a table view's rows: pages of them by the view, search, sort and filter, a row's
 * buttons and the workflows they start, several rows deleted at once, rows changed in the list
 * (a check box) or in the record detail, and rows linked through a button's relation field. Rows
 * travel as JSON texts (control id to value, "rowid") and reach the view as list entities with
 * the view's shown fields and the account's field permissions.
 */
public class NewWorkSheetViewRecordListPresenter<T extends INewWorkSheetViewRecordListView> extends BasePresenter<T> implements INewWorkSheetViewRecordListPresenter {
    /**
     * The result code a saved row must carry; updateRow and updateRelRelRow compare
     * entity.resultCode with it and show row_not_saved for any other value.
     */
    private static final int RESULT_DONE = 1;

    /**
     * Every row, button, relation and permission request goes through this source.
     */
    private final WorksheetViewData mWorksheetViewData;
    /**
     * Read only by startProcess.
     */
    private final WorkflowViewData mWorkflowViewData;
    /**
     * Read only by getAppSetting.
     */
    private final CompanyViewData mCompanyViewData;

    /**
     * None of the three is checked here, so each must be non-null before its first request.
     */
    public NewWorkSheetViewRecordListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData, CompanyViewData companyViewData) {
        mWorksheetViewData = worksheetViewData;
        mWorkflowViewData = workflowViewData;
        mCompanyViewData = companyViewData;
    }

    /**
     * Loads without a dialog; a failure gets no view call beyond SimpleSubscriber's own handling.
     */
    @Override
    public void getAppSetting() {
        mCompanyViewData.getAppSetting()
                .compose(RxUtil.<AppSetting>common(mView))
                .compose(this.<AppSetting>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<AppSetting>() {
                    @Override
                    public void onNext(AppSetting appSetting) {
                        mView.renderAppSetting(appSetting);
                    }
                });
    }

    /**
     * Starts the button's workflow for the rows picked (workIds), or for rowId when none is;
     * isExport changes nothing here, as no button of this program exports.
     */
    @Override
    public void startProcess(String rowId, ArrayList<String> workIds, final WorkSheetRowBtn workSheetRowBtn, boolean isExport) {
        // appId is taken from whatever detail the view holds now; with none yet, the body carries
        // a null appId.
        WorkSheetDetail detail = mView.getWorkSheetDetailInfo();
        // Only btnId is read from the button; the button itself is kept final so the callback can
        // return it.
        StartWorkFlowProcessBody body = new StartWorkFlowProcessBody(detail == null ? null : detail.appId, rowId, workIds, workSheetRowBtn.btnId);
        mWorkflowViewData.startProcess(body)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean started) {
                        // started is passed on unchanged, so the view itself must treat false or
                        // null as not started.
                        mView.startProcessResult(started, workSheetRowBtn);
                    }
                });
    }

    /**
     * The worksheet a button's relation field links to, with its template.
     */
    @Override
    public void getRelevanceWorkSheetDetailInfo(String worksheetId, final WorksheetTemplateControl control, final WorkSheetRowBtn btn, final boolean isEdit, final RowDetailData rowDetailData) {
        // control must be non-null, since its appId names the app of the linked worksheet; the
        // flags are the same as in getRelevanceMultipleWorkSheetDetailInfo.
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, control.appId, false)
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        // Every argument travels back with the detail, as the presenter keeps none
                        // of them.
                        mView.renderRelevanceWorkSheetDetail(workSheetDetail, control, btn, isEdit, rowDetailData);
                    }
                });
    }

    /**
     * The buttons of one row, for the view (imageView) it was asked from.
     */
    @Override
    public void getButtonInfo(String projectId, String appId, String worksheetId, String rowId, final View imageView, final WorksheetRecordListEntity workSheetRow) {
        // Asks for one row's buttons with a null view id, unlike getWorkSheetViewButtonInfo, and
        // with a dialog.
        mWorksheetViewData.getRowButtons(worksheetId, rowId, appId, null)
                .compose(RxUtil.<ArrayList<WorkSheetRowBtn>>commonWithDialog(mView))
                .compose(this.<ArrayList<WorkSheetRowBtn>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetRowBtn>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetRowBtn> buttons) {
                        // imageView and workSheetRow come back with the buttons so the view knows
                        // which row and which widget they belong to.
                        mView.renderRowBtns(buttons, imageView, workSheetRow);
                    }
                });
    }

    /**
     * The worksheet's buttons in the view (for rowId when given), for the rows picked at once.
     */
    @Override
    public void getWorkSheetViewButtonInfo(String projectId, String worksheetId, String viewId, String rowId) {
        WorkSheetDetail detail = mView.getWorkSheetDetailInfo();
        // An empty rowId is sent as null, so an empty string and null ask for the same buttons;
        // this request shows no dialog.
        mWorksheetViewData.getRowButtons(worksheetId, TextUtils.isEmpty(rowId) ? null : rowId, detail == null ? null : detail.appId, viewId)
                .compose(RxUtil.<ArrayList<WorkSheetRowBtn>>common(mView))
                .compose(this.<ArrayList<WorkSheetRowBtn>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetRowBtn>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetRowBtn> buttons) {
                        mView.renderWorkSheetViewBtns(buttons);
                    }
                });
    }

    /**
     * Same request as getRelevanceWorkSheetDetailInfo, but the answer goes to
     * renderMultipleRelevanceWorkSheetDetail with the relation row data (named controlId) instead
     * of an edit flag and row detail.
     */
    @Override
    public void getRelevanceMultipleWorkSheetDetailInfo(String worksheetId, final WorksheetTemplateControl control, final WorkSheetRowBtn btn, final WorkSheetRelevanceRowData controlId) {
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
     * The row a relation field links to (relevanceRowData.sid, of the field's worksheet).
     */
    @Override
    public void getRelevanceRowById(final WorksheetTemplateControl control, final WorkSheetRelevanceRowData relevanceRowData, int i, final WorkSheetRowBtn btn, WorksheetTemplateControl allControl) {
        // The row is read from control.mDataSource, the linked worksheet's id, in the control's
        // app and view.
        mWorksheetViewData.getRowDetail(control.mDataSource, relevanceRowData.sid, control.appId, control.viewId)
                .compose(RxUtil.<RowDetailData>commonWithDialog(mView))
                .compose(this.<RowDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        // The original relevanceRowData is passed back beside the fresh detail.
                        mView.renderRelevanceRow(rowDetailData, control, btn, relevanceRowData);
                    }
                });
    }

    /**
     * The rows the record detail just created (the entity's JSON texts), as the view shows them.
     */
    @Override
    public void addRecord(WorkSheetRecordHistoryEntity historyEntity, WorkSheetView currentWorkSheetView, ArrayList<WorkSheetControlPermission> worksheetControlPermissions) {
        // No request: the rows are already in the entity, so only the conversion runs.
        mView.renderAddSuccess(toEntities(historyEntity, currentWorkSheetView, worksheetControlPermissions));
    }

    /**
     * Same read as getRelevanceRowById; only the view callback differs.
     */
    @Override
    public void getRelevanceRowAndEdit(final WorksheetTemplateControl control, final WorkSheetRelevanceRowData relevanceRowData, final WorkSheetRowBtn btn, int adapterPosition) {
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

    /**
     * Moves the rows picked (or rowId when none is) to the recycle bin at once.
     */
    @Override
    public void deleteWorksheetRows(String rowId, ArrayList<WorksheetRecordListEntity> rows, String worksheetId, String isDeleteAttachments, String projectId) {
        // Ids of the picked rows in list order; a null list counts as none picked.
        ArrayList<String> rowIds = new ArrayList<>();
        if (rows != null) {
            for (WorksheetRecordListEntity row : rows) {
                rowIds.add(row.mRowId);
            }
        }
        // With no rows picked, the single rowId is deleted instead, so the request names at least
        // one id.
        if (rowIds.isEmpty()) {
            rowIds.add(rowId);
        }
        WorkSheetDetail detail = mView.getWorkSheetDetailInfo();
        // The ids go as one comma-joined string, e.g. ids a, b and c become "a,b,c";
        // isDeleteAttachments is passed on unchanged.
        mWorksheetViewData.deleteRows(worksheetId, TextUtils.join(",", rowIds), detail == null ? null : detail.appId, null, isDeleteAttachments)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        // Only an explicit true reports success; false or null leaves the view
                        // without a callback.
                        if (Boolean.TRUE.equals(deleted)) {
                            mView.deleteRowsSuccess();
                        }
                    }
                });
    }

    /**
     * One page (from 1) of the view's rows (the view names its worksheet) matching searchKey,
     * ordered by orderColumn and kept by the filter (a JSON list of WorkSheetFilterItem). The
     * first page brings the template too. A worksheet that cannot be opened leads to the error
     * screen; a page that fails shows its error. isFilterByWorkflow and workflowType change
     * nothing here: the rows of this program are kept by their fields only.
     */
    @Override
    public void getWorkSheetRecordHistory(String projectId, String appId, final int page, final int pageSize, String orderColumn, String filterArrayString, boolean ascending, boolean isFilterByWorkflow, int workflowType, String searchKey, String viewId, final ArrayList<WorkSheetControlPermission> worksheetControlPermissions, final WorkSheetView currentWorkSheetView, WorksheetTemplateEntity worksheetTemplateEntity) {
        // A sort is sent only when a column is chosen, as a one-element JSON list of
        // WorkSheetSortBean; an empty or null orderColumn sends no sort.
        String sortJson = TextUtils.isEmpty(orderColumn) ? null
                : new Gson().toJson(Collections.singletonList(new WorkSheetSortBean(orderColumn, ascending)));
        // currentWorkSheetView must be non-null, since its worksheetId names the worksheet; the
        // fourth argument, where SelectRelevanceRowPresenter passes ids to leave out, is null so
        // no row is excluded.
        mWorksheetViewData.getRows(currentWorkSheetView.worksheetId, viewId, searchKey, null, page, pageSize, sortJson, filterArrayString)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Only page 1 sets the template, so later pages are shown with the one set
                        // then.
                        if (page == 1) {
                            mView.setTemplate(entity.getTemplates());
                        }
                        // More rows remain while page * pageSize < mCount: with pageSize 20 and 45
                        // rows, pages 1 and 2 report more (20 and 40 are below 45) and page 3 does
                        // not (60).
                        mView.loadData(toEntities(entity, currentWorkSheetView, worksheetControlPermissions), page, page == 1,
                                page * pageSize < entity.mCount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The default error handling runs first, in both branches.
                        super.onError(e);
                        // Only a 403 or 404 on page 1 leads to the error screen; the same codes on
                        // a later page, or any other failure, only report the failed load, telling
                        // the view whether it was the first page.
                        if (page == 1 && e instanceof HttpException && (((HttpException) e).code() == 403 || ((HttpException) e).code() == 404)) {
                            mView.intoErrorActivity(((HttpException) e).code(), e.getMessage());
                        } else {
                            mView.showLoadMoreError(page == 1);
                        }
                    }
                });
    }

    @Override
    public void getViewPermission(String projectId, String worksheetId, String viewId) {
        mWorksheetViewData.getViewPermission(worksheetId, viewId)
                .compose(RxUtil.<WorkSheetViewPermissionData>commonWithDialog(mView))
                .compose(this.<WorkSheetViewPermissionData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetViewPermissionData>() {
                    @Override
                    public void onNext(WorkSheetViewPermissionData permission) {
                        // The answer is handed to the view unchanged.
                        mView.renderViewPermissionIntoBatch(permission);
                    }
                });
    }

    @Override
    public void getViewFieldPermission(String projectId, String worksheetId, String viewId) {
        mWorksheetViewData.getFieldPermissions(worksheetId, viewId)
                .compose(RxUtil.<ArrayList<WorkSheetControlPermission>>common(mView))
                .compose(this.<ArrayList<WorkSheetControlPermission>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetControlPermission>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetControlPermission> permissions) {
                        // The list goes to the view as is; getWorkSheetRecordHistory, addRecord
                        // and updateLocalRow take such a list back as their permissions argument.
                        mView.renderWorksheetFiledPermission(permissions);
                    }
                });
    }

    /**
     * Links (isAdd) or unlinks the rows filterCids (ids comma-separated) in the row's relation
     * field controlId.
     */
    @Override
    public void updateCurrentRelationRows(String controlId, String appId, String worksheetId, boolean isAdd, String rowId, String filterCids, String projectId) {
        mWorksheetViewData.updateRowRelations(worksheetId, rowId, controlId, filterCids, isAdd)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        // Only an explicit true reaches updateCurrentRelRowSuccess; false or null
                        // leaves the view as it was.
                        if (Boolean.TRUE.equals(done)) {
                            mView.updateCurrentRelRowSuccess();
                        }
                    }
                });
    }

    /**
     * The rows created to be linked through a button's relation field, as the view shows them.
     */
    @Override
    public void handleAddRowRelevance(WorkSheetRecordHistoryEntity worksheetRecordHistoryEntity, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView currentWorkSheetView) {
        // The entity itself goes back with its converted rows.
        mView.handleAddRowRelevanceSuccess(toEntities(worksheetRecordHistoryEntity, currentWorkSheetView, permissions), worksheetRecordHistoryEntity);
    }

    @Override
    public void handleRecord(WorkSheetRecordHistoryEntity historyEntity) {
        // A null view is passed, so toEntities takes the data source from the template's
        // mSourceId; permissions are read from the view at call time.
        mView.handleRecordSuccess(toEntities(historyEntity, null, mView.getWorkSheetPermissions()), historyEntity);
    }

    /**
     * Saves the given controls of a row; with isRefresh the rows at the positions show the row
     * as saved. When filterControlId names the check box shown on the cards, the view learns its
     * new state.
     */
    @Override
    public void updateRow(String worksheetId, String rowId, final ArrayList<WorksheetTemplateControl> templateControls, final ArrayList<Integer> position, final String filterControlId, String filterCids, final boolean isRefresh) {
        // appId comes from the view's current detail, null when it has none; the four trailing
        // nulls leave the other update options unset.
        WorkSheetDetail detail = mView.getWorkSheetDetailInfo();
        mWorksheetViewData.updateRow(worksheetId, rowId, templateControls, detail == null ? null : detail.appId, null, null, null, null)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Any code but RESULT_DONE counts as not saved: a message is shown and
                        // neither the rows nor the check box change.
                        if (entity.resultCode != RESULT_DONE) {
                            mView.showMsg(R.string.row_not_saved);
                            return;
                        }
                        // With no template or no controls in the answer, the view's current
                        // template fills in so the row can still be converted.
                        if (entity.mTemplates == null || entity.mTemplates.mControls == null) {
                            entity.mTemplates = mView.getTemplateEntity();
                        }
                        ArrayList<WorksheetRecordListEntity> rows = toEntities(entity, null, mView.getWorkSheetPermissions());
                        // Every listed position gets the first converted row; without isRefresh,
                        // rows or positions, the list stays as it was.
                        if (isRefresh && !rows.isEmpty() && position != null) {
                            for (Integer index : position) {
                                mView.updateRow(index, rows.get(0));
                            }
                        }
                        // The check box is looked up among the controls sent, not in the saved
                        // answer, so its state is the value sent; a filterControlId matching none
                        // of them skips this step.
                        WorksheetTemplateControl checkBox = WorkSheetControlUtils.getControlById(templateControls, filterControlId);
                        if (checkBox != null) {
                            // "1" means checked; any other value, null included, reports
                            // unchecked, and the sent controls go back with it.
                            mView.updateCheckBoxSuccess("1".equals(checkBox.value), templateControls);
                        }
                    }
                });
    }

    @Override
    public void updateRowRelationRows(String controlId, String appId, String worksheetId, boolean isAdd, String rowId, String filterCids, String projectId) {
        // Same request as updateCurrentRelationRows; only the success callback differs.
        mWorksheetViewData.updateRowRelations(worksheetId, rowId, controlId, filterCids, isAdd)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        // Only an explicit true reports success.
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
        // The new value is set on control.clone() rather than on control, and only that one
        // control is sent.
        WorksheetTemplateControl changed = control.clone();
        changed.value = newOldValue;
        mWorksheetViewData.updateRow(worksheetId, rowId, Collections.singletonList(changed), control.appId, null, null, null, null)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Success reuses updateRelRelRowSuccess, the callback of
                        // updateRowRelationRows.
                        if (entity.resultCode == RESULT_DONE) {
                            mView.updateRelRelRowSuccess();
                        } else {
                            mView.showMsg(R.string.row_not_saved);
                        }
                    }
                });
    }

    /**
     * The row at clickPosition with the changed controls' values (changed elsewhere, such as in
     * the record detail), shown by the view's fields.
     */
    @Override
    public void updateLocalRow(int clickPosition, WorksheetRecordListEntity data, ArrayList<WorksheetTemplateControl> worksheetTemplateControls, WorkSheetView currentWorkSheetView, ArrayList<WorkSheetControlPermission> worksheetControlPermissions) {
        // A null list skips the copy but still reapplies permissions and rebuilds the shown
        // fields.
        if (worksheetTemplateControls != null) {
            for (WorksheetTemplateControl changed : worksheetTemplateControls) {
                // Controls are matched by id; a changed control missing from the row is skipped.
                WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(data.mAllControls, changed.mControlId);
                if (control != null) {
                    control.value = changed.value;
                    // A control with mAttribute 1 supplies the row's title, so mTitle takes the
                    // new value too.
                    if (control.mAttribute == 1) {
                        data.mTitle = changed.value;
                    }
                }
            }
        }
        // Permissions are applied after the values are copied, then the shown fields are rebuilt
        // from mAllControls so the card shows the new values.
        applyPermissions(data, worksheetControlPermissions);
        data.mShowControls = WorkSheetControlUtils.handleShowControls(data.mShowControls, currentWorkSheetView, data.mAllControls);
        // data is changed in place and handed back at the same position.
        mView.updateRow(clickPosition, data);
    }

    /**
     * The entity's rows (JSON texts) as list entities, their cards showing the view's fields,
     * each field editable as the permissions say.
     */
    private ArrayList<WorksheetRecordListEntity> toEntities(WorkSheetRecordHistoryEntity entity, WorkSheetView view, ArrayList<WorkSheetControlPermission> permissions) {
        ArrayList<WorksheetRecordListEntity> rows = new ArrayList<>();
        // Null mDatas gives an empty list rather than null, so callers can iterate without a
        // check.
        if (entity.mDatas == null) {
            return rows;
        }
        WorksheetTemplateEntity template = entity.getTemplates();
        // A template without controls is replaced by the view's current one, as updateRow also
        // does.
        if (template.mControls == null) {
            template = mView.getTemplateEntity();
        }
        // One source control serves all rows: its mDataSource is the view's worksheet, or the
        // template's mSourceId when no view is given (handleRecord, updateRow).
        WorksheetTemplateControl source = new WorksheetTemplateControl();
        source.mDataSource = view != null ? view.worksheetId : template.mSourceId;
        for (String data : entity.mDatas) {
            WorksheetRecordListEntity row = new WorksheetRecordListEntity();
            // Each string must be a JSON object: malformed text throws from JsonParser, and a
            // non-object throws from getAsJsonObject, ending the conversion; each row gets a fresh
            // WorkSheetRelevanceRowData.
            WorkSheetControlUtils.handleRowData(row, template, new JsonParser().parse(data).getAsJsonObject(), view, source, new WorkSheetRelevanceRowData());
            applyPermissions(row, permissions);
            rows.add(row);
        }
        return rows;
    }

    /**
     * A field the account may not change is shown read-only ("101": visible, not editable,
     * logged).
     */
    static void applyPermissions(WorksheetRecordListEntity row, ArrayList<WorkSheetControlPermission> permissions) {
        // A null list leaves every field with the permission it already had.
        if (permissions == null) {
            return;
        }
        for (WorkSheetControlPermission permission : permissions) {
            WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(row.mAllControls, permission.controlId);
            // Only notEdit entries change anything; a controlId the row lacks is skipped, and
            // other fields keep their own permission string.
            if (control != null && permission.notEdit) {
                control.controlPermissions = "101";
            }
        }
    }
}
