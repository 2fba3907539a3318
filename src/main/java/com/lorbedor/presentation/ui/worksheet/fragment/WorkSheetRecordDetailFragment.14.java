package com.lorbedor.presentation.ui.worksheet.fragment;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowCommentView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.assist.L;
import com.mylibs.assist.Toastor;
import com.mylibs.utils.DateUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    @Arg
    String mWorkSheetId;
    @Arg
    @Required(false)
    String mAppId;
    @Arg
    @Required(false)
    public
    String mBtnId;
    @Arg
    @Required(false)
    Class mClass;
    @Arg
    @Required(false)
    WorkSheetView mWorkSheetView;
    @Arg
    @Required(false)
    boolean mIntoCommentActivity;
    @Arg
    @Required(false)
    String mRowId;
    @Arg
    @Required(false)
    String mSourceId;
    @Arg
    @Required(false)
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    @Arg
    @Required(false)
    WorkSheetDetail mWorkSheetDetail;
    @Arg
    @Required(false)
    public
    WorkSheetRowBtn mWorkSheetRowBtn;
    @Arg
    @Required(false)
    boolean isAddRecord = false;
    @Arg
    int mGetType = 1;
    @Arg
    @Required(false)
    boolean mIsFromWorkFlow = false;

    private WorksheetTemplateControl mTitleControl;
    private RowDetailData mRowDetailData;
    private Gson mGson = new Gson();
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();
    @Arg
    @Required(false)
    public ArrayList<WorkflowFormProperties> mWorkflowFormProperties;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    private String mTitleStr;
    private boolean hasDeletePermission;
    private String mUploadingControlId;
    private boolean mIsUploading;
    /**
     * Random per fragment instance. It is passed as the row id to the upload service to tag this
     * screen's uploads.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private ArrayList<WorksheetTemplateControl> mControls;

    public OnRecordDetailActionListener mOnRecordDetailActionListener;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private IWorkSheetRowCommentView mIWorkSheetRowCommentView;

    @Override
    public void renderCreateSuccess(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
        // Receivers of the created event always get a template object, never null.
        if (workSheetRecordHistoryEntity.mTemplates == null) {
            workSheetRecordHistoryEntity.mTemplates = new WorksheetTemplateEntity();
            if (workSheetRecordHistoryEntity.mTemplates.mControls == null) {
                workSheetRecordHistoryEntity.mTemplates.mControls = new ArrayList<>();
            }

        }
        // The origin class, source id and button id go with the event so listeners can tell which
        // screen asked for the record.
        MDEventBus.getBus().post(new EventWorkSheetRecordCreated(workSheetRecordHistoryEntity, mClass, mSourceId, mBtnId));
        finishView();
    }

    private void updateComment() {
        if (mIntoCommentActivity) {
            goToCommentActivity();
        }
    }

    public void renderControls(ArrayList<WorksheetTemplateControl> worksheetTemplateControls, boolean isFromNet) {
        if (worksheetTemplateControls != null) {

            for (WorksheetTemplateControl control : worksheetTemplateControls) {
                control.showUnique = false;
                if (control.mType == 14) {
                    if (TextUtils.isEmpty(control.value)) {
                        // An empty attachment value skips the rest of the loop body, including the
                        // title check below, for this control.
                        continue;
                    }
                    Type type = new TypeToken<List<AttachmentUploadInfo>>() {
                    }.getType();
                    Type imageType = new TypeToken<List<TaskpreviewImagesModel>>() {
                    }.getType();
                    ArrayList<AttachmentUploadInfo> datalist = new ArrayList<>();
                    try {
                        // If the first parsed entry reports error data, or parsing throws, the
                        // value is read again as TaskpreviewImagesModel and converted with
                        // rn2Java.
                        datalist = mGson.fromJson(control.value, type);
                        if (datalist != null && datalist.size() > 0 && datalist.get(0).isErrorData()) {
                            ArrayList<TaskpreviewImagesModel> datalist2 = mGson.fromJson(control.value, imageType);
                            datalist = RnModelUtil.rn2Java(datalist2);
                            control.value = mGson.toJson(datalist);
                        }
                    } catch (Exception e) {
                        ArrayList<TaskpreviewImagesModel> datalist2 = mGson.fromJson(control.value, imageType);
                        datalist = RnModelUtil.rn2Java(datalist2);
                    }

                    // Every attachment is marked editable and written back as JSON, so the value
                    // always ends up in AttachmentUploadInfo form.
                    for (AttachmentUploadInfo info : datalist) {
                        info.isEdit = true;
                    }
                    control.value = mGson.toJson(datalist);
                }
                if (control.mAttribute == 1) {
                    mTitleControl = control.clone();
                    if (mIWorkSheetRowCommentView != null) {
                        mIWorkSheetRowCommentView.setRowName(TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : mTitleControl.value);
                    }
                    // The title copy is shown as type 103. The real type is kept in mOrginType so
                    // formatting can still use it.
                    mTitleControl.mType = 103;
                    mTitleControl.mOrginType = control.mType;
                    refreshRowTitle();
                }
            }
            handleRelevanceControls(worksheetTemplateControls);
            mControls = worksheetTemplateControls;
            mAdapter.setDataList(worksheetTemplateControls);
            cloneTemplateControls();
        }
    }

    @Override
    public void renderDetail(RowDetailData rowDetailData) {
        mRowDetailData = rowDetailData;
        if (mIsFromWorkFlow) {
            mRowId = rowDetailData.rowId;
        }
        // The entity id is "<worksheetId>|<rowId>", for example "ws1|r9".
        mAdapter.setEntityIdName(mWorkSheetId + "|" + mRowId, mTitleStr);
        mAdapter.setRowDetailData(rowDetailData);
        mAdapter.setHasPermission(rowDetailData.allowEdit);

        // With no controls at all, a type 103 title built from titleName is inserted so the header
        // still has something to show.
        if (rowDetailData.receiveControls.isEmpty()) {
            WorksheetTemplateControl titleControl = new WorksheetTemplateControl();
            titleControl.mType = 103;
            titleControl.value = rowDetailData.titleName;
            rowDetailData.receiveControls.add(0, titleControl);
        }

        // The snapshot is rebuilt on every render, so it only ever holds this response's controls.
        tempControls = new ArrayList<>();

        for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
            // Only a permission string of exactly three characters is read, and only its second
            // character sets mCanEditable. Any other length keeps the control's current edit flag.
            if (!TextUtils.isEmpty(control.controlPermissions) && control.controlPermissions.length() == 3) {
                boolean isVisible = '1' == control.controlPermissions.charAt(0);
                boolean isEditable = '1' == control.controlPermissions.charAt(1);
                boolean isSaveLog = '1' == control.controlPermissions.charAt(2);
                control.mCanEditable = isEditable;
            }

            /*工作流里面按钮表单权限
             * 只读 1
             * 可编辑 2
             * 必填 3
             * 隐藏 4
             * */
            if (mWorkflowFormProperties != null && mWorkflowFormProperties.size() > 0) {
                for (WorkflowFormProperties workflowFormProperty : mWorkflowFormProperties) {
                    if (TextUtils.equals(control.mControlId, workflowFormProperty.mId)) {
                        // Every matching property first resets the control to editable and not
                        // required. A property value outside 1 to 4 leaves it in that state.
                        control.mCanEditable = true;
                        control.mRequired = false;
                        switch (workflowFormProperty.mProperty) {
                            case 1:
                                control.mCanEditable = false;
                                break;
                            case 2:
                                control.mCanEditable = true;
                                control.mTitleColor = Color.parseColor("#2196F3");
                                break;
                            case 3:
                                control.mCanEditable = true;
                                control.mRequired = true;
                                control.mTitleColor = Color.parseColor("#2196F3");
                                break;
                            case 4:
                                control.mCanEditable = false;
                                control.mDisable = true;
                                break;
                        }
                        // Only the first property whose id matches the control is applied.
                        break;
                    }
                }
            }

            if (control.mAttribute == 1) {//有标题
                mTitleControl = control.clone();
                if (mIWorkSheetRowCommentView != null) {
                    mIWorkSheetRowCommentView.setRowName(TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : mTitleControl.value);
                }

                // For a type 29 title, the value is a JSON list of related rows, and the title
                // shows the first row's name. A parse failure keeps the raw value.
                if (control.mType == 29) {
                    try {
                        List<WorkSheetRelevanceRowData> datas = new Gson().fromJson(control.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                        }.getType());
                        if (datas != null && datas.size() > 0) {
                            mTitleControl.value = datas.get(0).name;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mTitleControl.mType = 103;
                mTitleControl.mOrginType = control.mType;
                mTitleControl.needRemove = false;
            } else if (control.mType == 9
                    || control.mType == 10
                    || control.mType == 11) {

                for (int j = 0; j < control.mOptions.size(); j++) {
                    TaskProjectOption option = control.mOptions.get(j);
                    if (option.mIsDelete) {
                        // Removing shifts later options down one slot. Stepping j back rechecks
                        // the same index. With [A(deleted), B], A goes at j=0, j becomes -1, and
                        // the loop's j++ brings B back to index 0.
                        control.mOptions.remove(option);
                        j--;
                    }

                }

            } else if (control.mType == 16) {
                if (!TextUtils.isEmpty(control.value)) {
                    // The stored value is read as "yyyy-MM-dd HH:mm" and replaced with DateUtil's
                    // display string.
                    control.value = DateUtil.getStr(DateUtil.getDateFromAPI(control.value, "yyyy-MM-dd HH:mm"));
                }
            } else if (control.mType == 18) {
                // The value is a JSON list of start and end strings. The result always has two
                // entries, with "" for a missing or empty one. A null or empty value gives ["",
                // ""].
                List<String> dateTimeSolts = mGson.fromJson(control.value, new TypeToken<List<String>>() {
                }.getType());
                ArrayList<String> handleTime = new ArrayList<>();
                String startTime = "";
                String endTime = "";
                if (dateTimeSolts != null && !dateTimeSolts.isEmpty()) {
                    if (!TextUtils.isEmpty(dateTimeSolts.get(0))) {
                        startTime = DateUtil.getStr(DateUtil.getDateFromAPI(dateTimeSolts.get(0), "yyyy-MM-dd HH:mm:ss"));
                    }
                    if (dateTimeSolts.size() > 1 && !TextUtils.isEmpty(dateTimeSolts.get(1))) {
                        endTime = DateUtil.getStr(DateUtil.getDateFromAPI(dateTimeSolts.get(1), "yyyy-MM-dd HH:mm:ss"));
                    }
                }
                handleTime.add(startTime);
                handleTime.add(endTime);
                control.value = mGson.toJson(handleTime);
            } else if (control.mType == 29) {
                if (control.relationControls != null && !control.relationControls.isEmpty()) {
                    boolean hasRelevanceField = false;
                    for (int i = 0; i < control.relationControls.size(); i++) {
                        if (control.relationControls.get(i).mType == 30
                                || control.relationControls.get(i).mType == 29) {
                            hasRelevanceField = true;
                            break;
                        }
                    }

                    if (hasRelevanceField) {
                        String json = control.value;
                        ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
                        try {
                            datalist = mGson.fromJson(json, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                            }.getType());
                        } catch (Exception e) {
                            L.e(e);
                        }

                        if (datalist != null && datalist.size() > 0) {
                            final String worksheetId = control.mDataSource;
                            final ArrayList<String> rowIds = new ArrayList<>();
                            for (WorkSheetRelevanceRowData workSheetRelevanceRowData : datalist) {
                                rowIds.add(workSheetRelevanceRowData.sid);
                            }
                            // The list's toString gives "[a, b, c]". Stripping the brackets and
                            // spaces sends the ids as "a,b,c". The lookup result for this control
                            // comes back later through the presenter, not here.
                            mPresenter.getRowsByIds(worksheetId, rowIds.toString().replace("[", "").replace("]", "").replace(" ", ""), control);
                        }
                    }
                }
            }
        }

        // mTitleControl is a field and is not cleared at the start of this method. A title found
        // in an earlier render therefore also skips this placeholder.
        if (mTitleControl == null) {
            WorksheetTemplateControl titleControl = new WorksheetTemplateControl();
            titleControl.mType = 103;
            titleControl.value = rowDetailData.titleName;
            rowDetailData.receiveControls.add(0, titleControl);
        }

        // The cloned title is put at the front unless the list already holds it. contains() relies
        // on WorksheetTemplateControl.equals, so a clone only matches when equals says so.
        if (!isAddRecord && mTitleControl != null) {
            final int index = rowDetailData.receiveControls.indexOf(mTitleControl);
            if (!rowDetailData.receiveControls.contains(mTitleControl)) {
                rowDetailData.receiveControls.add(0, mTitleControl);
            }

        }

        // This drops entries flagged needRemove. The title clone was set to needRemove = false, so
        // it survives. tempControls collects clones as the snapshot that giving up an edit
        // restores.
        Iterator<WorksheetTemplateControl> iterator = rowDetailData.receiveControls.iterator();
        while (iterator.hasNext()) {
            WorksheetTemplateControl control = iterator.next();
            if (control.needRemove) {
                iterator.remove();
            }
            if (control != null) {
                tempControls.add(control.clone());
            }
        }

        updateComment();

        renderControls(rowDetailData.receiveControls, true);
        hasDeletePermission = mRowDetailData.allowDelete;

        invalidateMoreActionMenu();
    }

    private void refreshRowTitle() {
        // Exceptions are swallowed here, for example when getActivity() returns null after the
        // fragment is detached.
        try {
            if (mTitleControl != null) {
                // 如果没有姓名添加一个显示未命名
                mTitleStr = TextUtils.isEmpty(mTitleControl.value)
                        ? getString(R.string.unnamed)
                        : WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
                getActivity().setTitle(mTitleStr);
                mAdapter.setEntityIdName(mWorkSheetId + "|" + mRowId, mTitleStr);
            }
            if (mIWorkSheetRowCommentView != null) {
                // The comment view takes the activity title, which matches mTitleStr whenever a
                // title control exists.
                mIWorkSheetRowCommentView.setRowName(getActivity().getTitle().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void askGiveUpUpdate() {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder
                .title(getString(R.string.is_save_wk_field_data, mWorkSheetDetail == null ? getString(R.string.work_sheet_row) : mWorkSheetDetail.mEntityname))
                .content(R.string.is_save_wk_field_data_tips)
                .positiveText(R.string.save)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .negativeText(R.string.give_up)
                .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Saving goes ahead only when nothing is uploading, no upload has failed,
                        // and required fields pass.
                        if (!checkFileUploading()) {
                            if (checkFileUploadError()) {//文件上传失败 弹窗
                                showFileUploadErrorDialog();
                                return;
                            }
                            if (checkMustInput() == true) {
                                updateWorkSheetRow();
                            }
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // All uploads tagged with this fragment's mEventBusId are paused before
                        // the edit is dropped.
                        Bundler.workSheetAttachmentUploadService().mPauseAll(true)
                                .mControlId(mUploadingControlId)
                                .mRowId(mEventBusId)
                                .isReUpload(false)
                                .start(getActivity());
                        // Without a row button, the snapshot is restored and edit mode ends. When
                        // opened from a button, the screen just closes.
                        if (mWorkSheetRowBtn == null) {
                            mIsUploading = false;
                            mUploadingControlId = "";
                            mRowDetailData.receiveControls = tempControls;
                            renderControls(tempControls, true);
                            changeToEditMode(false);
                        } else {
                            finishView();
                        }
                    }
                })
                .show();
    }

    /**
     * Returns true when saving must wait. If no tracked upload is running, this scrolls to the
     * first control still uploading. Otherwise it jumps to the tracked control and opens its
     * upload screen.
     */
    private boolean checkFileUploading() {
        if (!mIsUploading) {
            int errPos = -1;
            for (WorksheetTemplateControl control : mControls) {
                if (control.uploading) {
                    errPos = mControls.indexOf(control);
                    break;
                }
            }
            if (errPos >= 0) {
                moveToPosition(errPos);
                Toastor.showToast(getActivity(), R.string.file_uploading_save_later);
                return true;
            }
        } else {
            Toastor.showToast(getActivity(), R.string.file_uploading_save_later);
            if (!TextUtils.isEmpty(mUploadingControlId)) {
                int position = getPositionByControlId(mUploadingControlId);
                moveToPosition(position);
                intoAttachmentUploadActivity(position);
            }
        }
        return mIsUploading;
    }

    private boolean checkFileUploadError() {
        if (mControls == null || mControls.isEmpty()) {
            return false;
        }
        for (WorksheetTemplateControl control : mControls) {
            if (control.hasUploadFileError) {
                return true;
            }
        }
        return false;
    }

    private int getPositionByControlId(String uploadingControlId) {
        // Returns 0 when no control has the id, so the list scrolls to the top.
        int findPosition = 0;
        for (WorksheetTemplateControl control : mControls) {
            if (control.mControlId.equals(uploadingControlId)) {
                findPosition = mControls.indexOf(control);
                break;
            }
        }
        return findPosition;
    }

    private void invalidateMoreActionMenu() {
        if (mOnRecordDetailActionListener != null) {
            mOnRecordDetailActionListener.refreshMenu();
        }
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, boolean getRowById) {
        if (getRowById || !mIsFromWorkFlow) {
            // The row is loaded when explicitly asked, or whenever the screen is not opened from a
            // workflow. An empty view id is sent when there is no view.
            mPresenter.getRowById(mWorkSheetId, mRowId, mGetType, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(), mIsFromWorkFlow);
        }
        // This runs before mAppId is updated below, so the button request uses the app id held
        // before this detail arrived.
        refreshButtonInfo();
        mWorkSheetDetail = workSheetDetail;
        if (mWorkSheetDetail.template != null) {
            mWorksheetTemplateEntity = mWorkSheetDetail.template;
        }
        mAppId = mWorkSheetDetail.appId;

        if (!mIsFromWorkFlow) {
            mAdapter.setWorkSheetDetail(mWorkSheetDetail);
        }

        updateComment();
        if (mOnRecordDetailActionListener != null) {
            mOnRecordDetailActionListener.refreshOwnerItem();
        }
    }

    private void refreshButtonInfo() {
        mPresenter.getButtonInfo(mAppId, mWorkSheetId, getWorkSheetViewId(), mRowId);
    }
}
