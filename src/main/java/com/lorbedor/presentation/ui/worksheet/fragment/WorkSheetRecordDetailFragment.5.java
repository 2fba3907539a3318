package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.BindView;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetSignatureEnd;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import rx.functions.Action1;

/**
 * Detail screen for one worksheet record. Arguments arrive through Bundler: only mWorkSheetId is
 * required, and the rest may be null or default. Edits made in other screens come back as EventBus
 * events filtered by mEventBusId.
 */
@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    @Arg
    String mWorkSheetId;
    @Arg
    @Required(false)
    String mRowId;

    @Arg
    @Required(false)
    String mAppId;
    @Arg
    @Required(false)
    Class mClass;

    @Arg
    @Required(false)
    WorkSheetDetail mWorkSheetDetail;

    @Arg
    @Required(false)
    WorkSheetView mWorkSheetView;

    @Arg
    @Required(false)
    String mInstanceId;

    @Arg
    @Required(false)
    String mWorkId;

    @Arg
    @Required(false)
    boolean isFromBin;

    @BindView(R.id.ll_one_relevance)
    LinearLayout mLlOneRelevance;
    @BindView(R.id.ll_two_relevance)
    LinearLayout mLlTwoRelevance;
    @BindView(R.id.ll_three_relevance)
    LinearLayout mLlThreeRelevance;
    @BindView(R.id.ll_four_relevance)
    LinearLayout mLlFourRelevance;
    @BindView(R.id.ll_five_relevance)
    LinearLayout mLlFiveRelevance;
    @BindView(R.id.ll_relevance_more)
    LinearLayout mLlRelevanceMore;
    @BindView(R.id.rl_comment_num)
    RelativeLayout mRlCommentNum;

    private ArrayList<WorksheetTemplateControl> mControls;
    private WorkSheetRecordDetailControlAdapter mAdapter;

    /**
     * This is the index into mControls of the control currently being edited. The scan result, the
     * radio and checkbox dialogs and the signature delete all write through this index, not the
     * clicked control's own position.
     */
    private int mUpdateControlPos;
    //关联类型
    private ArrayList<WorksheetTemplateControl> mRelevanceControls = new ArrayList<>();

    private RowDetailData mRowDetailData;
    private WorksheetTemplateControl mTitleControl;
    private Gson mGson = new Gson();
    /**
     * These controls are handed to the related-record list through WeakDataHolder under the key
     * "mRelevanceFiledControls".
     */
    private ArrayList<WorksheetTemplateControl> mMultiRelevacenFiledControls = new ArrayList<>();

    /**
     * A fresh id per fragment instance. Screens launched from here carry it back in their result
     * events, so another open detail fragment ignores results it did not start.
     */
    private String mEventBusId = UUID.randomUUID().toString();


    private void initClick() {
        RxViewUtil.clicks(mRlCommentNum)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        goToCommentActivity();
                    }
                });

        RxViewUtil.clicks(mLlRelevanceMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Records opened from the recycle bin are never editable in the related-record
                // list. Otherwise the row's allowEdit decides.
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                // The "more" entry passes index 4, the same as the fifth slot. It saves only
                // mRelevanceControls, not mRelevanceFiledControls.
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission,
                        getProjectId(), 4, mAppId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlOneRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                // The first slot and the "more" entry pass mAppId. Slots two to five read appId
                // from mWorkSheetDetail, so they need it to be non-null.
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission,
                        getProjectId(), 0, mAppId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlTwoRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission,
                        getProjectId(), 1, mWorkSheetDetail.appId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlThreeRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission, getProjectId(), 2, mWorkSheetDetail.appId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlFourRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission,
                        getProjectId(), 3, mWorkSheetDetail.appId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlFiveRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission,
                        getProjectId(), 4, mWorkSheetDetail.appId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        mAdapter.onSignatureReUploadListener(new WorkSheetRecordDetailControlAdapter.SignatureReUploadListener() {
            @Override
            public void onReUpload(int position, AttachmentUploadInfo info) {
                // The adapter position is used directly as an index into mControls, so the adapter
                // must list controls in the same order as mControls.
                info.controlId = mControls.get(position).mControlId;
                doSignatureUpload(info);
            }
        });
    }

    private String getProjectId() {
        String projectId = "";
        try {
            // The project id comes from the worksheet detail when present, then from the row
            // detail, else "". Any exception is logged and leaves "".
            projectId = mWorkSheetDetail != null ?
                    mWorkSheetDetail.mProjectId : (mRowDetailData != null ? mRowDetailData.mProjectId : "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return projectId;
    }

    private String getWorkSheetViewId(){
        // Returns "" when no view was passed in, so callers always get a string.
        return mWorkSheetView == null? "" : mWorkSheetView.viewId;
    }

    private void goToCommentActivity() {
        // Comments open only once the row detail has loaded; before that the click is ignored.
        if (mRowDetailData != null) {
            String taskContent = "";
            if (mTitleControl != null) {
                // Without a title control the comment screen gets an empty title. An empty title
                // value shows the "unnamed" string instead.
                if (TextUtils.isEmpty(mTitleControl.value)) {
                    taskContent = getString(R.string.unnamed);
                } else {
                    taskContent = WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
                }
            }
            WorkSheetModularIds modularIds = new WorkSheetModularIds();
            modularIds.appId = mAppId;
            modularIds.viewId = mWorkSheetView != null ? mWorkSheetView.viewId : "";
            modularIds.sheetId = mWorkSheetId;
            modularIds.recordId = mRowId;
            // The app, view, sheet and record ids are passed as one JSON string.
            Bundler.workSheetCommentFileActivity(mWorkSheetId, mRowId, taskContent, mClass,
                    mRowDetailData.titleName, false, mRowDetailData.titleName, (new Gson()).toJson(modularIds))
                    .start(getActivity());
        }
    }

    @Subscribe
    public void onEventQrScanInputResult(final EventQrScanInputResult event) {
        // Scan results may arrive off the main thread. The control update and the adapter refresh
        // run on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The scanner result is posted to every subscriber. Only the instance whose class
                // and mEventBusId match acts on it.
                if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
                    mControls.get(mUpdateControlPos).parseTextStrDefault();
                    if (mControls.get(mUpdateControlPos).textOnlyScan) {
                        // Keep checkShowUpdate before the assignment. It gets the new text while
                        // the control still holds the previous value.
                        checkShowUpdate(mUpdateControlPos, event.content);
                        mControls.get(mUpdateControlPos).value = event.content;
                    } else {
                        // Non-scan input appends the scanned text after a space. For example,
                        // "A12" plus scan "B7" becomes "A12 B7". An empty scan leaves the value
                        // unchanged but still refreshes the list.
                        StringBuilder strBuilder = new StringBuilder(mControls.get(mUpdateControlPos).value);
                        if (!TextUtils.isEmpty(event.content)) {
                            strBuilder.append(" " + event.content);
                        }
                        checkShowUpdate(mUpdateControlPos, strBuilder.toString());
                        mControls.get(mUpdateControlPos).value = strBuilder.toString();
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Opens the editor that fits paramType. Text and scan inputs, phone, pickers, dialogs, rich
     * text and signatures all report back through activity results or EventBus. Unlisted types do
     * nothing.
     */
    private void onControlClick(WorksheetTemplateControl control, View view, int paramType) {

        // The "unnamed" placeholder text is not a real value. It is cleared before any editor
        // opens so it is not edited or saved as content.
        if (!TextUtils.isEmpty(control.value) && control.value.equals(getString(R.string.unnamed))) {
            control.value = "";
        }

        switch (paramType) {
            case 1:
            case 2:
                control.parseTextStrDefault();
                // Scan-only text controls open the scanner in text-input mode. The scanner is
                // tagged with this fragment's class and event id so the result returns here.
                if (control.textOnlyScan) {
                    Bundler.qRCodeScannerActivity()
                            .mIsInputText(true)
                            .mId(mEventBusId)
                            .photoDisabled(control.textScanPhotoDisabled)
                            .mClass(WorkSheetRecordDetailFragment.class)
                            .start(getActivity());
                } else {
                    Bundler.taskControlInputActivity(null, control.mControlId, WorkSheetRecordDetailFragment.class)
                            .mWorksheetTemplateControl(control)
                            .start(getActivity());
                }
                break;
            case 3:
                Bundler.editWorkSheetPhoneControlActivity(control.value, WorkSheetRecordDetailFragment.class, control.mControlId)
                        .start(getActivity());

                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                //跳转编辑界面
                Bundler.taskControlInputActivity(null, control.mControlId, WorkSheetRecordDetailFragment.class)
                        .mWorksheetTemplateControl(control)
                        .start(getActivity());
                break;
            case 9:
            case 11:
                showRadioDialog(control, mUpdateControlPos);
                break;
            case 10:
                showCheckBoxDialog(control, mUpdateControlPos);
                break;
            case 15:
                showDatePicker(control);
                break;
            case 16:
                showDateTimePicker(control);
                break;
            case 19:
                showSelectAreaWindow(19);
                break;
            case 23:
                showSelectAreaWindow(23);
                break;
            case 24:
                showSelectAreaWindow(24);
                break;
            case 26:
                //人员
                if (control.mEnumDefault == 0) {
                    if (!TextUtils.isEmpty(control.value)) {
                        ArrayList<Contact> shieldList = (new Gson()).fromJson(control.value, new TypeToken<List<Contact>>() {
                        }.getType());
                        if (shieldList.size() > 0) {
                            showSingleMemberSelectBottomSheet(shieldList);
                        } else {
                            Bundler.addressBookSelectActivity(23,
                                    WorkSheetRecordDetailFragment.class, mRowId)
                                    .mShieldContactList(shieldList)
                                    .mMaxSelectableCount(1)
                                    .start(getActivity());
                        }

                    } else {
                        Bundler.addressBookSelectActivity(23,
                                WorkSheetRecordDetailFragment.class, mRowId)
                                .mMaxSelectableCount(1)
                                .start(getActivity());
                    }
                }
                break;
            case 27:
                //部门
                showSelectDepartment(control);
                break;
            case 28:
                // Only the five-star bar (1) and the bubble slider (2) have a picker. Other styles
                // ignore the click.
                switch (control.mEnumDefault) {
                    case 1:
                        //五颗星
                        showSelectStarBar(view);
                        break;
                    case 2:
                        //气泡滑杆
                        showSelectSeekBar(view);
                        break;
                }
                break;
            case 41:
                Bundler.richEditorActivity(WorkSheetRecordDetailFragment.class, mEventBusId, true)
                        .mContent(control.value)
                        .mControlId(control.mControlId)
                        .start(getActivity());
                break;
            case 42:

                control.parseFiledPermission();
                // Signatures can be changed only when the field permission allows editing;
                // otherwise the click does nothing.
                if (control.filedPermissionEdit) {
                    // An empty value or an empty JSON array means there is no signature yet, so
                    // the signature board opens. Otherwise the only offered action is deleting the
                    // existing one.
                    if (TextUtils.isEmpty(control.value) || "[]".equals(control.value)) {
                        Bundler.workSheetSignatureBoardActivity(mEventBusId, control.mControlId).start(getActivity());
                    } else {
                        new BottomSheet.Builder(getActivity()).title(R.string.signature_filed)
                                .sheet(R.string.delete, R.string.delete)
                                .listener(new MenuItem.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        if (item.getItemId() == R.string.delete) {
                                            checkShowUpdate(mUpdateControlPos, "");
                                            control.value = "";
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        // Returning false leaves the menu click unconsumed.
                                        return false;
                                    }
                                })
                                .show();
                    }
                }

                break;
            case 101:
                //此类型时，具体的类型在mOrginType
                onControlClick(control, view, control.mOrginType);
                break;
        }
    }

    @Subscribe
    public void onEventRichEditorResult(EventRichEditorResult event) {
        // Rich-text results are matched by this instance's event id. The target control is looked
        // up by control id, not by mUpdateControlPos.
        if (mEventBusId.equals(event.mId)) {
            String newStr = event.mContent;
            int position = getPositionByControlId(event.mControlId);

            checkShowUpdate(position, newStr);
            mControls.get(position).value = newStr;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventWorkSheetSignatureEnd(EventWorkSheetSignatureEnd event) {
        if (!TextUtils.isEmpty(mEventBusId) && mEventBusId.equals(event.mId)) {
            int position = getPositionByControlId(event.mControlId);

            WorksheetTemplateControl control = mControls.get(position);

            // The control is flagged as uploading before the list refreshes, so the row can show
            // upload state straight away.
            control.uploading = true;

            AttachmentUploadInfo uploadInfo = event.mImage;
            uploadInfo.controlId = event.mControlId;
            ArrayList<AttachmentUploadInfo> list = new ArrayList<>();
            list.add(uploadInfo);
            // The value becomes a one-element JSON array holding just this upload. It replaces any
            // earlier signature and is set before the upload finishes.
            checkShowUpdate(position, mGson.toJson(list));
            control.value = mGson.toJson(list);
            mAdapter.notifyDataSetChanged();
            //上传
            doSignatureUpload(uploadInfo);
        }
    }

}
