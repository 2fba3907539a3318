/*
 * Drives a worksheet record screen by turning each view request into one RxJava chain over the
 * injected view data sources. Each chain passes the source's observable through an RxUtil
 * transformer (common or commonWithDialog; the formula paths use applyAsySchedulers), binds it to
 * the presenter's destroy event, and subscribes with a SimpleSubscriber whose onNext hands the
 * result to mView. A few flows chain a second request off the first: role then permissions,
 * workflow item then worksheet then row, and add check then linked worksheet. Row lists from the
 * server become list rows through toEntities, and add or update answers pass through refused
 * before any success callback. Apart from the final sources the presenter holds no state, but
 * formulaOneDate and renderEntities write into the control objects they are handed.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.StartWorkFlowProcessBody;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.AddRowMasterRecord;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * Presenter of one worksheet record's detail (view, add, edit): every call goes to the server
 * through the view data and answers the view with the callback that pairs with it. Rows travel as
 * JSON texts (control id to value, "rowid"); add and update answer with a result code: 1 done,
 * 2 unique values taken (their control ids in the data), 3 the row limit is reached.
 */
public class WorkSheetRecordDetailFragmentPresenter<T extends IWorkSheetRecordDetailFragmentView> extends BasePresenter<T> implements IWorkSheetRecordDetailFragmentPresenter {
    /**
     * Result codes read from add and update answers. Success (1) is compared as a literal in
     * updateRelRelRow, and any code other than these two counts as not refused.
     */
    private static final int RESULT_UNIQUE_TAKEN = 2;
    private static final int RESULT_ROW_LIMIT = 3;
    /**
     * Largest number of candidate rows fetched by getCanRelevanceRowList. That method always asks
     * for page 1, so rows past the first 100 are never offered.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * All six sources are set once by the constructor. mWorksheetViewData serves most requests;
     * each of the others serves one area: knowledge nodes, comment count, app detail, company, and
     * workflow.
     */
    private final WorksheetViewData mWorksheetViewData;
    private final KnowledgeViewData mKnowledgeViewData;
    private final DiscussionViewData mDiscussionViewData;
    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;
    private final WorkflowViewData mWorkflowViewData;

    public WorkSheetRecordDetailFragmentPresenter(WorksheetViewData worksheetViewData, KnowledgeViewData knowledgeViewData, DiscussionViewData discussionViewData, APKViewData apkViewData, CompanyViewData companyViewData, WorkflowViewData workflowViewData) {
        mWorksheetViewData = worksheetViewData;
        mKnowledgeViewData = knowledgeViewData;
        mDiscussionViewData = discussionViewData;
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
        mWorkflowViewData = workflowViewData;
    }

    /**
     * Loads the buttons available on this row in the given app and view. The list is rendered as
     * received, with no filtering here.
     */
    @Override
    public void getButtonInfo(String workSheetId, String rowId, String appId, String viewId) {
        mWorksheetViewData.getRowButtons(workSheetId, rowId, appId, viewId)
                .compose(RxUtil.<ArrayList<WorkSheetRowBtn>>common(mView))
                .compose(this.<ArrayList<WorkSheetRowBtn>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetRowBtn>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetRowBtn> buttons) {
                        mView.renderRowBtns(buttons);
                    }
                });
    }

    /**
     * The server calculates every formula control (31) that uses the changed control.
     */
    @Override
    public void getFormulaControlValue(ArrayList<WorksheetTemplateControl> controls, WorksheetTemplateControl control) {
        // Collects the ids of formula controls (type 31) whose mDataSource text contains the
        // changed control's id. For example, with changed control c1, a formula f1 whose source
        // mentions c1 and a formula f2 whose source doesn't give [f1]. A formula with a null
        // source is skipped.
        ArrayList<String> formulaIds = new ArrayList<>();
        for (WorksheetTemplateControl formula : controls) {
            if (formula.mType == 31 && formula.mDataSource != null && formula.mDataSource.contains(control.mControlId)) {
                formulaIds.add(formula.mControlId);
            }
        }
        // With no dependent formula, no request is made and the view is not called at all, so
        // formulaError can't be raised for such a change.
        if (!formulaIds.isEmpty()) {
            calculate(controls, formulaIds);
        }
    }

    /**
     * The summary is calculated by the server over the rows that summaryControl links to.
     */
    @Override
    public void formulateSummary(WorksheetTemplateControl control, WorksheetTemplateControl summaryControl) {
        // Only these two controls are sent and only control's id is asked back, so the view
        // receives a single id/value pair through updateFormulaValue.
        ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
        controls.add(control);
        controls.add(summaryControl);
        calculate(controls, Collections.singletonList(control.mControlId));
    }

    /**
     * Shared by both batch formula paths. It sends the given controls, asks the server for the
     * values of controlIds, and hands every returned id/value pair to updateFormulaValue.
     */
    private void calculate(List<WorksheetTemplateControl> controls, List<String> controlIds) {
        mWorksheetViewData.getFormulaValues(controls, controlIds)
                .compose(RxUtil.<ArrayList<FormulaIdValue>>applyAsySchedulers())
                .compose(this.<ArrayList<FormulaIdValue>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<FormulaIdValue>>() {
                    @Override
                    public void onNext(ArrayList<FormulaIdValue> values) {
                        // The whole answer goes to the view at once; nothing is written into the
                        // controls here, unlike formulaOneDate.
                        mView.updateFormulaValue(values);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // No values are applied on failure. The view gets only the formulaError
                        // signal, after SimpleSubscriber's own handling has run through super.
                        mView.formulaError();
                    }
                });
    }

    /**
     * Worked out here, from the static date in the control's mDataSource ("yyyy-MM-dd" or
     * "yyyy-MM-dd HH:mm") to today, in the control's unit (mUnit 1 minutes, 2 hours, 3 days, 4
     * months, 5 years; days otherwise); null when the date can't be read.
     */
    @Override
    public String formulateStaticDateBetweenToday(WorksheetTemplateControl control, String workSheetId) {
        // A null source becomes the empty string, which fails to parse, so the method returns
        // null. Dollar signs around the stored date are stripped before parsing.
        String date = control.mDataSource == null ? "" : control.mDataSource.replace("$", "").trim();
        Calendar start = Calendar.getInstance();
        try {
            // More than 10 characters selects the pattern with a time, since the plain yyyy-MM-dd
            // form is exactly 10 characters. Both the parse and the Calendar use the device's
            // default time zone.
            start.setTime(new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return null;
        }
        Calendar today = Calendar.getInstance();
        // Whole minutes elapsed, truncated toward zero; a date ahead of now gives a negative
        // count. Hours and days are derived from this: for example, 1500 minutes give 25 hours and
        // 1 day.
        long minutes = (today.getTimeInMillis() - start.getTimeInMillis()) / 60000;
        // Months count calendar-month changes and ignore the day. A start in November and today in
        // February of the next year give 1*12 + 1 - 10 = 3, since MONTH is zero-based. Years
        // divide this by 12, so 23 months give 1 year.
        int months = (today.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + today.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        // A null or empty unit is treated as days ("3"), which also keeps null out of the string
        // switch. An unknown unit falls to the same default.
        switch (TextUtils.isEmpty(control.mUnit) ? "3" : control.mUnit) {
            case "1":
                return String.valueOf(minutes);
            case "2":
                return String.valueOf(minutes / 60);
            case "4":
                return String.valueOf(months);
            case "5":
                return String.valueOf(months / 12);
            default:
                return String.valueOf(minutes / (60 * 24));
        }
    }

    /**
     * The server works out the date formula control (38); its value is set in place.
     */
    @Override
    public void formulaOneDate(ArrayList<WorksheetTemplateControl> controls, final WorksheetTemplateControl control, boolean isImport) {
        // All controls are sent as context, but only this date control's id is asked back.
        mWorksheetViewData.getFormulaValues(controls, Collections.singletonList(control.mControlId))
                .compose(RxUtil.<ArrayList<FormulaIdValue>>applyAsySchedulers())
                .compose(this.<ArrayList<FormulaIdValue>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<FormulaIdValue>>() {
                    @Override
                    public void onNext(ArrayList<FormulaIdValue> values) {
                        // Each returned pair with this control's id is written into the caller's
                        // control object itself, and an empty value marks the control as not
                        // calculable. The view is refreshed even when no pair matched, leaving the
                        // control as it was.
                        for (FormulaIdValue value : values) {
                            if (control.mControlId.equals(value.mId)) {
                                control.value = value.mValue;
                                control.cantCalculate = TextUtils.isEmpty(value.mValue);
                            }
                        }
                        mView.refreshCalculateValue();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.formulaError();
                    }
                });
    }

    /**
     * The row's detail, and the app's detail beside it when the app is known. A row the server
     * refuses or doesn't have opens the error screen with the HTTP status.
     */
    @Override
    public void getRowById(String workSheetId, String rowId, int position, String appId, String viewId, boolean shouldUpdateRelevance, final WorkSheetView view) {
        // The row request and the app request run independently: getAppDetail below starts right
        // after this chain is subscribed, without waiting for the row.
        mWorksheetViewData.getRowDetail(workSheetId, rowId, appId, viewId)
                .compose(RxUtil.<RowDetailData>applyAsySchedulers())
                .compose(this.<RowDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        // A row detail that comes back without a view gets the caller's view,
                        // which may itself be null, before rendering.
                        if (rowDetailData.mWorkSheetView == null) {
                            rowDetailData.mWorkSheetView = view;
                        }
                        mView.renderDetail(rowDetailData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure that is not an HttpException is reported with status 0.
                        mView.intoErrorActivity(e instanceof HttpException ? ((HttpException) e).code() : 0);
                    }
                });
        // A null or empty appId skips the app detail; getWorkSheetInfo covers that case by
        // fetching it with the worksheet's own app id.
        if (!TextUtils.isEmpty(appId)) {
            getAppDetail(appId);
        }
    }

    /**
     * Plain app-detail load, used when no row-limit report is owed.
     */
    private void getAppDetail(String appId) {
        getAppDetail(appId, false);
    }

    /**
     * The app's detail for the view; with rowLimitReached, then the view tells the row limit.
     */
    private void getAppDetail(String appId, final boolean rowLimitReached) {
        // The row-limit report waits until the app detail has been rendered, so addRowNumError
        // always follows renderAppDetail. If this request fails, the limit is not reported through
        // this path.
        mApkViewData.getAppDetail(appId)
                .compose(RxUtil.<AppDetailData>common(mView))
                .compose(this.<AppDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<AppDetailData>() {
                    @Override
                    public void onNext(AppDetailData appDetailData) {
                        mView.renderAppDetail(appDetailData);
                        if (rowLimitReached) {
                            mView.addRowNumError();
                        }
                    }
                });
    }

    /**
     * Stores the rows of a multi-row relation control in place of its links.
     */
    @Override
    public void updateCurentMoreRowRelevance(String workSheetId, String rowId, String controlId, boolean isTemp, ArrayList<WorkSheetRelevanceRowData> relevanceRows, String viewId, String appId, String instanceId, String workId) {
        // Relations are written by row id only: each related row contributes its sid, in list
        // order. A null list sends an empty id text. The request is sent with add false, as in
        // updateCurrentRelationRows.
        ArrayList<String> ids = new ArrayList<>();
        if (relevanceRows != null) {
            for (WorkSheetRelevanceRowData row : relevanceRows) {
                ids.add(row.sid);
            }
        }
        mWorksheetViewData.updateRowRelations(workSheetId, rowId, controlId, TextUtils.join(",", ids), false)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        // A false answer is dropped; only true reaches the view.
                        if (done) {
                            mView.updateCurentMoreRowRelevanceSuccess();
                        }
                    }
                });
    }

    /**
     * For a relation control, mDataSource holds the linked worksheet's id. Its detail is loaded
     * with the control's app id and handed to the dialog together with the control.
     */
    @Override
    public void getMultipleLevelRelWorkSheetInfoShowDialog(final WorksheetTemplateControl control) {
        mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, control.appId, false)
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.showMultipleLevelDialog(workSheetDetail, control);
                    }
                });
    }

    /**
     * The row (of a scanned share) as a related row: its id, title and JSON, with the linked
     * worksheet's controls; a row that the view does not keep is refused.
     */
    @Override
    public void getRelevanceRowByIdCheck(String workSheetId, final String rowId, int position, String appId, String viewId) {
        mWorksheetViewData.getRowsByIds(workSheetId, rowId, appId, viewId)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // An answer with no data stops here after the message, so the view's
                        // relations are left untouched.
                        if (entity.mDatas == null || entity.mDatas.length == 0) {
                            mView.showMsg(R.string.relevance_row_not_in_view);
                            return;
                        }
                        // Only the first row is used. Its title comes through toEntities from the
                        // template control whose mAttribute is 1, while sourcevalue keeps the
                        // row's raw JSON text.
                        WorksheetRecordListEntity row = toEntities(entity).get(0);
                        WorkSheetRelevanceRowData rowData = new WorkSheetRelevanceRowData();
                        rowData.sid = rowId;
                        rowData.name = row.mTitle;
                        rowData.sourcevalue = entity.mDatas[0];
                        // The linked worksheet's controls come from the answer's template and are
                        // passed beside the new relation row.
                        mView.addRelevanceRowData(rowData, entity.getTemplates().mControls);
                    }
                });
    }

    /**
     * Only the new owner's contact id is sent; the view is updated with the Contact the server
     * answers with, not the one passed in.
     */
    @Override
    public void updateNewRowOwner(String workSheetId, String rowId, Contact newOwner, String appId, String viewId) {
        mWorksheetViewData.updateRowOwner(workSheetId, rowId, newOwner.contactId)
                .compose(RxUtil.<Contact>commonWithDialog(mView))
                .compose(this.<Contact>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Contact>() {
                    @Override
                    public void onNext(Contact owner) {
                        mView.updateOwnerAccount(owner);
                    }
                });
    }

    /**
     * Moves the row to the recycle bin.
     */
    @Override
    public void deleteRow(String workSheetId, final String rowId, String appId, String viewId) {
        // rowId is final so the success callback can name the row. A false answer does not reach
        // the view.
        mWorksheetViewData.deleteRow(workSheetId, rowId, appId, viewId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        if (done) {
                            mView.deletesSuccess(rowId);
                        }
                    }
                });
    }

    /**
     * Goes through removeRow instead of deleteRow, and the view hears removeRowCompletelySucess
     * only on a true answer.
     */
    @Override
    public void removeRowCompletely(String workSheetId, final String rowId, String appId, String viewId) {
        mWorksheetViewData.removeRow(workSheetId, rowId, appId, viewId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        if (done) {
                            mView.removeRowCompletelySucess(rowId);
                        }
                    }
                });
    }

    /**
     * Restores through restoreRow, and the given row id is echoed back to the view on success.
     */
    @Override
    public void restoreRow(String workSheetId, final String rowId, String appId, String viewId) {
        mWorksheetViewData.restoreRow(workSheetId, rowId, appId, viewId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        if (done) {
                            mView.restoreRowSuccess(rowId);
                        }
                    }
                });
    }

    /**
     * Saves the relation control (its value as the view holds it) of a related row.
     */
    @Override
    public void updateRelRelRow(String workSheetId, String rowId, WorksheetTemplateControl control, String viewId, String appId, String instanceId, String workId) {
        // Only the single relation control is sent, with no button id. The result code must be
        // exactly 1 for the view to be called; any other code produces no callback from this
        // method.
        mWorksheetViewData.updateRow(workSheetId, rowId, Collections.singletonList(control), appId, viewId, null, instanceId, workId)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        if (entity.resultCode == 1) {
                            mView.updateRelRelRowSuccess();
                        }
                    }
                });
    }

    /**
     * Links the relation control to exactly relationRowIds (comma-separated).
     */
    @Override
    public void updateCurrentRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, String appId, String viewId, String sortId, String keywords, String relationRowIds) {
        // Passes add false to updateRelations, so relationRowIds is the whole new set. Compare
        // updateRowRelationRows, which passes true.
        updateRelations(workSheetId, rowId, controlId, relationRowIds, false);
    }

    /**
     * Common path for both relation updates: add true appends rowIds to the control's links, and
     * add false sets them. Either way the view is told through the same
     * updateCurrentRelRowSuccess, and only when the server answers true.
     */
    private void updateRelations(String workSheetId, String rowId, String controlId, String rowIds, boolean add) {
        mWorksheetViewData.updateRowRelations(workSheetId, rowId, controlId, rowIds, add)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        if (done) {
                            mView.updateCurrentRelRowSuccess();
                        }
                    }
                });
    }

    /**
     * The worksheet's control rules, applied as editable when the view is in edit mode.
     */
    @Override
    public void getControlRules(String workSheetId, boolean isTemp) {
        mWorksheetViewData.getControlRules(workSheetId)
                .compose(RxUtil.<ArrayList<WorkSheetControlRule>>common(mView))
                .compose(this.<ArrayList<WorkSheetControlRule>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetControlRule>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetControlRule> rules) {
                        // The edit flag is read from the view when the rules arrive, not when they
                        // were asked for, so a mode switch in between is reflected.
                        mView.renderControlRules(rules, mView.isEditMode());
                    }
                });
    }

    /**
     * The created rows of the entity as list rows (worked out here from its rows and template).
     */
    @Override
    public void handleRecord(WorkSheetRecordHistoryEntity entity) {
        // The conversion runs synchronously on the caller's thread, and the raw entity is passed
        // beside the converted rows.
        mView.handleRecordSuccess(toEntities(entity), entity);
    }

    /**
     * As handleRecord, for a row created for the control at addedChildCount.
     */
    @Override
    public void addRecord(WorkSheetRecordHistoryEntity entity, int addedChildCount) {
        // addedChildCount is handed to the view unchanged.
        mView.renderAddSuccess(toEntities(entity), entity, addedChildCount);
    }

    /**
     * The rows (JSON texts) of the entity with the template's controls and their values.
     */
    static ArrayList<WorksheetRecordListEntity> toEntities(WorkSheetRecordHistoryEntity entity) {
        // An entity with no data gives an empty list. Callers that index get(0) check mDatas or
        // isEmpty first.
        ArrayList<WorksheetRecordListEntity> rows = new ArrayList<>();
        if (entity.mDatas == null) {
            return rows;
        }
        // The template is read once for all rows, and each control is cloned before its value is
        // set for a row.
        ArrayList<WorksheetTemplateControl> template = entity.getTemplates().mControls;
        for (String data : entity.mDatas) {
            // Each data text must be a JSON object. Its "rowid" becomes the row id, or null when
            // absent.
            JsonObject json = new JsonParser().parse(data).getAsJsonObject();
            WorksheetRecordListEntity row = new WorksheetRecordListEntity();
            row.mRowId = json.has("rowid") ? json.get("rowid").getAsString() : null;
            if (template != null) {
                for (WorksheetTemplateControl control : template) {
                    WorksheetTemplateControl copy = control.clone();
                    // A missing key or JSON null leaves the value null. For example, template [a
                    // with mAttribute 1, b] and data {"rowid":"r1","a":"X"} give row r1 titled X,
                    // with a = X and b = null.
                    copy.value = json.has(control.mControlId) && !json.get(control.mControlId).isJsonNull()
                            ? json.get(control.mControlId).getAsString() : null;
                    // When several controls have mAttribute 1, the last one in template order sets
                    // the title; with none, the title is not set here.
                    if (copy.mAttribute == 1) {
                        row.mTitle = copy.value;
                    }
                    row.mAllControls.add(copy);
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * The detail of the entity's row, handed back with the entity.
     */
    @Override
    public void getEntityRowId(final WorksheetRecordListEntity entity, String workSheetId) {
        // Loads the row with no app or view id. The view gets the entity back unchanged, with null
        // as the third argument.
        mWorksheetViewData.getRowDetail(workSheetId, entity.getRowId(), null, null)
                .compose(RxUtil.<RowDetailData>common(mView))
                .compose(this.<RowDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        mView.updateEntityRelevanceRow(entity, rowDetailData, null);
                    }
                });
    }

    @Override
    public void getRelevanceMultipleWorkSheetDetailInfo(String workSheetId, final WorksheetTemplateControl control, final WorkSheetRowBtn rowBtn, final WorkSheetRelevanceRowData checkRowData) {
        // The checked related row is loaded in the control's own app and view. The control, button
        // and checked row are handed back with it so the view can match the answer to its request.
        mWorksheetViewData.getRowDetail(workSheetId, checkRowData.sid, control.appId, control.viewId)
                .compose(RxUtil.<RowDetailData>commonWithDialog(mView))
                .compose(this.<RowDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        mView.renderMultipleRelevanceWorkSheetDetail(rowDetailData, control, rowBtn, checkRowData);
                    }
                });
    }

    /**
     * The workflow item names the worksheet row it is about: the view gets its ids, then the
     * worksheet (not asking for the row again) and the row. The list (the view's) is filled with
     * how the item's node shows the row's fields, before the row is shown.
     */
    @Override
    public void getWorkFlowDetail(String instanceId, String workId, final ArrayList<WorkflowFormProperties> list) {
        mWorkflowViewData.getDetailInfo(instanceId, workId)
                .compose(RxUtil.<NewWorkflowDetailInfoEntity>commonWithDialog(mView))
                .compose(this.<NewWorkflowDetailInfoEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<NewWorkflowDetailInfoEntity>() {
                    @Override
                    public void onNext(NewWorkflowDetailInfoEntity entity) {
                        // The item's source carries the worksheet and row ids that every later
                        // step uses.
                        final WorkSheetAndRowIdData source = entity.mSource;
                        // The caller's list is replaced only when the node has form properties;
                        // otherwise it keeps whatever it held.
                        if (list != null && entity.mFlowNode != null && entity.mFlowNode.formProperties != null) {
                            list.clear();
                            list.addAll(entity.mFlowNode.formProperties);
                        }
                        // The view gets the ids and the worksheet id before the worksheet request
                        // starts, so both are set by the time its detail renders.
                        mView.getWorkflowRowDetail(source);
                        mView.setWorkSheetId(source.worksheetId);
                        // The app id comes from the item's app when present. The inner chain is
                        // bound through the qualified this, because a plain this here would be the
                        // subscriber.
                        mWorksheetViewData.getAppWorkSheetDetailInfo(source.worksheetId, true, entity.mApp == null ? null : entity.mApp.appId, true)
                                .compose(RxUtil.<WorkSheetDetail>common(mView))
                                .compose(WorkSheetRecordDetailFragmentPresenter.this.<WorkSheetDetail>bindToDestroyEvent())
                                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                                    @Override
                                    public void onNext(WorkSheetDetail workSheetDetail) {
                                        // After the worksheet renders, the row is requested with
                                        // the worksheet's app id, position 1, no view id and no
                                        // fallback view.
                                        mView.renderWorkSheetDetail(workSheetDetail, false);
                                        getRowById(source.worksheetId, source.rowId, 1, workSheetDetail.appId, null, true, null);
                                    }
                                });
                    }
                });
    }

    /**
     * The linked worksheet with its template; with checkCompany, only when a row may be added to
     * it now (else the row limit is reported).
     */
    @Override
    public void getRelevanceWorkSheetDetailInfo(final String workSheetId, final WorksheetTemplateControl control, final WorkSheetRowBtn rowBtn, final boolean checkCompany, final RowDetailData rowDetailData) {
        (checkCompany ? mWorksheetViewData.checkAddRow(workSheetId) : Observable.just(true))
                .flatMap(new Func1<Boolean, Observable<WorkSheetDetail>>() {
                    // Without checkCompany, the check is skipped by starting from just(true). A
                    // refused check emits null instead of failing, and that null is what triggers
                    // the row-limit message below.
                    @Override
                    public Observable<WorkSheetDetail> call(Boolean allowed) {
                        return allowed ? mWorksheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, control.appId, false)
                                : Observable.<WorkSheetDetail>just(null);
                    }
                })
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        if (workSheetDetail == null) {
                            mView.addRowNumError();
                        } else {
                            // checkCompany is passed on so the view knows whether the add check
                            // was made.
                            mView.renderRelevanceWorkSheetDetail(workSheetDetail, control, rowBtn, checkCompany, rowDetailData);
                        }
                    }
                });
    }

    /**
     * A button with a workflow (the only kind passed) has the server start that workflow for the
     * new row.
     */
    @Override
    public void createWorkSheetRow(String workSheetId, ArrayList<WorksheetTemplateControl> controls, final String appId, String viewId, String projectId, WorkSheetRowBtn rowBtn, String rowId, boolean isDraft, AddRowMasterRecord record) {
        // The button id is sent only when a button is given, and the row is created with null
        // parent row and control, unlike createWorkSheetSunRow.
        mWorksheetViewData.addRow(workSheetId, controls, appId, viewId, rowBtn == null ? null : rowBtn.btnId, isDraft, null, null)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        if (entity.resultCode == RESULT_ROW_LIMIT && !TextUtils.isEmpty(appId)) {
                            // A new row's form has not asked for its app: the view tells the
                            // limit by the app's company.
                            getAppDetail(appId, true);
                            return;
                        }
                        // Without an app id, a row-limit answer reaches refused instead and
                        // addRowNumError is called at once; a taken unique value is handled there
                        // too.
                        if (refused(entity)) {
                            return;
                        }
                        mView.renderCreateSuccess(entity, false, true);
                    }
                });
    }

    /**
     * Hands a refused add or update to the view (unique values taken, row limit); true if refused.
     */
    private boolean refused(WorkSheetRecordHistoryEntity entity) {
        // For code 2, mDatas carries control ids, not row JSON, so it is copied into a list for
        // the toast rather than passed to toEntities.
        if (entity.resultCode == RESULT_UNIQUE_TAKEN) {
            ArrayList<String> ids = new ArrayList<>();
            Collections.addAll(ids, entity.mDatas);
            mView.updateUniqueValueToast(ids);
            return true;
        }
        if (entity.resultCode == RESULT_ROW_LIMIT) {
            mView.addRowNumError();
            return true;
        }
        // Every other code, including 1, lets the caller go on to its success path.
        return false;
    }

    /**
     * Adds a row linked from the relation control controlId of the row rowId.
     */
    @Override
    public void createWorkSheetSunRow(String workSheetId, final ArrayList<WorksheetTemplateControl> controls, String appId, String viewId, String sortId, WorkSheetRowBtn rowBtn, String keywords, String controlId, final String rowId, String companyId, boolean isDraft) {
        // rowId and controlId are passed to addRow, where createWorkSheetRow passes nulls.
        mWorksheetViewData.addRow(workSheetId, controls, appId, viewId, rowBtn == null ? null : rowBtn.btnId, isDraft, rowId, controlId)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        if (refused(entity)) {
                            return;
                        }
                        // The beans are built from the controls as they were sent, not from the
                        // server's answer, one bean per control in list order.
                        ArrayList<WorkSheetControlUploadBean> beans = new ArrayList<>();
                        for (WorksheetTemplateControl control : controls) {
                            WorkSheetControlUploadBean bean = new WorkSheetControlUploadBean();
                            bean.controlid = control.mControlId;
                            bean.controlname = control.mControlName;
                            bean.type = control.mType;
                            bean.value = control.value;
                            beans.add(bean);
                        }
                        mView.createSunRowLocalSuccess(beans, rowId, true, false);
                    }
                });
    }

    @Override
    public void getRowsByIds(String workSheetId, String rowIds, final WorksheetTemplateControl control) {
        // This lookup carries no app or view id. The raw data texts and the linked template go to
        // the view with the control's id, so it can find the control to fill.
        mWorksheetViewData.getRowsByIds(workSheetId, rowIds)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        mView.renderRowsIdsValue(entity.mDatas, entity.getTemplates().mControls, control.mControlId);
                    }
                });
    }

    /**
     * The rows the relation control links to; with needCount the control's value becomes their
     * number (as the multi-row relation controls show it).
     */
    @Override
    public void getRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, final WorksheetTemplateControl control, final boolean needCount, WorksheetTemplateEntity templateEntity) {
        // Links are read by row and control id, and the rows are shown through renderEntities.
        mWorksheetViewData.getRowRelations(workSheetId, rowId, controlId)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        renderEntities(entity, control, needCount);
                    }
                });
    }

    private void renderEntities(WorkSheetRecordHistoryEntity entity, WorksheetTemplateControl control, boolean needCount) {
        // rowIds is built index by index beside rows, so rowIds[i] is always the id of
        // rows.get(i), or null when that data had no "rowid".
        ArrayList<WorksheetRecordListEntity> rows = toEntities(entity);
        String[] rowIds = new String[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            rowIds[i] = rows.get(i).getRowId();
        }
        if (needCount) {
            // The count comes from the answer's mCount rather than from counting rows. The control
            // is changed in place before the view sees it.
            control.value = String.valueOf(entity.mCount);
        }
        mView.renderControlRelevanceEntities(control, rows, rowIds);
    }

    /**
     * Adds the rows addedRowIds (comma-separated) to the relation control's links.
     */
    @Override
    public void updateRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, String appId, String viewId, String sortId, String addedRowIds, String keywords) {
        // Passes add true, so addedRowIds joins the existing links instead of replacing them.
        updateRelations(workSheetId, rowId, controlId, addedRowIds, true);
    }

    /**
     * Saves the controls at indexes (the changed ones). The listener of a workflow step is told
     * after the view.
     */
    @Override
    public void updateRow(String sheetId, final String rowId, final ArrayList<WorksheetTemplateControl> controls, ArrayList<Integer> indexes, String viewId, String appId, String instanceId, String workId, final WorkflowDetailActivity.OnWorkSheetRowSubmitListener listener, WorkSheetRowBtn rowBtn) {
        // Indexes outside the list are skipped, and a control already picked (by equals) is not
        // added twice. For example, indexes [2, 2, 9] on 5 controls send only controls[2].
        final ArrayList<WorksheetTemplateControl> changed = new ArrayList<>();
        for (Integer index : indexes) {
            if (index >= 0 && index < controls.size() && !changed.contains(controls.get(index))) {
                changed.add(controls.get(index));
            }
        }
        // Attachment values must be set before the request, because they replace entries of
        // changed with clones carrying the view's upload JSON.
        attachmentValues(changed);
        mWorksheetViewData.updateRow(sheetId, rowId, changed, appId, viewId, rowBtn == null ? null : rowBtn.btnId, instanceId, workId)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        if (refused(entity)) {
                            return;
                        }
                        ArrayList<WorksheetTemplateControl> result = new ArrayList<>();
                        ArrayList<WorksheetRecordListEntity> rows = toEntities(entity);
                        // The result keeps the server's stored version of each changed control, in
                        // stored order: changed [b] and a stored row [a, b, c] give [stored b].
                        // With no row in the answer, the changed controls themselves are used.
                        for (WorksheetTemplateControl stored : rows.isEmpty() ? changed : rows.get(0).mAllControls) {
                            for (WorksheetTemplateControl control : changed) {
                                if (control.mControlId != null && control.mControlId.equals(stored.mControlId)) {
                                    result.add(stored);
                                }
                            }
                        }
                        // controls is the caller's full list; the attachment clones held in
                        // changed are not put back into it.
                        mView.updateRowSuccess(controls, rowId, result);
                        if (listener != null) {
                            listener.onSubmitSuccess(rowId);
                        }
                    }
                });
    }

    /**
     * Attachment fields (14) are sent with the value the view builds for them (WorkSheetUploadJson
     * of the uploaded files), on copies of the controls.
     */
    private void attachmentValues(ArrayList<WorksheetTemplateControl> changed) {
        // The view's JSON is parsed again for each attachment control. It must be an array of
        // objects, each with "controlid" and a string "value". The inner loop goes on after a
        // match, so the last entry with the control's id decides the value.
        for (int i = 0; i < changed.size(); i++) {
            if (changed.get(i).mType == 14) {
                for (JsonElement bean : JsonParser.parseString(mView.getUpdateControlsJson()).getAsJsonArray()) {
                    if (changed.get(i).mControlId.equals(bean.getAsJsonObject().get("controlid").getAsString())) {
                        WorksheetTemplateControl copy = changed.get(i).clone();
                        copy.value = bean.getAsJsonObject().get("value").getAsString();
                        changed.set(i, copy);
                    }
                }
            }
        }
    }

    /**
     * The company is passed whole to showWorkSheetNumDialog; nothing is read from it here.
     */
    @Override
    public void getCompanyByIdAndShowDialog(String companyId) {
        mCompanyViewData.getCompanyById(companyId)
                .compose(RxUtil.<Company>commonWithDialog(mView))
                .compose(this.<Company>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Company>() {
                    @Override
                    public void onNext(Company company) {
                        mView.showWorkSheetNumDialog(company);
                    }
                });
    }

    /**
     * The account's role in the worksheet's app, then the permission ids the role grants.
     */
    @Override
    public void getMemberPermission(final String workSheetId) {
        // Permissions are asked for only after the role has arrived and been loaded, so the view
        // always gets the role first. A failed role request means no permission request is made.
        mWorksheetViewData.getSummaryRole(workSheetId)
                .compose(RxUtil.<SummaryRole>common(mView))
                .compose(this.<SummaryRole>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<SummaryRole>() {
                    @Override
                    public void onNext(SummaryRole summaryRole) {
                        mView.loadSummaryRole(summaryRole);
                        mWorksheetViewData.getRolePermissions(workSheetId)
                                .compose(RxUtil.<ArrayList<Integer>>common(mView))
                                .compose(WorkSheetRecordDetailFragmentPresenter.this.<ArrayList<Integer>>bindToDestroyEvent())
                                .subscribe(new SimpleSubscriber<ArrayList<Integer>>() {
                                    @Override
                                    public void onNext(ArrayList<Integer> permissions) {
                                        mView.loadRolePermissions(permissions);
                                    }
                                });
                    }
                });
    }

    /**
     * Saves content as the value of the title control.
     */
    @Override
    public void updateRowTitle(String workSheetId, String rowId, WorksheetTemplateControl control, final String content, String appId, String viewId) {
        // The new content is set on a clone of the title control and sent with no button, instance
        // or work id. The view hears the content only when the save is not refused.
        WorksheetTemplateControl title = control.clone();
        title.value = content;
        mWorksheetViewData.updateRow(workSheetId, rowId, Collections.singletonList(title), appId, viewId, null, null, null)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        if (!refused(entity)) {
                            mView.updateTitleSuccess(content);
                        }
                    }
                });
    }

    /**
     * rowid is the comment source "worksheetId|rowId".
     */
    @Override
    public void getCommentNum(String rowid) {
        // The source key is sent as given; building it is left to the caller.
        mDiscussionViewData.getDiscussionCount(rowid)
                .compose(RxUtil.<Integer>common(mView))
                .compose(this.<Integer>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        mView.renderCommentCount(count);
                    }
                });
    }

    /**
     * Fetches a knowledge node for preview; this is the only request made through the knowledge
     * source.
     */
    @Override
    public void getNodeDetail(String nodeId) {
        mKnowledgeViewData.getNodeDetail(nodeId)
                .compose(RxUtil.<Node>commonWithDialog(mView))
                .compose(this.<Node>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node node) {
                        mView.previewNode(node);
                    }
                });
    }

    /**
     * Starts the workflow of the button for the rows (in the view's app when known).
     */
    @Override
    public void startProcess(String workSheetId, ArrayList<String> rowIds, final WorkSheetRowBtn rowBtn) {
        // rowBtn must be non-null, since its btnId is read directly. The app id is null while the
        // view has no worksheet detail.
        StartWorkFlowProcessBody body = new StartWorkFlowProcessBody();
        WorkSheetDetail detail = mView.getWorkSheetDetail();
        body.appId = detail == null ? null : detail.appId;
        body.rowIds.addAll(rowIds);
        body.btnId = rowBtn.btnId;
        mWorkflowViewData.startProcess(body)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean started) {
                        // The started flag and the button go back together, so the view also
                        // learns of a false result.
                        mView.startProcessResult(started, rowBtn);
                    }
                });
    }

    /**
     * linkedWorksheetIfAddable already carries the transformers and destroy binding, so only a
     * subscriber is added here.
     */
    @Override
    public void getRelevanceControlCanAdd(final WorksheetTemplateControl control) {
        linkedWorksheetIfAddable(control).subscribe(new SimpleSubscriber<WorkSheetDetail>() {
            @Override
            public void onNext(WorkSheetDetail workSheetDetail) {
                if (workSheetDetail == null) {
                    mView.addRowNumError();
                } else {
                    mView.allowAddRelevance(control, workSheetDetail);
                }
            }
        });
    }

    /**
     * Same check as getRelevanceControlCanAdd, but success goes to allowAddSunRelevance with a
     * fixed 0 as its third argument.
     */
    @Override
    public void getSunRelevanceControlCanAdd(final WorksheetTemplateControl control) {
        linkedWorksheetIfAddable(control).subscribe(new SimpleSubscriber<WorkSheetDetail>() {
            @Override
            public void onNext(WorkSheetDetail workSheetDetail) {
                if (workSheetDetail == null) {
                    mView.addRowNumError();
                } else {
                    mView.allowAddSunRelevance(control, workSheetDetail, 0);
                }
            }
        });
    }

    /**
     * The worksheet a relation control links to, with its template; null when no row may be added
     * to it now.
     */
    private Observable<WorkSheetDetail> linkedWorksheetIfAddable(final WorksheetTemplateControl control) {
        // Both requests use the control's mDataSource as the linked worksheet's id. The detail is
        // fetched only after the add check says yes, and a no becomes a null emission rather than
        // an error.
        return mWorksheetViewData.checkAddRow(control.mDataSource)
                .flatMap(new Func1<Boolean, Observable<WorkSheetDetail>>() {
                    @Override
                    public Observable<WorkSheetDetail> call(Boolean allowed) {
                        return allowed ? mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, control.appId, false)
                                : Observable.<WorkSheetDetail>just(null);
                    }
                })
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent());
    }

    @Override
    public void getShareInfoByShareId(String shareId) {
        // Resolves a share id to the ids it stands for and passes them to the view unchanged.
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
     * The worksheet with its template and views. Without a row detail the view loads the row
     * next; a given row detail is rendered with it. Without an app id, the worksheet's app detail
     * is fetched too (the row's request has none to fetch it with).
     */
    @Override
    public void getWorkSheetInfo(String worksheetId, final String appId, boolean isDraft, final RowDetailData rowDetailData) {
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, true)
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        // The worksheet detail is rendered first, then any given row detail; the
                        // flag is true only when no row detail was passed in.
                        mView.renderWorkSheetDetail(workSheetDetail, rowDetailData == null);
                        if (rowDetailData != null) {
                            mView.renderDetail(rowDetailData);
                        }
                        // The app id used here is the one the loaded worksheet reports.
                        if (TextUtils.isEmpty(appId)) {
                            getAppDetail(workSheetDetail.appId);
                        }
                    }
                });
    }

    /**
     * Fills in the linked rows of each relation control (29) that holds some.
     */
    @Override
    public void handleCreateSunRelevanceData(ArrayList<WorksheetTemplateControl> worksheetRecordListEntities, boolean isCreateSun, boolean isCreate) {
        // Each relation control (type 29) with a readable, non-empty link list starts its own
        // getRowsByIds request against its linked worksheet. Controls with unreadable values are
        // skipped without a request.
        for (WorksheetTemplateControl control : worksheetRecordListEntities) {
            if (control.mType == 29 && !TextUtils.isEmpty(control.value)) {
                ArrayList<String> ids = linkedIds(control.value);
                if (!ids.isEmpty()) {
                    getRowsByIds(control.mDataSource, TextUtils.join(",", ids), control);
                }
            }
        }
    }

    /**
     * The row ids of a relation value (a JSON list of related rows); none when it can't be read.
     */
    private static ArrayList<String> linkedIds(String value) {
        // Any parse or shape problem throws a RuntimeException, and the ids read so far are
        // dropped: a text that is not an array, a non-object element, or an element without "sid".
        // For example, [{"sid":"a"},{"sid":"b"}] gives [a, b], but [{"sid":"a"},5] gives [].
        ArrayList<String> ids = new ArrayList<>();
        try {
            for (JsonElement link : new JsonParser().parse(value).getAsJsonArray()) {
                ids.add(link.getAsJsonObject().get("sid").getAsString());
            }
        } catch (RuntimeException e) {
            ids.clear();
        }
        return ids;
    }

    /**
     * One page of the worksheet's rows (keywords, excluded ids) as the control's rows.
     */
    @Override
    public void getWorkSheetRowEntities(String worksheetId, String viewId, int pageIndex, String keywords, String sortId, String excludeRowIds, int pageSize, int filterType, int restId, boolean isAsc, int layoutType, String appId, boolean isTemp, String filterJson, String groupViewId, String groupControlId, String keyWordControlId, String childId, final WorksheetTemplateControl control) {
        mWorksheetViewData.getRows(worksheetId, viewId, keywords, excludeRowIds, pageIndex, pageSize)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // The page is shown through renderEntities without a count, so the
                        // control's value is left as it was.
                        renderEntities(entity, control, false);
                    }
                });
    }

    /**
     * The workflow item's worksheet row, handed to the view.
     */
    @Override
    public void getWorkItem(String workItemId, String workflowOperationType) {
        // The work item id is sent as the instance id with no work id, and only the item's source
        // reaches the view.
        mWorkflowViewData.getDetailInfo(workItemId, null)
                .compose(RxUtil.<NewWorkflowDetailInfoEntity>commonWithDialog(mView))
                .compose(this.<NewWorkflowDetailInfoEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<NewWorkflowDetailInfoEntity>() {
                    @Override
                    public void onNext(NewWorkflowDetailInfoEntity entity) {
                        mView.getWorkflowRowDetail(entity.mSource);
                    }
                });
    }

    /**
     * The ids of the worksheet's rows matching the keywords that the row (not itself) may link to.
     */
    @Override
    public void getCanRelevanceRowList(final String workSheetId, String keywords, String viewId, String rowId, String controlId, String appId, String entity) {
        // The current row's id is sent as the excluded ids, so it can't be offered as its own
        // link. Only the first page of PAGE_SIZE rows is read.
        mWorksheetViewData.getRows(workSheetId, viewId, keywords, rowId, 1, PAGE_SIZE)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity history) {
                        // Only ids are passed on, in the server's order, each null when its data
                        // had no "rowid".
                        ArrayList<WorksheetRecordListEntity> rows = toEntities(history);
                        String[] ids = new String[rows.size()];
                        for (int i = 0; i < rows.size(); i++) {
                            ids[i] = rows.get(i).getRowId();
                        }
                        mView.renderCanRelevanceList(ids, workSheetId);
                    }
                });
    }

    /**
     * The row a stage group (relation control) stands for, as JSON with its worksheet's controls;
     * a group without a row starts the new record as it is.
     */
    @Override
    public void getStageRelevanceRowById(WorksheetTemplateControl control) {
        // Only the first linked row is used when the group holds several. An empty or unreadable
        // value starts a fresh record instead of making a request.
        ArrayList<String> ids = linkedIds(control.value);
        if (ids.isEmpty()) {
            mView.initAddRecordData();
            return;
        }
        mWorksheetViewData.getRowsByIds(control.mDataSource, ids.get(0))
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // An answer without data is rendered as a null row, with the template
                        // still passed.
                        mView.renderStageRelevanceRowDetail(entity.mDatas == null || entity.mDatas.length == 0 ? null : entity.mDatas[0],
                                entity.getTemplates().mControls);
                    }
                });
    }

    @Override
    public void getRelevanceRowAndEdit(final WorksheetTemplateControl control, final WorkSheetRelevanceRowData rowItem, final WorkSheetRowBtn rowBtn, final int position) {
        // The linked row is loaded from the control's worksheet, app and view, then handed back
        // with the control, the clicked row item and the button.
        mWorksheetViewData.getRowDetail(control.mDataSource, rowItem.sid, control.appId, control.viewId)
                .compose(RxUtil.<RowDetailData>commonWithDialog(mView))
                .compose(this.<RowDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        mView.renderRelevanceRowAndEdit(rowDetailData, control, rowItem, rowBtn);
                    }
                });
    }
}
