package com.lorbedor.presentation.ui.worksheet.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.post.event.EventTakePhoto;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceResult;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.mylibs.assist.L;
import com.mylibs.utils.FileUtil;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    @Arg
    @Required(false)
    WorkSheetDetail mWorkSheetDetail;

    @Arg
    @Required(false)
    public WorkSheetRowBtn mWorkSheetRowBtn;

    @Arg
    String mWorkSheetId;

    @Arg
    @Required(false)
    boolean isAddRecord = false;

    @Arg
    @Required(false)
    boolean mIsFromWorkFlow = false;

    @Arg
    @Required(false)
    String mSourceId;

    @Arg
    @Required(false)
    WorksheetTemplateEntity mWorksheetTemplateEntity;

    @Arg
    @Required(false)
    String mAppId;

    @Arg
    @Required(false)
    WorkSheetView mWorkSheetView;

    @Arg
    @Required(false)
    String mProjectId;

    @Arg
    @Required(false)
    String mRelevanceWorkSheetId;

    @Arg
    @Required(false)
    String mRelevanceSourceControlId;

    @Arg
    @Required(false)
    Class mClass;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private WorkSheetRecordDetailControlAdapter mAdapter;
    private AppDetailData mAppDetailData;
    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    private boolean mIsUploading;
    private RowDetailData mRowDetailData;
    private int mUpdateControlPos;
    private String mUploadingControlId;
    private File mTmpFile;
    private Gson mGson = new Gson();

    /**
     * Without app details the app counts as not expired.
     */
    private boolean isExpire() {
        return mAppDetailData != null ? mAppDetailData.isExpire() : false;
    }

    private void requestsCameraPermission(){
        requestPermission(Manifest.permission.CAMERA).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                if (permission.granted) {
                    showCameraAction();
                } else {
                    DeviceUtil.showNoPermissionDialog(getContext(), getString(R.string.need_camera_permission));
                }
            }
        });
    }

    private void showCameraAction() {
        // Used to invoke camera to take photo (photo) action of the intent
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Judge activity display component intent is available
        if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            mTmpFile = FileUtil.createCameraFile(getActivity());
            Uri uri = AppOpenUtil.getUriFromFile(getActivity(), mTmpFile);
            // Pictures to take pictures stored in the output parameters in this path
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 1 must match case 1 in onActivityResult.
            startActivityForResult(captureIntent, 1);
        } else {
            Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture deletes the temporary photo file, so it is not left
        // behind.
        if (Activity.RESULT_OK != resultCode) {
            try {
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        switch (requestCode) {
            case 1:
                try {
                    if (mTmpFile != null) {
                        Uri uri = Uri.fromFile(mTmpFile);
                        // getClass() is passed so the EventTakePhoto that follows can be matched
                        // in onEventTakePhoto.
                        Bundler.iMGEditActivity(uri, mTmpFile.getAbsolutePath(), null, 10).mClass(getClass()).start(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }

    @Subscribe
    public void onEventTakePhoto(EventTakePhoto eventTakePhoto) {
        // Photo events from other screens are ignored.
        if (!eventTakePhoto.mClass.equals(getClass())) {
            return;
        }
        // Relies on mTmpFile still pointing at the captured photo.
        ImageFile imageFile = new ImageFile(mTmpFile);
        imageFile.isOriginFile = true;
        List<ImageFile> mSelectImgList = new ArrayList<>();
        mSelectImgList.add(imageFile);
        SelectKnowledgeAndImageEvent event = new SelectKnowledgeAndImageEvent();
        // The single photo is wrapped as an image selection result tagged with this class and bus
        // id, so it takes the same path as picked images.
        ImageSelectResultEvent imageSelectResultEvent = new ImageSelectResultEvent(mSelectImgList, WorkSheetRecordDetailFragment.class, mEventBusId);
        event.imageSelectResultEvent = imageSelectResultEvent;
        event.nodeSelectResultEvent = null;
        event.mClass = WorkSheetRecordDetailFragment.class;
        event.mId = mEventBusId;
        onSelectImageAndKnowledgeResult(event);
    }

    /**
     * A random id per instance, so two open copies of this fragment never consume each other's
     * video or QR scan results.
     */
    private String mEventBusId =  UUID.randomUUID().toString();
    private void requestsToVideoRecord(){
        final String[] permissinos = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // all() emits one value, true only if every requested permission was granted.
        requestPermission(permissinos).subscribeOn(AndroidSchedulers.mainThread()).all(new Func1<Permission, Boolean>() {
            @Override
            public Boolean call(Permission permission) {
                return permission.granted;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Bundler.videoRecordActivity(mEventBusId, WorkSheetRecordDetailFragment.class).start(getActivity());
                } else {
                    DeviceUtil.showNoPermissionDialog(getContext(), getString(R.string.need_video_permission));
                }
            }
        });
    }

    @Subscribe
    public void onEventQrScanAddRelevanceResult(EventQrScanAddRelevanceResult event) {
        // EventBus delivers to every subscriber, so only results tagged with this class and this
        // instance's bus id are handled.
        if (!event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            return;
        }
        String content = event.content;
        // Only worksheet share links that are not row links are accepted; anything else gets the
        // "scan a correct row code" message.
        if (content.contains("/worksheetshare") && !content.contains("row")) {
            // 15 is the length of "worksheetshare/", so the share id is taken as the 24 characters
            // right after it. The content must hold at least that many characters past the prefix,
            // or substring throws.
            String shareId = content.substring(content.indexOf("worksheetshare/") + 15, content.indexOf("worksheetshare/") + 15 + 24);
            mPresenter.getShareInfoByShareId(shareId);
        } else {
            showMsg(R.string.please_scan_correct_row_qrcode);
        }
    }

    @Override
    public void renderShareInfo(WorkSheetShareIds workSheetShareIds) {
        if (!TextUtils.isEmpty(workSheetShareIds.rowId)) {
            // A scanned row is accepted only if it belongs to the worksheet this relation control
            // points to.
            if (!mControl.mDataSource.equals(workSheetShareIds.worksheetId)) {
                showMsg(R.string.relevance_row_not_in_view);
            } else {
                mPresenter.getRelevanceRowByIdCheck(workSheetShareIds.worksheetId, workSheetShareIds.rowId, 1,
                        workSheetShareIds.appId, mControl.viewId);
            }
        }
    }

    private WorksheetTemplateEntity mRelevanceTemplate;

    @Override
    public void addRelevanceRowData(WorkSheetRelevanceRowData rowData, ArrayList<WorksheetTemplateControl> controlList) {

        JsonParser parser = new JsonParser();
        JsonObject sourceValueJsonObject = parser.parse(rowData.sourcevalue).getAsJsonObject();
        // Only when adding a record are the linked worksheet's controls stored on the control
        // being updated.
        if (isAddRecord) {
            mControls.get(mUpdateControlPos).relationControls = controlList;
        }

        // Each control fed from a field of the linked row gets that field's value appended to its
        // JSON string list. A null value starts a fresh list; on a parse failure the error is only
        // logged and the control is left as it was.
        for (WorksheetTemplateControl control : mControls) {
            if (!TextUtils.isEmpty(control.mSourceContrilId) && sourceValueJsonObject.has(control.mSourceContrilId)) {
                try {
                    ArrayList<String> mOrginValue = mGson.fromJson(control.value, new TypeToken<List<String>>() {
                    }.getType());
                    if (mOrginValue == null) {
                        mOrginValue = new ArrayList<>();
                    }
                    mOrginValue.add(getJsonString(control.mSourceContrilId, sourceValueJsonObject));
                    control.value = mGson.toJson(mOrginValue);
                } catch (Exception e) {
                    L.d(e.getMessage());
                }

            }
        }

        // The updated control's value is a JSON list of linked rows. A null or unparseable value
        // starts a new list, and the new row is appended.
        String json = mControls.get(mUpdateControlPos).value;

        ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
        try {
            datalist = mGson.fromJson(json, new TypeToken<List<WorkSheetRelevanceRowData>>() {
            }.getType());
        } catch (Exception ex) {
            L.e(ex);
        }

        if (datalist == null) {
            datalist = new ArrayList<>();
        }
        datalist.add(rowData);
        // Runs while the control still holds its previous value; moving it after the assignment
        // changes what it is given.
        checkShowUpdate(mUpdateControlPos, mGson.toJson(datalist));
        mControls.get(mUpdateControlPos).value = mGson.toJson(datalist);
        mAdapter.notifyDataSetChanged();

    }

    private void showDescDialog(View v, int pos, WorksheetTemplateControl control) {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .showPositiveButton(false)
                .canceledOnTouchOutside(true)
                .title(control.mControlName)
                .content(control.mDesc)
                .show();
    }

    @Override
    public void allowAddRelevance(WorksheetTemplateControl control, WorkSheetDetail workSheetDetail) {
        mRelevanceTemplate = workSheetDetail.template;
        // The template is passed through WeakDataHolder, not the bundle. The key is built from the
        // data source id, so a reader must build the same key.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + control.mDataSource, workSheetDetail.template);
        // Opens an add-record screen for the related worksheet. mClass is set to this class so
        // results come back to this fragment.
        Bundler.workSheetRecordDetailFragmentActivity(control.mDataSource, 1).isAddRecord(true).mSourceId(control.mDataSource).mProjectId(workSheetDetail.mProjectId)
                .mClass(WorkSheetRecordDetailFragment.class).mRelevanceWorkSheetId(mWorkSheetId)
                .mRelevanceSourceControlId(control.mSourceContrilId).mWorkSheetDetail(workSheetDetail).mAppId(mAppId)
                .mWorkSheetView(new WorkSheetView(mControl.viewId)).mWorksheetTemplateEntity(null).start(getActivity());
    }

    /**
     * Returns true (blocks) when a different control's attachment is still uploading. The check
     * only applies to existing records outside a workflow; the control that is uploading may be
     * touched again.
     */
    private boolean checkOtherFileUpload(int pos) {
        boolean result = false;
        if (!isAddRecord && !mIsFromWorkFlow) {
            if (mIsUploading) {
                if (!mControls.get(pos).mControlId.equals(mUploadingControlId)) {
                    showMsg(R.string.wait_other_attachment_upload_finish);
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Returns true when the control may not be edited. When adding, this applies only if the
     * screen came from a row button and the control is not editable. Otherwise mRowDetailData must
     * already be loaded, and a message is shown for each matching notEdit entry.
     */
    private boolean checkControlNoEditPermission(WorksheetTemplateControl control) {
        boolean result = false;
        if (isAddRecord) {
            if (mWorkSheetRowBtn != null) {
                if (!control.mCanEditable) {
                    result = true;
                }
            }
        } else {
            if (mRowDetailData.controlPermissions != null && mRowDetailData.controlPermissions.size() > 0) {
                for (WorkSheetControlPermission per : mRowDetailData.controlPermissions) {
                    if (per.notEdit && !isAddRecord) {
                        if (control.mControlId.equals(per.controlId)) {
                            showMsg(R.string.no_permission_edit_control);
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the first permission entry whose controlId matches, or null.
     */
    public WorkSheetControlPermission getPermissionById(String id) {
        try {

            if (mRowDetailData.controlPermissions != null && mRowDetailData.controlPermissions.size() > 0) {
                for (WorkSheetControlPermission per : mRowDetailData.controlPermissions) {
                    if (id.equals(per.controlId)) {
                        return per;
                    }
                }
            }
        } catch (Exception ex) {
            // Any lookup failure is treated as "no permission entry"
        }
        return null;
    }

}
