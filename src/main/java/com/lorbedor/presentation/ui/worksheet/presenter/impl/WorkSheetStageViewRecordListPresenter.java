/*
 * Builds the stage (kanban) board of a worksheet view. getAppWorkSheetDetailInfo loads the
 * worksheet and the field permissions together. getAllStageData works out the stage list from the
 * view's group field through stagesOf, then fills each stage's first page through stageRows and
 * toEntities, one stage after another. getStageMoreData appends later pages to the same
 * WorkSheetRowStage objects, changing the rowDatas, totalNum, pageIndex and hasMoreData that the
 * view also holds. updateRowStage writes a stage's key back into a row's group field.
 * setSpecialControlValue reformats a control changed elsewhere. The static toEntities and
 * stageShowControls build cards and are public or package-visible for use elsewhere.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetStageViewRecordListView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Presenter of a stage (kanban) view: the rows of a worksheet's view grouped by the view's field
 * (viewControl): one stage per option of an option field (9, 11), per rating of a rating field
 * (28: 1 to 5 stars, or grades 1 to 10) or per row of the worksheet a relation field (29) links
 * to, and a last stage ("-1") for rows without a value. Each stage pages its rows on its own;
 * moving a row to another stage stores the stage's value in the row's field.
 */
public class WorkSheetStageViewRecordListPresenter<T extends IWorkSheetStageViewRecordListView> extends BasePresenter<T> implements IWorkSheetStageViewRecordListPresenter {
    /**
     * updateRow answers with this resultCode when the row was saved; any other code is reported to
     * the account as not saved.
     */
    private static final int RESULT_DONE = 1;
    /**
     * The key of the stage holding the rows without a value.
     */
    public static final String NO_VALUE_KEY = "-1";

    /**
     * Source of every request this presenter makes: worksheet detail, field permissions, rows and
     * row updates.
     */
    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetStageViewRecordListPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    /**
     * The worksheet with its template and views, and the fields the account may not change.
     */
    @Override
    public void getAppWorkSheetDetailInfo(String workSheetId, String viewId) {
        // zip waits for both requests and emits once, pairing the detail with the permission list;
        // if either request fails, nothing is rendered and the error reaches SimpleSubscriber's
        // onError.
        Observable.zip(mWorksheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, null, true),
                mWorksheetViewData.getFieldPermissions(workSheetId, viewId),
                new Func2<WorkSheetDetail, ArrayList<WorkSheetControlPermission>, Object[]>() {
                    @Override
                    public Object[] call(WorkSheetDetail detail, ArrayList<WorkSheetControlPermission> permissions) {
                        // An Object[] carries the two differently typed results through one
                        // stream; onNext casts them back by position, with 0 the detail and 1 the
                        // permissions.
                        return new Object[]{detail, permissions};
                    }
                })
                .compose(RxUtil.<Object[]>common(mView))
                .compose(this.<Object[]>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Object[]>() {
                    // The cast to ArrayList<WorkSheetControlPermission> cannot be checked at run
                    // time because of generic erasure, hence the suppression.
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object[] loaded) {
                        mView.renderWorkSheetDetail((WorkSheetDetail) loaded[0], (ArrayList<WorkSheetControlPermission>) loaded[1]);
                    }
                });
    }

    /**
     * Every stage of the view (at most limit) with the first page (pageSize) of its rows that
     * match keywords and the filter (a JSON list of WorkSheetFilterItem). isChecked, isUp,
     * filterType and the second appId/viewId change nothing here: the stages keep the worksheet's
     * order.
     */
    @Override
    public void getAllStageData(final String workSheetId, final String viewId, final int limit, final int pageSize, String appId, String viewId1, boolean isChecked, boolean isUp, int filterType, String appId1, final String filterItemJsonStr, final ArrayList<WorkSheetControlPermission> permissions, final WorkSheetView workSheetView, final WorksheetTemplateEntity templateEntity, final String keywords) {
        // The group field is the template control whose id equals the view's viewControl; without
        // it there are no stages, and an empty list is rendered so the view still gets an answer.
        final WorksheetTemplateControl group = WorkSheetControlUtils.getControlById(templateEntity.mControls, workSheetView.viewControl);
        if (group == null) {
            mView.renderStages(new ArrayList<WorkSheetRowStage>());
            return;
        }
        // concatMap keeps the stages in stagesOf's order and requests their first pages one at a
        // time; toList collects them, so nothing is rendered until every stage's page has arrived,
        // and a failure for any one stage ends the whole load with nothing rendered.
        stagesOf(group)
                .concatMap(new Func1<List<WorkSheetRowStage>, Observable<WorkSheetRowStage>>() {
                    @Override
                    public Observable<WorkSheetRowStage> call(List<WorkSheetRowStage> stages) {
                        // Truncating to limit keeps only the first stages, so the no-value stage,
                        // which stagesOf puts last, is dropped whenever there are more than limit
                        // stages; example: limit 5 with ten grade stages plus "-1" (11 stages)
                        // loads only keys "1" to "5".
                        return Observable.from(stages.size() > limit ? stages.subList(0, limit) : stages);
                    }
                })
                .concatMap(new Func1<WorkSheetRowStage, Observable<WorkSheetRowStage>>() {
                    @Override
                    public Observable<WorkSheetRowStage> call(final WorkSheetRowStage stage) {
                        return stageRows(workSheetId, viewId, 1, pageSize, group, filterItemJsonStr, keywords, stage)
                                .map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRowStage>() {
                                    @Override
                                    public WorkSheetRowStage call(WorkSheetRecordHistoryEntity entity) {
                                        // The stage object itself is filled and passed on, so the
                                        // rendered list holds the same instances that
                                        // getStageMoreData later appends to.
                                        stage.rowDatas = toEntities(entity, templateEntity, workSheetView, permissions);
                                        stage.totalNum = entity.mCount;
                                        stage.pageIndex = 1;
                                        // Only page 1 is loaded here, so more rows exist when the
                                        // count exceeds one page: pageSize 20 with count 20 gives
                                        // false, and count 21 gives true.
                                        stage.hasMoreData = pageSize < entity.mCount;
                                        return stage;
                                    }
                                });
                    }
                })
                .toList()
                .compose(RxUtil.<List<WorkSheetRowStage>>common(mView))
                .compose(this.<List<WorkSheetRowStage>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<WorkSheetRowStage>>() {
                    @Override
                    public void onNext(List<WorkSheetRowStage> stages) {
                        // toList yields a plain List; it is copied into an ArrayList, the same
                        // type the empty path above passes to renderStages.
                        mView.renderStages(new ArrayList<>(stages));
                    }
                });
    }

    /**
     * The page nextPageIndex of one stage's rows, added to the stage.
     */
    @Override
    public void getStageMoreData(String workSheetId, String viewId, final int nextPageIndex, final int pageSize, String appId, String viewId1, boolean isChecked, boolean isUp, int filterType, String appId1, String filterItemJsonStr, final ArrayList<WorkSheetControlPermission> permissions, final WorkSheetView workSheetView, final WorksheetTemplateEntity templateEntity, String keywords, final WorkSheetRowStage stageEntity) {
        // The group field is looked up again from the template and the view's viewControl, because
        // stageRows needs its id and type to build the stage condition.
        WorksheetTemplateControl group = WorkSheetControlUtils.getControlById(templateEntity.mControls, workSheetView.viewControl);
        // stageRows adds the stage's condition to filterItemJsonStr, so the same filter and
        // keywords as for the first page must be passed, or the pages will not line up.
        stageRows(workSheetId, viewId, nextPageIndex, pageSize, group, filterItemJsonStr, keywords, stageEntity)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        ArrayList<WorksheetRecordListEntity> rows = toEntities(entity, templateEntity, workSheetView, permissions);
                        // Rows are appended, not replaced, so the stage keeps every page loaded so
                        // far; rows is also passed on its own so the view can add just the new
                        // page.
                        stageEntity.rowDatas.addAll(rows);
                        stageEntity.totalNum = entity.mCount;
                        stageEntity.pageIndex = nextPageIndex;
                        // More rows remain while the rows up to this page are fewer than the
                        // count: pageSize 20 with count 55 gives 40 < 55, true, on page 2, and 60
                        // < 55, false, on page 3.
                        stageEntity.hasMoreData = nextPageIndex * pageSize < entity.mCount;
                        mView.renderStageMoreData(stageEntity, rows);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the failing stage is reported; its rows and pageIndex stay as they
                        // were, so the same page can be asked for again.
                        mView.showStageLoadError(stageEntity);
                    }
                });
    }

    /**
     * Loads one worksheet's detail without field permissions, unlike getAppWorkSheetDetailInfo,
     * and hands it unchanged to renderRelevanceWorkSheetDetail.
     */
    @Override
    public void getRelevanceWorkSheetDetail(String workSheetId) {
        mWorksheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, null, false)
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail detail) {
                        mView.renderRelevanceWorkSheetDetail(detail);
                    }
                });
    }

    /**
     * Stores the stage's value (empty for the stage without one) in the row's group field
     * groupControl; a row the account may not change there is refused before anything is sent.
     */
    @Override
    public void updateRowStage(String projectId, String workSheetId, final WorkSheetRowStage stage, final String rowId, String viewId, WorksheetTemplateControl groupControl) {
        // The check reads the group control passed in, before it is cloned, and ends the move with
        // a message before any request is made.
        if ("101".equals(groupControl.controlPermissions)) {
            mView.showMsg(R.string.no_permission_move_row);
            return;
        }
        // A clone is changed so the caller's groupControl keeps its value; only the clone, with
        // the new value, is sent.
        WorksheetTemplateControl changed = groupControl.clone();
        // This check comes first, so a relation field moved to the "-1" stage is cleared rather
        // than linked to a row with id "-1".
        if (NO_VALUE_KEY.equals(stage.kanBanKey)) {
            changed.value = "";
        } else if (changed.mType == 29) {
            // A relation field's value is a JSON array of linked rows, and the stage key is the
            // linked row's id; example: key "r1" named "Alpha" gives
            // [{"sid":"r1","name":"Alpha"}].
            JsonArray linked = new JsonArray();
            JsonObject link = new JsonObject();
            link.addProperty("sid", stage.kanBanKey);
            link.addProperty("name", stage.stageName);
            linked.add(link);
            changed.value = linked.toString();
        } else {
            // Option and rating fields take the key text itself, such as an option's key or a
            // rating such as "3".
            changed.value = stage.kanBanKey;
        }
        // Only the one changed control goes in the update, sent with the group control's appId and
        // the view id.
        mWorksheetViewData.updateRow(workSheetId, rowId, Collections.singletonList(changed), groupControl.appId, viewId, null, null, null)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Success is judged by resultCode, not by the call completing; a response
                        // with any other code leaves the row where the view had it and shows a
                        // message.
                        if (entity.resultCode == RESULT_DONE) {
                            mView.updateRowStageSuccess(rowId, stage);
                        } else {
                            mView.showMsg(R.string.row_not_saved);
                        }
                    }
                });
    }

    /**
     * A control changed elsewhere (the record detail), its value as the cards show it.
     */
    @Override
    public void setSpecialControlValue(WorksheetTemplateControl control) {
        // The clone carries the formatted text while the control passed in keeps its raw value;
        // formatting reads the original control, using the view's context.
        WorksheetTemplateControl shown = control.clone();
        shown.value = WorkSheetControlUtils.formatControlTitleValue(control, mView.context());
        mView.renderSpecialControlValue(shown);
    }

    /**
     * The stages of the group field, with their keys and names, the one without a value last.
     */
    private Observable<List<WorkSheetRowStage>> stagesOf(final WorksheetTemplateControl group) {
        // For a relation field the stages are the rows of the linked worksheet (mDataSource),
        // taken from its first page of at most 50, so only the first 50 linked rows become stages.
        if (group.mType == 29) {
            return mWorksheetViewData.getRows(group.mDataSource, null, null, null, 1, 50)
                    .map(new Func1<WorkSheetRecordHistoryEntity, List<WorkSheetRowStage>>() {
                        @Override
                        public List<WorkSheetRowStage> call(WorkSheetRecordHistoryEntity entity) {
                            ArrayList<WorkSheetRowStage> stages = new ArrayList<>();
                            WorksheetTemplateEntity template = entity.getTemplates();
                            // A null row list yields no linked-row stages, leaving only the
                            // no-value stage.
                            for (String data : entity.mDatas == null ? new String[0] : entity.mDatas) {
                                JsonObject row = new JsonParser().parse(data).getAsJsonObject();
                                String title = "";
                                for (WorksheetTemplateControl control : template.mControls == null ? new ArrayList<WorksheetTemplateControl>() : template.mControls) {
                                    // The stage name is the value of a title field (mAttribute 1).
                                    // If several title controls are present in the row, the last
                                    // one wins. A row with none keeps an empty name.
                                    if (control.mAttribute == 1 && row.has(control.mControlId)) {
                                        title = row.get(control.mControlId).getAsString();
                                    }
                                }
                                // The key is the linked row's rowid, which stageRows uses as the
                                // value to match and updateRowStage as the id to link.
                                stages.add(stage(row.get("rowid").getAsString(), title));
                            }
                            // The no-value stage has no name and is added last on this path too,
                            // so both paths end with it.
                            stages.add(stage(NO_VALUE_KEY, null));
                            return stages;
                        }
                    });
        }
        // Non-relation fields have their stages built at once, without a request.
        ArrayList<WorkSheetRowStage> stages = new ArrayList<>();
        if (group.mType == 28) {
            // A rating field gives stages "1" to "5" when mEnumDefault is 1 and "1" to "10" for
            // any other value; for example, mEnumDefault 2 gives ten stages.
            for (int i = 1; i <= (group.mEnumDefault == 1 ? 5 : 10); i++) {
                stages.add(stage(String.valueOf(i), null));
            }
        } else if (group.mOptions != null) {
            // A copy is sorted so group.mOptions keeps its own order; the order comes from
            // TaskProjectOption's natural ordering, which Collections.sort requires.
            ArrayList<TaskProjectOption> options = new ArrayList<>(group.mOptions);
            Collections.sort(options);
            for (TaskProjectOption option : options) {
                // Deleted options get no stage of their own.
                if (!option.mIsDelete) {
                    stages.add(stage(option.key, option.value));
                }
            }
        }
        // A non-rating field whose mOptions is null ends up with this no-value stage alone.
        stages.add(stage(NO_VALUE_KEY, null));
        // Wrapped with just so both branches return the same Observable type and getAllStageData
        // can treat them alike.
        return Observable.<List<WorkSheetRowStage>>just(stages);
    }

    /**
     * Builds a bare stage; the name is null for ratings and for the no-value stage.
     */
    private static WorkSheetRowStage stage(String key, String name) {
        WorkSheetRowStage stage = new WorkSheetRowStage();
        stage.kanBanKey = key;
        stage.stageName = name;
        return stage;
    }

    /**
     * A page of the rows of one stage: the filter with one more condition, the group field being
     * the stage's value (holding the linked row, for a relation field) or empty.
     */
    private Observable<WorkSheetRecordHistoryEntity> stageRows(String workSheetId, String viewId, int page, int pageSize, WorksheetTemplateControl group, String filterItemJsonStr, String keywords, WorkSheetRowStage stage) {
        // A null or empty filter starts a new array; otherwise the text must be a JSON array,
        // since getAsJsonArray throws on anything else, and the stage condition is added after the
        // caller's conditions.
        JsonArray filter = TextUtils.isEmpty(filterItemJsonStr) ? new JsonArray() : new JsonParser().parse(filterItemJsonStr).getAsJsonArray();
        JsonObject condition = new JsonObject();
        condition.addProperty("controlId", group.mControlId);
        condition.addProperty("dataType", group.mType);
        // Example: option stage "k2" on control "c1" of type 11 adds
        // {"controlId":"c1","dataType":11,"filterType":2,"value":"k2"}; the no-value stage adds
        // filterType 7 with no value.
        if (NO_VALUE_KEY.equals(stage.kanBanKey)) {
            condition.addProperty("filterType", 7);
        } else {
            condition.addProperty("filterType", group.mType == 29 ? 1 : 2);
            condition.addProperty("value", stage.kanBanKey);
        }
        filter.add(condition);
        // The filter array is built anew on each call, so repeated paging never stacks stage
        // conditions onto filterItemJsonStr.
        return mWorksheetViewData.getRows(workSheetId, viewId, keywords, null, page, pageSize, null, filter.toString());
    }

    /**
     * The entity's rows (JSON texts) as the stage's cards show them, each field editable as the
     * permissions say ("101": visible, not editable).
     */
    static ArrayList<WorksheetRecordListEntity> toEntities(WorkSheetRecordHistoryEntity entity, WorksheetTemplateEntity template, WorkSheetView view, ArrayList<WorkSheetControlPermission> permissions) {
        // A null row list gives an empty list, so the stage simply shows no rows.
        ArrayList<WorksheetRecordListEntity> rows = new ArrayList<>();
        if (entity.mDatas == null) {
            return rows;
        }
        // A blank control carrying only the view's worksheetId as mDataSource is passed to
        // handleRowData as the rows' source.
        WorksheetTemplateControl source = new WorksheetTemplateControl();
        source.mDataSource = view.worksheetId;
        for (String data : entity.mDatas) {
            WorksheetRecordListEntity row = new WorksheetRecordListEntity();
            JsonElement json = new JsonParser().parse(data);
            WorkSheetControlUtils.handleRowData(row, template, json.getAsJsonObject(), view, source, new WorkSheetRelevanceRowData());
            // Permissions are applied with the record list presenter's shared helper, after
            // handleRowData fills the row and before stageShowControls reads it.
            NewWorkSheetViewRecordListPresenter.applyPermissions(row, permissions);
            row.mStageShowControls = stageShowControls(row, view);
            rows.add(row);
        }
        return rows;
    }

    /**
     * The fields a row's card shows in a stage: those the view chose, or else the row's first
     * three besides its title.
     */
    public static ArrayList<WorksheetTemplateControl> stageShowControls(WorksheetRecordListEntity row, WorkSheetView view) {
        // With a custom display the row's own mShowControls list is returned, not a copy, so a
        // change to either list shows in both.
        if (view.customDisplay) {
            return row.mShowControls;
        }
        ArrayList<WorksheetTemplateControl> shown = new ArrayList<>();
        for (WorksheetTemplateControl control : row.mShowControls) {
            // Title fields (mAttribute 1) are skipped and at most three others are kept in their
            // order: showing title, A, B, C, D gives A, B, C.
            if (control.mAttribute != 1 && shown.size() < 3) {
                shown.add(control);
            }
        }
        return shown;
    }
}
