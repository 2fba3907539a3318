package com.lorbedor.presentation.ui.worksheet.fragment;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.reactnative.event.AttachmentUploadEvent;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventRelevanceRowChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventRemoveRowCompletelySuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventRestoreRowSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRowBtnEdited;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.mylibs.assist.L;
import com.mylibs.assist.Toastor;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one worksheet row and saves edits or a new row. Arguments come through Bundler, and the
 * fragment listens on the event bus for edits, relevance changes and attachment uploads.
 */
@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements
        IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    @Arg
    String mWorkSheetId;

    @Arg
    @Required(false)
    WorkSheetDetail mWorkSheetDetail;

    @Arg
    @Required(false)
    boolean isAddRecord = false;

    @Arg
    @Required(false)
    String mProjectId;

    @Arg
    @Required(false)
    String mRowId;

    @Arg
    @Required(false)
    WorkSheetView mWorkSheetView;

    @Arg
    @Required(false)
    Class mClass;

    @Arg
    @Required(false)
    String mSourceId;

    @Arg
    @Required(false)
    public WorkSheetRowBtn mWorkSheetRowBtn;

    @Arg
    @Required(false)
    String mAppId;

    @Arg
    @Required(false)
    public String mBtnId;

    @Arg
    @Required(false)
    public String mReverseRelevanceRowId;

    @Arg
    @Required(false)
    String mRelevanceSourceControlId;

    @Arg
    @Required(false)
    boolean mIsFromWorkFlow = false;

    @Arg
    @Required(false)
    String mInstanceId;

    @Arg
    @Required(false)
    String mWorkId;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private RowDetailData mRowDetailData;
    private ArrayList<WorksheetTemplateControl> mControls;

    private int mUpdateControlPos;
    private ArrayList<Integer> mUpdatePosLists = new ArrayList<>();

    private WorkSheetRecordDetailControlAdapter mAdapter;
    private Gson mGson = new Gson();

    /**
     * Sent as the task id to the attachment upload screen and checked in onAttachmentUploaded, so
     * only uploads this instance started are applied to its controls.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    private String mUploadingControlId;
    private boolean mIsUploading;

    private ArrayList<Integer> mIndexs = new ArrayList<>();//编辑多个关联多的控件下标

    private ArrayList<WorksheetTemplateControl> mReverseControls = new ArrayList<>();
    /**
     * Counts updateCurentMoreRowRelevanceSuccess callbacks; the screen finishes when it equals
     * mIndexs.size().
     */
    private int successCount;

    private String mUpdateRelevanceRowId;

    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();

    private void showRemoveCompletelyDailog() {
        new DialogBuilder(getActivity())
                .title(getString(R.string.remove_completely_row, mWorkSheetDetail.mEntityname))
                .content(getString(R.string.remove_completely_single_row_hint, mWorkSheetDetail.mEntityname))
                .positiveText(R.string.remove_completely)
                .negativeText(R.string.cancel)
                .positiveColor(Color.RED)
                .negativeColor(getResources().getColor(R.color.blue_lorbedor))
                .cancelable(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        mPresenter.removeRowCompletely(mWorkSheetId, mRowId, mAppId, getWorkSheetViewId());
                    }
                }).show();
    }

    @Override
    public void restoreRowSuccess(String rowId) {
        MDEventBus.getBus().post(new EventRestoreRowSuccess(rowId));
        finishView();
    }

    @Override
    public void removeRowCompletelySucess(String rowId) {
        MDEventBus.getBus().post(new EventRemoveRowCompletelySuccess(rowId));
        finishView();
    }

    /**
     * An upload error is checked before an upload in progress, so a failed file is reported even
     * while others are still uploading. With a row button, multi-relation controls (type 29,
     * mEnumDefault 2) are taken out of the positions and saved one by one through
     * updateCurentMoreRowRelevance. For example, positions [2,5,7] with control 5 of that kind
     * give mIndexs [5], and updateRow receives [2,7].
     */
    @Override
    public void updateWorkSheetRow() {
        if (checkFileUploadError()) {
            showFileUploadErrorDialog();
        } else if (!checkFileUploading()) {
            boolean isEditMore = false;
            if (mWorkSheetRowBtn != null) {
                mIndexs.clear();
                if (mUpdatePosLists != null && !mUpdatePosLists.isEmpty()) {
                    for (int i = 0; i < mUpdatePosLists.size(); i++) {
                        int id = mUpdatePosLists.get(i);
                        if (mControls.get(id).mType == 29 && mControls.get(id).mEnumDefault == 2) {
                            isEditMore = true;
                            mIndexs.add(id);
                        }
                    }
                }
                if (isEditMore) {//如果有编辑多列的 先去掉
                    try {
                        if (!mIndexs.isEmpty()) {
                            for (int i1 = 0; i1 < mIndexs.size(); i1++) {
                                // i2 is an int, so remove(i2) removes by index. i2-- rechecks the
                                // element that shifted into the slot, so every copy of the
                                // position is removed.
                                for (int i2 = 0; i2 < mUpdatePosLists.size(); i2++) {
                                    if (mUpdatePosLists.get(i2).equals(mIndexs.get(i1))) {
                                        mUpdatePosLists.remove(i2);
                                        i2--;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If only multi-relation controls changed, updateRow is skipped.
                    // updateRowSuccess is then not reached, and the screen closes from
                    // updateCurentMoreRowRelevanceSuccess.
                    if (!mUpdatePosLists.isEmpty()) {
                        mPresenter.updateRow(mWorkSheetId, mRowId, mControls, mUpdatePosLists, mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId, mInstanceId, mWorkId, null);
                    } else {
                        for (Integer id : mIndexs) {
                            WorksheetTemplateControl control = mControls.get(id);
                            String value = control.value;
                            ArrayList<WorkSheetRelevanceRowData> list = new ArrayList<>();
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                }.getType();
                                // The value is a JSON array of related rows. If it fails to parse,
                                // the error is logged and no request is sent for that control.
                                list = gson.fromJson(value, type);
                                mPresenter.updateCurentMoreRowRelevance(mWorkSheetId, mRowId, control.mControlId, true,
                                        list, getWorkSheetViewId(), mAppId, mInstanceId, mWorkId);
                            } catch (Exception e) {
                                L.e(e);
                            }
                        }
                    }
                } else {
                    mPresenter.updateRow(mWorkSheetId, mRowId, mControls, mUpdatePosLists, mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId, mInstanceId, mWorkId, null);
                }
            } else {
                mPresenter.updateRow(mWorkSheetId, mRowId, mControls, mUpdatePosLists, mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId, mInstanceId, mWorkId, null);
            }
        }
    }

    /**
     * The workflow path saves all changed positions in one updateRow and passes the listener
     * through, without splitting out multi-relation controls.
     */
    @Override
    public void updateWorkSheetRowByWorkFlow(WorkflowDetailActivity.OnWorkSheetRowSubmitListener itemListener) {
        if (checkFileUploadError()) {
            showFileUploadErrorDialog();
        } else if (!checkFileUploading()) {
            mPresenter.updateRow(mWorkSheetId, mRowId, mControls, mUpdatePosLists, mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId, mInstanceId, mWorkId, itemListener);
        }
    }

    /**
     * Jumps to the first control flagged with an upload error, or to position 0 if none is
     * flagged. Only attachment controls (type 14) reopen the upload screen.
     */
    private void showFileUploadErrorDialog() {
        int errPos = 0;

        for (WorksheetTemplateControl control : mControls) {
            if (control.hasUploadFileError) {
                errPos = mControls.indexOf(control);
                break;
            }
        }

        moveToPosition(errPos);
        Toastor.showToast(getActivity(), R.string.file_upload_error_content);

        if (mControls.get(errPos).mType == 14) {
            intoAttachmentUploadActivity(errPos);
        }
    }

    /**
     * mUpdateControlPos is set here so the upload result is written back to this control. When the
     * stored data is in error form, it is re-read as TaskpreviewImagesModel, converted, and the
     * converted JSON replaces the control value before the screen opens.
     */
    private void intoAttachmentUploadActivity(int errPos) {
        mUpdateControlPos = errPos;

        Type type = new TypeToken<List<AttachmentUploadInfo>>() {
        }.getType();
        String value = mControls.get(errPos).value;
        List<AttachmentUploadInfo> models = (List<AttachmentUploadInfo>) mGson.fromJson(
                value, type
        );

        if (models != null && models.size() > 0 && models.get(0).isErrorData()) {
            type = new TypeToken<List<TaskpreviewImagesModel>>() {
            }.getType();
            ArrayList<TaskpreviewImagesModel> datalist2 = (ArrayList<TaskpreviewImagesModel>) mGson.fromJson(value, type);

            models = RnModelUtil.rn2Java(datalist2);

            mControls.get(mUpdateControlPos).value = mGson.toJson(models);
        }


        Bundler.attachmentUploadActivity(true, false).mUploadedList((ArrayList) models)
                .mControlId(mControls.get(errPos).mControlId).mType(3).mClass(WorkSheetRecordDetailFragment.class).mTaskId(mEventBusId).mIsTaskUpload(true)
                .mControl(mControls.get(mUpdateControlPos)).start(getActivity());
    }

    /**
     * The source screen is told only about the controls at the saved positions. With a row button
     * and no multi-relation controls, the edit is announced and the screen closes. Otherwise each
     * multi-relation control is sent now, and closing waits for their callbacks.
     */
    @Override
    public void updateRowSuccess(ArrayList<WorksheetTemplateControl> tempControls) {
        if (!TextUtils.isEmpty(mSourceId)) {
            MDEventBus.getBus().post(new EventRelevanceRowChanged(mSourceId, mClass,
                    getChangedControls(tempControls)));
        }
        if (mWorkSheetRowBtn != null) {
            if (mIndexs.isEmpty()) {
                MDEventBus.getBus().post(new EventWorkSheetRowBtnEdited(mRowId));
                finishView();
            } else {
                for (Integer index : mIndexs) {
                    WorksheetTemplateControl control = mControls.get(index);
                    String value = control.value;

                    ArrayList<WorkSheetRelevanceRowData> list = new ArrayList<>();
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<WorkSheetRelevanceRowData>>() {
                        }.getType();
                        list = gson.fromJson(value, type);
                        mPresenter.updateCurentMoreRowRelevance(mWorkSheetId, mRowId, control.mControlId, true,
                                list, getWorkSheetViewId(), mAppId, mInstanceId, mWorkId);
                    } catch (Exception e) {
                        L.e(e);
                    }

                }
            }
            // A button with workflowType 1 also runs its workflow after the save.
            if (mWorkSheetRowBtn.workflowType == 1) {

                doWorkFlowBtn(mWorkSheetRowBtn);
            }
        }
        changeToEditMode(false);
        renderDetail(mRowDetailData);
    }

    /**
     * Closes only after every multi-relation request has reported success.
     */
    @Override
    public void updateCurentMoreRowRelevanceSuccess() {
        successCount++;
        if (successCount == mIndexs.size()) {
            MDEventBus.getBus().post(new EventWorkSheetRowBtnEdited(mRowId));
            finishView();
        }

    }

    @Subscribe
    public void onEventWorkSheetRowBtnEdited(EventWorkSheetRowBtnEdited eventWorkSheetRowBtnEdited) {
        // Null ids become "" so the equals calls below cannot throw.
        if (mRowId == null) {
            mRowId = "";
        }
        if (mUpdateRelevanceRowId == null) {
            mUpdateRelevanceRowId = "";
        }
        // Reacts to edits of this row or of the relevance row last updated from here. The
        // relevance id is cleared afterwards, so a later event for it does not refresh again.
        if (mRowId.equals(eventWorkSheetRowBtnEdited.rowId) || mUpdateRelevanceRowId.equals(eventWorkSheetRowBtnEdited.rowId)) {
            if (mWorkSheetDetail == null) {
                initData();
            } else {
                renderWorkSheetDetail(mWorkSheetDetail, true);
            }
            mUpdateRelevanceRowId = "";
        }
    }

    @Subscribe
    public void onEventRelevanceRowChanged(final EventRelevanceRowChanged event) {
        // In edit mode the reload is skipped so unsaved input is not overwritten.
        if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
            //如果是编辑模式 则不刷新详情
            if (!isEditMode()) {
                initData();
            }
        }
    }


    /**
     * Returns the tempControl entries at the saved positions, in position-list order, skipping
     * positions out of range. For example, positions [3,1] with three controls give only the
     * control at index 1. A repeated position gives a repeated entry.
     */
    public ArrayList<WorksheetTemplateControl> getChangedControls(ArrayList<WorksheetTemplateControl> tempControl) {
        ArrayList<WorksheetTemplateControl> mResultLists = new ArrayList<>();

        for (Integer integer: mUpdatePosLists) {
            for (int i = 0; i < tempControl.size(); i++) {
                if (integer.intValue() == i) {
                    mResultLists.add(tempControl.get(i));
                }
            }
        }

        return mResultLists;
    }

    /**
     * Stops at the first invalid control, scrolls to it and flags it, then returns false. Returns
     * true when there are no controls. The required check runs before the format check.
     */
    @Override
    public boolean checkMustInput() {
        if (mControls != null) {
            for (int i = 0; i < mControls.size(); i++) {
                WorksheetTemplateControl control = mControls.get(i);
                // Type 103 is never checked. A control is checked if it has no permission entry,
                // if the screen comes from a workflow, if it is not required, or if its permission
                // allows editing (or adding, when creating).
                if (control.mType != 103 && (getPermissionById(control.mControlId) == null || mIsFromWorkFlow || (!isAddRecord ? !getPermissionById(control.mControlId).notEdit || !control.mRequired : !getPermissionById(control.mControlId).notAdd || !control.mRequired))) {
                    if (!TextUtils.isEmpty(control.fieldPermission)) {
                        control.parseFiledPermission();
                    }
                    // fieldPermission is parsed first so filedPermissionEdit is current. When
                    // adding a record, the control is checked regardless.
                    if (isAddRecord || control.filedPermissionEdit) {
                        if (control.mType == 28) {
                            // For this type "0" counts as empty.
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "0".equals(control.value))) {
                                moveToPosition(i);
                                control.mShowMustInputError = true;
                                mAdapter.notifyDataSetChanged();
                                return false;
                            }
                        } else if (control.mType == 21) {
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                                moveToPosition(i);
                                control.mShowMustInputError = true;
                                mAdapter.notifyDataSetChanged();
                                return false;
                            }
                        } else if (control.mType == 18 || control.mType == 17) {
                            // "[\"\",\"\"]" is a pair of two empty values and counts as empty,
                            // like "[]".
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "[]".equals(control.value) || "[\"\",\"\"]".equals(control.value))) {
                                moveToPosition(i);
                                control.mShowMustInputError = true;
                                mAdapter.notifyDataSetChanged();
                                return false;
                            }
                        } else if (control.mType == 14) {//附件
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                                moveToPosition(i);
                                control.mShowMustInputError = true;
                                mAdapter.notifyDataSetChanged();
                                return false;
                            }
                        } else if (control.mType == 101) {
                            // This type shows a message instead of flagging the row.
                            if (control.mRequired && TextUtils.isEmpty(control.value)) {
                                showMsg(getString(R.string.please_enter) + control.mControlName);
                                return false;
                            }
                        } else if (control.mType == 26) {
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                                return showMustInput(i, control);
                            }
                        } else if (control.mType == 36) {
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "0".equals(control.value))) {
                                return showMustInput(i, control);
                            }
                        } else if (control.mType == 29) {//关联多表
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                                return showMustInput(i, control);
                            }
                        } else {
                            if (control.mRequired && TextUtils.isEmpty(control.value)) {
                                moveToPosition(i);
                                control.mShowMustInputError = true;
                                mAdapter.notifyDataSetChanged();
                                return false;
                            }
                        }
                        // Blank values skip the format check. Type 3 and all types other than 4, 5
                        // and 7 pass. A type-7 control with an mEnumDefault outside 1 to 4 also
                        // passes.
                        String value = control.value == null ? "" : control.value.trim();
                        if (!TextUtils.isEmpty(value)) {
                            boolean result = true;
                            if (control.mType != 3) {
                                if (control.mType == 4) {
                                    result = PatternUtils.patternLandLine(value);//固话
                                } else if (control.mType == 5) {
                                    result = PatternUtils.patternEmail(value);//邮件
                                } else if (control.mType == 7) {//证件
                                    switch (control.mEnumDefault) {
                                        case 1://身份证
                                            result = PatternUtils.patternIDnum(value);
                                            break;
                                        case 2://护照
                                            result = PatternUtils.patternPassport(value);
                                            break;
                                        case 3://港澳通行证
                                        case 4://台湾通行证
                                            result = PatternUtils.patternHKMT(value);
                                            break;
                                    }
                                }

                                if (!result) {
                                    moveToPosition(i);
                                    control.mShowErrorInput = true;
                                    mAdapter.notifyDataSetChanged();
                                    return false;
                                }
                                // A value that passes clears any earlier format error on the
                                // control.
                                control.mShowErrorInput = false;
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Refreshes only row i, while the other branches refresh the whole list.
     */
    private boolean showMustInput(int i, WorksheetTemplateControl control) {
        moveToPosition(i);
        control.mShowMustInputError = true;
        mAdapter.notifyItemChanged(i);
        return false;
    }

    /**
     * Here an upload in progress is checked before upload errors. When the row is created from a
     * button on a related row, the source relation control is appended with a value pointing back
     * to that row.
     */
    @Override
    public void createWorkSheetRow() {
        if (!checkFileUploading()) {
            if (checkFileUploadError()) {
                showFileUploadErrorDialog();
            } else {

                if (!TextUtils.isEmpty(mBtnId) && !TextUtils.isEmpty(mReverseRelevanceRowId) && mReverseControls != null && !mReverseControls.isEmpty()) {
                    for (WorksheetTemplateControl control : mReverseControls) {
                        if (control.mControlId.equals(mRelevanceSourceControlId)) {
                            // Cloned so the entry in mReverseControls keeps its own value.
                            WorksheetTemplateControl control1 = control.clone();
                            ArrayList<WorkSheetRelevanceRowData> datas = new ArrayList<>();
                            WorkSheetRelevanceRowData rowData = new WorkSheetRelevanceRowData();
                            rowData.sid = mReverseRelevanceRowId;
                            datas.add(rowData);
                            control1.value = mGson.toJson(datas);
                            mControls.add(control1);
                        }
                    }
                }
                boolean done = false;
                if (mWorkSheetRowBtn != null) {
                    if (mWorkSheetRowBtn.workflowType == 1) {
                        done = true;
                    }
                }
                // The button is passed only for workflowType 1; otherwise null is passed.
                mPresenter.createWorkSheetRow(mWorkSheetId, mControls, mProjectId, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(), done ? mWorkSheetRowBtn : null, mRowId);
            }
        }
    }

    @Subscribe
    public void onAttachmentUploaded(AttachmentUploadEvent event) {
        if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            ArrayList<AttachmentUploadInfo> list = new ArrayList<>();
            list.addAll(event.mUploadInfos);
            list.addAll(event.mUpLoadKcFiles);
            String mJson = mGson.toJson(list);
            // Called before the value is overwritten, so the control still holds its previous
            // value at this point.
            checkShowUpdate(mUpdateControlPos, mJson);
            mControls.get(mUpdateControlPos).value = mJson;
            checkControlsTextStitching(mControls.get(mUpdateControlPos));
            int completeNum = 0;
            int notKnowNum = 0;
            int failedNum = 0;
            boolean hasError = false;
            // Only non-knowledge files count toward progress: status 1 is complete, status 3 is
            // failed. A failed knowledge file still sets the error flag.
            for (AttachmentUploadInfo info : list) {
                if (info.status == 1 && !info.isKnowledge) completeNum++;

                if (!info.isKnowledge) notKnowNum++;

                if (!info.isKnowledge && info.status == 3) {
                    failedNum++;
                }
                if (info.status == 3) {
                    hasError = true;
                }
            }
            mControls.get(mUpdateControlPos).hasUploadFileError = hasError;
            // The control stays uploading while some local file is neither complete nor failed.
            // For example, three local files with one complete and one failed give 1 + 1 < 3, so
            // it is still uploading.
            if (completeNum + failedNum < notKnowNum) {
                mIsUploading = true;
                mUploadingControlId = mControls.get(mUpdateControlPos).mControlId;
            } else {
                mIsUploading = false;
                mUploadingControlId = "";
            }
        }
    }
}
