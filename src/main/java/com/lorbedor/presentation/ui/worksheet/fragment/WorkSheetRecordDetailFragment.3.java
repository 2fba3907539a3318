package com.lorbedor.presentation.ui.worksheet.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.adapter.AttachmentCheckListActivityAdapter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.ui.worksheet.viewholder.DateTimeSoltViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetAddRelevanceRowViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlMembersViewholder;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.mylibs.utils.FileUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import rx.functions.Action1;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    @Arg @Required(false) boolean isAddRecord = false;
    @Arg String mWorkSheetId;
    @Arg @Required(false) WorksheetTemplateEntity mWorksheetTemplateEntity;
    @Arg @Required(false) String mRowId;
    @Arg @Required(false) String mSourceId;
    @Arg @Required(false) boolean isFromHistoryList;
    @Arg @Required(false) boolean isFromBin;
    @Arg @Required(false) String mAppId;
    @Arg @Required(false) Class mClass;
    @Arg @Required(false) String mProjectId;
    @Arg @Required(false) WorkSheetDetail mWorkSheetDetail;
    @Arg @Required(false) boolean mIsFromWorkFlow = false;
    @Arg @Required(false) public WorkSheetRowBtn mWorkSheetRowBtn;
    @Arg @Required(false) WorkSheetView mWorkSheetView;

    @BindView(R.id.rl_comment_num) RelativeLayout mRlCommentNum;
    @BindView(R.id.recycler_view_create) RecyclerView mRecyclerViewCreate;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    Toolbar mToolbar;
    @Inject IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private ArrayList<RelevanceControl> mRelevanceList = new ArrayList<>();

    private Gson mGson = new Gson();

    /**
     * Set to the control's adapter position before any editor or picker is opened, so the returned
     * value is written back to that same control.
     */
    private int mUpdateControlPos;
    private int mUpdateRelevanceParentPos;
    private int mUpdateRelevanceChildPos;
    private WorksheetTemplateControl mControl;
    private RowDetailData mRowDetailData;
    private int mIndex;
    private boolean move;
    private SelectFileV4Fragment selectFragment;
    private ArrayList<WorksheetTemplateControl> mControls;
    private AppDetailData mAppDetailData;

    /**
     * Random and different for every instance. It is passed as the id to the QR scanner,
     * attachment upload and file picker screens, so a result can be told apart from one meant for
     * another open instance of this fragment.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    private String mTitleStr;

    @Override
    protected void setView() {
        // A template entity cached in WeakDataHolder under this key replaces the argument. Because
        // the holder is weak the entry may be gone, and then the passed mWorksheetTemplateEntity
        // stays. A failed cast is caught and also keeps the argument.
        Object obj = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId);

        if (null != obj) {
            try {
                mWorksheetTemplateEntity = (WorksheetTemplateEntity) WeakDataHolder.getInstance().getData
                        ("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // New records and records opened from the bin get no comment bar.
        if (isAddRecord || isFromBin) {
            mRlCommentNum.setVisibility(View.GONE);
        }else {
            mRlCommentNum.setVisibility(View.VISIBLE);
        }

        // The editable flag is !isFromBin, so controls of a record from the bin are shown
        // read-only.
        mAdapter = new WorkSheetRecordDetailControlAdapter(mRecyclerViewCreate.getRecycledViewPool(),
                                                           !isFromBin, isAddRecord, mWorkSheetView, mAppId, mWorkSheetRowBtn);
        mAdapter.setIsFromWorkFlow(mIsFromWorkFlow);
        mAdapter.setOnNormalOtherClickListener(new WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener() {
            @Override
            public void onIvOtherClick(int position, int id) {
                try {
                    if (id == R.id.iv_email_or_phone) {
                        WorksheetTemplateControl control = mControls.get(position);
                        int type;
                        // A type 30 control acts as the type of its source control, so it gets the
                        // phone or mail action of the type it mirrors.
                        if (control.mType == 30) {
                            //type 30时
                            type = control.mSourceControlType;
                        } else {
                            type = control.mType;
                        }
                        switch (type) {
                            case 3:
                            case 4:
                                showPhoneBottomSheet(control);
                                break;
                            case 5:
                                AppOpenUtil.sendMail(getActivity(), new String[]{control.value}, "");
                                break;
                        }
                    } else if (id == R.id.iv_qr_code) {
                        // The position is stored before the scanner starts so the scanned text
                        // goes to this control. The results are matched on mEventBusId.
                        mUpdateControlPos = position;
                        mControl = mControls.get(position);
                        mControl.parseTextStrDefault();
                        Bundler.qRCodeScannerActivity()
                                .mIsInputText(true)
                                .mId(mEventBusId)
                                .photoDisabled(mControl.textScanPhotoDisabled)
                                .mClass(WorkSheetRecordDetailFragment.class)
                                .start(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDescClick(View v, int position, WorksheetTemplateControl control) {
                showDescDialog(v, position, control);
            }
        });

        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mControl = mControls.get(position);

                // The members list opens for a type 26 control, or one whose original type was 26,
                // when mEnumDefault is 1. An empty value gives an empty list. Edit permission
                // starts as true, or as the row's allowEdit when row data exists. The field
                // permission overrides it when controlPermissions is set, and the bin always
                // forces false. This branch does not return, so the edit path below still runs.
                if ((mControl.mType == 26 || mControl.mOrginType == 26)
                    && mControl.mEnumDefault == 1) {
                    ArrayList<Contact> contacts = new ArrayList<>();
                    if (!TextUtils.isEmpty(mControl.value)) {
                        contacts = new Gson().fromJson(mControl.value, new TypeToken<List<Contact>>(){}.getType());
                    }
                    boolean hasPermission = true;
                    if (mRowDetailData != null) {
                        hasPermission = mRowDetailData.allowEdit;
                    }

                    if (!TextUtils.isEmpty(mControl.controlPermissions)) {
                        mControl.parseFiledPermission();
                        hasPermission = mControl.filedPermissionEdit;
                    }

                    if (isFromBin) {
                        hasPermission = false;
                    }

                    Bundler.workSheetControlMembersListActivity(contacts, hasPermission, WorkSheetRecordDetailFragment.class, mRowId)
                            .start(getActivity());
                }

                // When row data exists and the row is not editable, a message is shown and nothing
                // else happens. Without row data the per-control checks alone decide.
                if (!isFromBin) {
                    if (mRowDetailData != null){
                        if (!mRowDetailData.allowEdit) {
                            showMsg(R.string.no_permission_edit_control);
                            return;
                        }
                    }

                    mUpdateControlPos = position;

                    if (checkHasEditPermission(position) || checkControlNoEditPermission(mControl)) {
                        return;
                    }

                    onControlClick(mControl, view, mControl.mType);
                }
            }
        });

        mAdapter.setOnHeadTitleClickListener(new WorkSheetRecordDetailControlAdapter.OnHeadTitleClickListener() {
            @Override
            public void onTiitleClick(int position) {

            }

            @Override
            public void onWorkSheetTitleClick(int position) {
                if (!isFromHistoryList) {
                    Bundler.newWorkSheetViewTabActivity(mAppId, new AppWorkSheet(mWorkSheetId), "")
                            .start(getActivity());
                } else {
                    getActivity().finish();
                }
            }

            @Override
            public void onRowOwnerClick(int position) {
                // The owner sheet opens when not from the bin and either the owner may be changed
                // or the owner is a real account. The "user-undefined" contact id is excluded from
                // the "view details" item.
                if (!isFromBin && (hasChangeOwnerPermission() ||
                        (mRowDetailData.ownerAccount != null && !mRowDetailData.ownerAccount.contactId.equals("user-undefined")))) {
                    final BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
                    // "Change owner" is offered only to the current owner or when the app
                    // permissionType is 200 or 100.
                    if ((!isFromBin && mRowDetailData.ownerAccount.contactId
                            .equals(mPresenter.getCurUser().curUserId))
                            || (mAppDetailData != null
                            && (mAppDetailData.permissionType == 200
                            || mAppDetailData.permissionType == 100))){
                        builder.sheet(R.string.change_owner, R.string.change_owner);
                    }
                    if (mRowDetailData.ownerAccount != null && !mRowDetailData.ownerAccount.contactId.equals("user-undefined")) {
                        builder.sheet(R.string.look_personal_detail, R.string.look_personal_detail);
                    }
                    builder.title(mRowDetailData.ownerAccount.fullName)
                            .listener(new MenuItem.OnMenuItemClickListener() {
                                @Override public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.string.change_owner:
                                            Bundler.selectWorkSheetRowOwnerActivity(mRowDetailData.ownerAccount,
                                                    mWorkSheetDetail.mWorksheetId, mRowId, false, WorkSheetRecordDetailFragment.class, mAppId, getWorkSheetViewId())
                                                    .start(getActivity());
                                            break;
                                        case R.string.look_personal_detail:
                                            Bundler.contactDetailActivity(mRowDetailData.ownerAccount.contactId).start(getActivity());
                                            break;
                                    }
                                    return false;
                                }
                            }).show();
                }
            }
        });

        mAdapter.setOnRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                WorksheetTemplateControl control = mControls.get(position);
                // The listed types ignore long clicks. Types 3 and 4 get the phone action and type
                // 5 the mail action, and only when a value is set. Every other type copies the
                // clicked view's text, so its view must be a TextView.
                switch (control.mType) {
                    case 26:
                    case 21:
                    case 28:
                    case 17:
                    case 18:
                    case 22:
                    case 14:
                        break;
                    case 3:
                    case 4:
                        if (!TextUtils.isEmpty(control.value)) {
                            phoneLongClickAction(control);
                        }
                        break;
                    case 5:
                        if (!TextUtils.isEmpty(control.value)) {
                            emilLongClickAction(control);
                        }
                        break;
                    default:
                        if (!TextUtils.isEmpty(((TextView) view).getText().toString())) {
                            otherControlCopyAction(((TextView) view).getText().toString());
                        }
                        break;
                }
                return false;
            }
        });

        mAdapter.setOnUploadAction(new AttachmentCheckListActivityAdapter.OnUploadAction() {
            @Override
            public void onDelete(AttachmentUploadInfo uploadInfo) {

            }

            @Override
            public void onPreview(AttachmentUploadInfo uploadInfo, ArrayList<AttachmentUploadInfo> uploadInfoList) {
                // Files that are neither images nor videos open in the file preview. Images and
                // videos open in the gallery at the tapped item's index, keyed by
                // "worksheetId|rowId", with the view id as extendsId. If that lookup throws,
                // extendsId stays "".
                if (!uploadInfo.isPic && !FileUtil.isVideo(uploadInfo.getFileName())) {
                    PreviewUtil.previewFile(getActivity(), RnModelUtil.uploadInfo2File(uploadInfo));
                } else {
                    String extendsId = "";
                    try {
                        if ((mAppId+"|"+ mRowDetailData.mWorkSheetView) != null) {
                            extendsId = mRowDetailData.mWorkSheetView.viewId;
                        }else{
                            extendsId = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PreviewUtil.previewNormalExtendsidImages(getActivity(), uploadInfoList, uploadInfoList.indexOf(uploadInfo), 6, mWorkSheetId + "|" + mRowId, mTitleStr, extendsId);
                }
            }

            @Override
            public void onReUpload(AttachmentUploadInfo uploadInfo) {

            }

            @Override
            public void showWayDialog() {

            }
        });

        mAdapter.setOnUpLoadEditAction(new TaskControlAdapter.UpLoadEditAction() {
            @Override
            public void edit(int position) {
                if (checkHasEditPermission(position) || checkOtherFileUpload(position)) {
                    return;
                }
                mUpdateControlPos = position;
                Type type = new TypeToken<List<AttachmentUploadInfo>>() {
                }.getType();
                String json = mControls.get(position).value;
                List<AttachmentUploadInfo> dlist = mGson.fromJson(json, type);

                // Only the first entry is checked. If it is error data, the whole value is parsed
                // again as TaskpreviewImagesModel items and converted. The converted JSON is
                // written back to the control so later reads see the new form.
                if (dlist != null && dlist.size() > 0 && dlist.get(0).isErrorData()) {
                    Type model = new TypeToken<List<TaskpreviewImagesModel>>() {
                    }.getType();
                    ArrayList<TaskpreviewImagesModel> datalist2 = mGson.fromJson(json, model);
                    dlist = RnModelUtil.rn2Java(datalist2);
                    mControls.get(mUpdateControlPos).value = mGson.toJson(dlist);
                }

                Bundler.attachmentUploadActivity(true, false)
                        .mUploadedList((ArrayList) dlist)
                        .mControlId(mControls.get(position).mControlId)
                        .mType(3)
                        .mClass(WorkSheetRecordDetailFragment.class)
                        .mTaskId(mEventBusId)
                        .mIsTaskUpload(true)
                        .mControl(mControls.get(mUpdateControlPos))
                        .start(getActivity());
            }

            @Override
            public void upLoad(int position) {
                //只读字段的情况下，控件无需可编辑， 并且点击无效
                if (checkHasEditPermission(position) || checkOtherFileUpload(position)) {
                    return;
                }
                mUpdateControlPos = position;
                WorksheetTemplateControl customControl = mControls.get(mUpdateControlPos);

                // mEnumDefault2 chooses the source. 0 opens the full chooser and 3 a local-only
                // chooser. 1 opens the picker with video and local files hidden. 2 opens it with
                // video shown and images and local files hidden. Other values do nothing. The
                // picker allows at most 10 files.
                if (customControl.mEnumDefault2 == 0) {
                    showSelectWayDialog(position);
                } else if (customControl.mEnumDefault2 == 1) {
                    selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), WorkSheetRecordDetailFragment.class, mEventBusId)
                            .setMaxSelectCount(10).setShowChooseKnowledge(false).setShowVideoFile(false).setShowLocalFile(false).create();
                    selectFragment.show();
                } else if (customControl.mEnumDefault2 == 2) {
                    selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), WorkSheetRecordDetailFragment.class, mEventBusId)
                            .setMaxSelectCount(10).setShowChooseKnowledge(false).setShowVideoFile(true).setShowImageFile(false).setShowLocalFile(false).create();
                    selectFragment.show();
                } else if (customControl.mEnumDefault2 == 3) {
                    showSelectWayOnlyLocalDialog(position);
                }
            }

            @Override
            public void photoClick(int position) {
                //只读字段的情况下，控件无需可编辑， 并且点击无效
                if (checkHasEditPermission(position) || checkOtherFileUpload(position)) {
                    return;
                }
                mUpdateControlPos = position;
                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                // The position is stored before the camera permission request, because the capture
                // result is written to mUpdateControlPos. The same holds for video below.
                requestsCameraPermission();
            }

            @Override
            public void videoClick(int position) {
                //只读字段的情况下，控件无需可编辑， 并且点击无效
                if (checkHasEditPermission(position) || checkOtherFileUpload(position)) {
                    return;
                }
                mUpdateControlPos = position;
                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                requestsToVideoRecord();
            }
        });

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewCreate.setLayoutManager(mLayoutManager);
        mRecyclerViewCreate.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new WorkSheetControlMembersViewholder.OnItemClickListener() {
            @Override public void onItemContactClick(Contact contact, final int controlPos) {

                if (checkHasEditPermission(controlPos)) {
                    return;
                }

                // A null contact means the "add" cell was tapped. A real contact opens the view
                // and remove dialog for that person.
                if (contact == null) {
                    mUpdateControlPos = controlPos;
                    Type type = new TypeToken<List<Contact>>() {
                    }.getType();
                    ArrayList<Contact> contacts = mGson.fromJson(mControls.get(controlPos).value, type);

                    // With mEnumDefault 0 only one member may be chosen. The current contacts are
                    // passed as the shield list and cleared if there are more than one. With 1 the
                    // picker allows several, with the current contacts preselected.
                    if (mControls.get(controlPos).mEnumDefault == 0) {
                        if (contacts != null && contacts.size() > 1) {
                            contacts.clear();
                        }
                        Bundler.addressBookSelectActivity(23, WorkSheetRecordDetailFragment.class, mRowId)
                                .mShieldContactList(contacts)
                                .mMaxSelectableCount(1)
                                .start(getActivity());
                    } else if (mControls.get(controlPos).mEnumDefault == 1) {
                        Bundler.addressBookSelectActivity(23, WorkSheetRecordDetailFragment.class, mRowId)
                                .mSelectedContactList(contacts)
                                .start(getActivity());

                    }
                } else {
                    mUpdateControlPos = controlPos;
                    //查看和移除选项
                    showRemoveUserDialog(contact);
                }
            }
        });

        mAdapter.setOnDateTimeSoltClickListener(new DateTimeSoltViewHolder.OnDateTimeSoltClickListener() {
            @Override public void onStartClick(int position) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                mUpdateControlPos = position;
                selectStartTime(position);
            }

            @Override public void onEndClick(int position) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                mUpdateControlPos = position;
                selectEndTime(position);
            }
        });

        // When move is set, the target item mIndex is already on screen, and this scrolls by its
        // top offset so it sits at the top. For example, mIndex 12 with first visible 9 uses child
        // 3. Nothing happens when that child index is outside the attached children.
        mRecyclerViewCreate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (move) {
                    move = false;
                    int n = mIndex - mLayoutManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < mRecyclerViewCreate.getChildCount()) {
                        int top = mRecyclerViewCreate.getChildAt(n).getTop();
                        mRecyclerViewCreate.scrollBy(0, top);
                    }
                }
                // For existing records the toolbar shows the row title once the scroll offset
                // passes the first child's height, and an empty title above that.
                if (!isAddRecord) {
                    if (mRecyclerViewCreate.computeVerticalScrollOffset()
                            > mRecyclerViewCreate.getChildAt(0).getHeight()) {
                        refreshRowTitle();
                    } else {
                        setEmptyToolBarTitle();
                    }

                }
            }

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 在拖动状态
                        if (!isAddRecord && mIsFromWorkFlow) {
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 在动的状态
                        if (!isAddRecord && mIsFromWorkFlow) {
                        }
                        break;
                }
            }
        });

        mAdapter.setRelevanceAction(new TaskControlAdapter.RelevanceAction() {
            @Override
            public void addRelevance(int position) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                mUpdateControlPos = position;
                try {
                    // If parsing throws, mRelevanceList keeps its previous list.
                    Type type = new TypeToken<ArrayList<RelevanceControl>>() {
                    }.getType();
                    mRelevanceList = mGson.fromJson(mControls.get(position).value, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                WorksheetTemplateControl taskCustomControl = mControls.get(position);
                // mEnumDefault 0 shows the bottom sheet of relation kinds. Values 1 to 5 go
                // straight to that kind, and any other value does nothing.
                if (taskCustomControl.mEnumDefault == 0) {//关联相关对象
                    showRelevanceBottomSheet();
                } else {
                    switch (taskCustomControl.mEnumDefault) {//直接关联
                        case 1:
                            goToAssociatedControls(1);
                            break;
                        case 2:
                            goToAssociatedControls(2);
                            break;
                        case 3:
                            goToAssociatedControls(3);
                            break;
                        case 4:
                            goToAssociatedControls(4);
                            break;
                        case 5:
                            goToAssociatedControls(5);
                            break;
                    }
                }
            }

            @Override
            public void onRelevanceItemClick(int parentPosition, int childPosition, int contorlType) {
                mUpdateRelevanceParentPos = parentPosition;
                mUpdateRelevanceChildPos = childPosition;
                RelevanceControl relevanceControl;
                WorksheetTemplateControl taskCustomControl = mControls.get(parentPosition);

                ArrayList<RelevanceControl> datalist = new ArrayList<>();
                // For contorlType 0 the value is one JSON list of RelevanceControl. For 1 it is a
                // JSON list of strings, each a JSON list itself. Empty and "[]" entries are
                // skipped and the rest joined, so childPosition counts across all of them. For
                // example, ["[a,b]","[]","[c]"] makes childPosition 2 refer to c.
                if (contorlType == 0) {
                    //如果为单条直接关联的数据，直接反序列化即可
                    Type type = new TypeToken<List<RelevanceControl>>() {
                    }.getType();
                    datalist = mGson.fromJson(taskCustomControl.value, type);
                } else if (contorlType == 1) {
                    ArrayList<RelevanceControl> tempRelevanceControls;
                    ArrayList<String> valueList = new ArrayList<>();
                    //如果为多条关联相关通项信息，首先需要将数据进行遍历，然后拼接在一起再次反序列化
                    valueList = mGson.fromJson(taskCustomControl.value, new TypeToken<List<String>>() {
                    }.getType());
                    if (valueList != null) {
                        for (int i = 0; i < valueList.size(); i++) {
                            if (!TextUtils.isEmpty(valueList.get(i)) && !valueList.get(i).equals("[]")) {
                                tempRelevanceControls = mGson.fromJson(valueList.get(i), new TypeToken<List<RelevanceControl>>() {
                                }.getType());
                                datalist.addAll(tempRelevanceControls);
                            }
                        }
                    }
                }

                relevanceControl = datalist.get(childPosition);
                // Entries without an sid, or marked deleted, open nothing.
                if (TextUtils.isEmpty(relevanceControl.sid) || relevanceControl.isDeleted()){
                    return;
                }
                switch (relevanceControl.type) {
                    //关联清单
                    case 1:
                        Bundler.newTaskDetailCheckListActivity(relevanceControl.sid).start(getActivity());
                        break;
                    //关联项目
                    case 2:
                        Bundler.projectDetailInfoActivity(relevanceControl.sid).start(getActivity());
                        break;
                    //关联日程
                    case 3:
                    // Types 3 and 7 both open the schedule, with sidext as the recurrence time.
                    // Type 4 is fetched through the presenter before anything opens.
                    case 7:
                        Bundler.scheduleDetailActivity()
                                .scheduleId(relevanceControl.sid)
                                .recurTime(relevanceControl.sidext)
                                .start(getActivity());
                        break;
                    case 4:
                        mPresenter.getNodeDetail(relevanceControl.sid);
                        break;
                    case 5:
                        startApprovalDetailActivity(relevanceControl);
                        break;
                }
            }

            @Override
            public void onRelevanceDeleteClick(int parentPosition, int childPosition) {

                if (checkHasEditPermission(parentPosition)) {
                    return;
                }
                showDelectRelevanceBottomSheet(parentPosition, childPosition);
            }
        });

        mAdapter.setOnRelevanceRowActionListener(new WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener() {

            @Override
            public void onAddRelevanceRowClick(int position) {
                // 如果是只读字段，不让修改
                if (checkHasEditPermission(position)) {
                    return;
                }
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                // The project id from the worksheet detail overrides the argument when the detail
                // exists.
                if (mWorkSheetDetail != null) {
                    mProjectId = mWorkSheetDetail.mProjectId;
                }
                // With mEnumDefault2 10 the presenter is asked whether a row may be added, and
                // only when isExpire() is false. 11 does nothing. Any other value opens row
                // selection, passing mEnumDefault == 1 as a flag.
                if (mControl.mEnumDefault2 == 10) {

                    if (!isExpire()) {
                        mPresenter.getRelevanceControlCanAdd(mControl);
                    }
                } else if (mControl.mEnumDefault2 != 11) {
                    Bundler.selectRelevanceRowActivity(mControls.get(position).mDataSource,
                            mControls.get(position).value, mControls.get(position).mEnumDefault == 1, mControls.get(position).sourceEntityName,
                            mControl.mControlId, WorkSheetRecordDetailFragment.class, mProjectId, mWorkSheetId,
                            mControls.get(position).mSourceContrilId, mAppId, mControls.get(position).viewId, mRowId, mControls.get(position).appId,
                            mControls.get(position))
                            .start(getActivity());
                }
            }

            @Override
            public void onItemClickListener(int position, String rowId, String workSheetId) {
                // The linked row opens in a new detail screen with this row as its mSourceId,
                // using the control's own app and view ids.
                Bundler.workSheetRecordDetailFragmentActivity(workSheetId, 1)
                        .mRowId(rowId)
                        .mSourceId(mRowId)
                        .mAppId(mControls.get(position).appId)
                        .mWorkSheetView(new WorkSheetView(mControls.get(position).viewId))
                        .mClass(WorkSheetRecordDetailFragment.class)
                        .start(getActivity());
            }

            @Override
            public void onDeleteRowListener(int outPosition, int position, String title) {
                if (checkHasEditPermission(outPosition)) {
                    return;
                }
                showDeleteRelationRowDialog(outPosition, position, title);
            }

            @Override
            public void onQrCodeClickListener(int position, WorksheetTemplateControl control) {
                // 如果是只读字段，扫描关联条目二维码不可用
                if (checkHasEditPermission(position)) {
                    return;
                }
                mUpdateControlPos = position;
                mControl = mControls.get(position);
                mControl.parseRelateRowStrDefault();
                Bundler.qRCodeScannerActivity()
                        .isAddRelevanceRow(true)
                        .mId(mEventBusId)
                        .photoDisabled(mControl.photoDisabledRelte)
                        .mClass(WorkSheetRecordDetailFragment.class)
                        .start(getActivity());
            }
        });
        if (mToolbar != null) {
            // Double tapping the toolbar scrolls back to the top. The subscription is bound to the
            // destroy event so it ends with the fragment.
            RxViewUtil.doubleClick(mToolbar)
                    .compose(this.<Void>bindToDestroyEvent())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mRecyclerViewCreate.smoothScrollToPosition(0);
                        }
                    });
        }
        mAdapter.setOnCheckBoxChangeListener(new WorkSheetRecordDetailControlAdapter.OnCheckBoxChangeListener() {
            @Override
            public void onCheckBoxChange(final int position, boolean isChecked) {
                // 如果是只读字段，不让修改
                if (checkHasEditPermission(position)) {
                    mRecyclerViewCreate.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyItemChanged(position);
                        }
                    });

                    return;
                }
                mUpdateControlPos = position;
                // checkShowUpdate runs before the new "1" or "0" is stored, so during that call
                // the control still holds the old value.
                checkShowUpdate(position, isChecked ? "1" : "0");

                mControls.get(position).value = isChecked ? "1" : "0";
            }
        });
        // Runs last, after the adapter and all its listeners are in place.
        initClick();
    }

}
