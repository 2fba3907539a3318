package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import butterknife.Unbinder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetAttachments;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetKnowledage;
import com.lorbedor.data.model.net.worksheet.WorkSheetUploadJson;
import com.lorbedor.data.model.net.worksheet.WorksheetRowMember;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.mylibs.utils.DateUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {
    private ArrayList<WorksheetTemplateControl> mControls;
    private RowDetailData mRowDetailData;

    private boolean mIsEditMode;

    /**
     * Positions in mControls whose values changed. getUpdateControlsJson uploads only these.
     */
    private ArrayList<Integer> mUpdatePosLists = new ArrayList<>();
    private boolean hasDeletePermission;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    /**
     * Optional bundle argument, so it may be null. It is filled by Bundler.inject in initInjector.
     */
    @Arg
    @Required(value = false)
    WorkSheetDetail mWorkSheetDetail;

    Unbinder unbinder;

    private Gson mGson = new Gson();

    @Override
    protected int getLayoutId() {
        return com.lorbedor.R.layout.activity_work_sheet_record_detail;
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent
                .builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);

        // Runs after Dagger injection so that the @Arg fields are set before the presenter is
        // used.
        Bundler.inject(this);
        // Paired with the unregister in onDestroyView. Each registration here needs that matching
        // call.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MDEventBus.getBus().unregister(this);
        unbinder.unbind();
    }

    /**
     * Builds the JSON for the changed controls, or returns "error" while files are still uploading.
     */
    @Override
    public String getUpdateControlsJson() {
        // Returns the literal string "error" instead of JSON while any file is still uploading, so
        // callers must test for that value before sending the result.
        if (checkFileUploading()) {
            return "error";
        }
        ArrayList<WorkSheetControlUploadBean> mUploadCells = new ArrayList<>();
        // Each entry is an index into mControls and must be in range. A position listed twice
        // yields two cells for the same control.
        for (Integer pos : mUpdatePosLists) {
            WorksheetTemplateControl mControl = mControls.get(pos);
            WorkSheetControlUploadBean uploadCell = new WorkSheetControlUploadBean();
            uploadCell.controlid = mControl.mControlId;
            uploadCell.controlname = mControl.mControlName;
            uploadCell.type = mControl.mType;
            switch (mControl.mType) {
                case 14:// 附件
                    ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
                    // If parsing throws, infos stays an empty list. If it returns null (for
                    // example on a null value), the null check below skips the loop.
                    try {
                        infos = mGson.fromJson(mControl.value, new TypeToken<ArrayList<AttachmentUploadInfo>>() {
                        }.getType());
                    } catch (Exception ignored) {
                    }
                    WorkSheetUploadJson json = new WorkSheetUploadJson();
                    ArrayList<WorkSheetAttachments> attachments = new ArrayList<>();
                    ArrayList<WorkSheetKnowledage> knowledages = new ArrayList<>();
                    if (infos != null) {
                        for (AttachmentUploadInfo info : infos) {
                            if (info.isKnowledge) {
                                WorkSheetKnowledage knowledage = new WorkSheetKnowledage();
                                knowledage.isUpload = true;
                                knowledage.fileID = info.nodeId;
                                knowledage.refId = info.nodeId;
                                knowledage.originalFileName = info.originalFileName;
                                // Normalises the extension to start with a dot: "pdf" becomes
                                // ".pdf", and ".pdf" is left as is.
                                knowledage.fileExt = info.ext.startsWith(".") ? info.ext : "." + info.ext;
                                knowledage.fileSize = info.size;
                                knowledage.allowDown = info.allowDown;
                                knowledage.viewUrl = info.viewUrl;
                                knowledage.isEdit = info.isEdit;
                                knowledages.add(knowledage);
                            } else {
                                WorkSheetAttachments attachment = new WorkSheetAttachments();
                                attachment.fileID = info.fileID;
                                attachment.fileSize = info.size;
                                attachment.serverName = info.server;
                                attachment.filePath = info.filePath;
                                attachment.fileName = info.filename;
                                attachment.originalFileName = info.originalFileName;
                                attachment.fileExt = info.ext.startsWith(".") ? info.ext : "." + info.ext;
                                // When a storage key is present, the segment containing "-"
                                // overrides the path and names taken from info. The loop does not
                                // break, so the last such segment wins. Example: key "a/b/x-1.pdf"
                                // with ext ".pdf" gives filePath "/a/b/", fileName "x-1" and
                                // originalFileName "x-1".
                                if (!TextUtils.isEmpty(info.key)) {
                                    String keys[] = info.key.split("/");
                                    for (String key : keys) {
                                        if (key.contains("-")) {
                                            // indexOf finds the first occurrence of the segment's
                                            // text in the whole key, so the path is everything
                                            // before it.
                                            int index = info.key.indexOf(key);
                                            attachment.filePath = "/" + info.key.substring(0, index);
                                            if (key.contains(attachment.fileExt)) {
                                                key = key.replace(attachment.fileExt, "");
                                            }
                                            attachment.fileName = key;
                                            attachment.originalFileName = attachment.fileName;
                                        }
                                    }
                                }
                                // replace removes every occurrence of the extension in the key,
                                // not just a trailing one.
                                attachment.key = info.key.contains(attachment.fileExt) ? info.key.replace(attachment.fileExt, "") : info.key;
                                attachment.oldOriginalFileName = info.originalFileName;
                                // An attachment counts as edited only when it already has a
                                // fileID.
                                attachment.isEdit = !TextUtils.isEmpty(attachment.fileID);
                                attachments.add(attachment);
                            }
                        }
                    }
                    // A control with no attachments or knowledge files uploads an empty string
                    // rather than a JSON object with empty lists.
                    if (attachments.isEmpty() && knowledages.isEmpty()) {
                        uploadCell.value = "";
                    } else {
                        json.attachments = attachments;
                        json.knowledgeAtts = knowledages;
                        uploadCell.value = mGson.toJson(json);
                    }
                    break;
                // These types upload cityId, not value.
                case 19:
                case 23:
                case 24:
                    uploadCell.value = mControl.cityId;
                    break;
                case 15: // 日期
                case 16:
                    if (TextUtils.isEmpty(mControl.value)) {
                        uploadCell.value = "";
                    } else {
                        // The stored value must match "yyyy-MM-dd HH:mm"; the date is converted by
                        // DateUtil.getChinaDateStr.
                        uploadCell.value = DateUtil.getChinaDateStr(DateUtil.getDate(
                                mControl.value,
                                "yyyy-MM-dd HH:mm"));
                    }
                    break;
                case 17:
                case 18:
                    if (TextUtils.isEmpty(mControl.value)) {
                        uploadCell.value = "";
                    } else {
                        // A range is stored as a JSON array of strings, with the begin date at
                        // index 0 and the end date at index 1, each in "yyyy-MM-dd HH:mm:ss".
                        ArrayList<String> dates = mGson.fromJson(mControl.value, new TypeToken<List<String>>() {
                        }.getType());
                        if (dates != null && dates.size() != 0) {
                            StringBuilder sb = new StringBuilder("[");
                            String beginDate = "";
                            String endDate = "";
                            if (!TextUtils.isEmpty(dates.get(0))) {
                                beginDate = DateUtil.getChinaDateStr(DateUtil.getDate(
                                        dates.get(0),
                                        "yyyy-MM-dd HH:mm:ss"));
                            }
                            if (!TextUtils.isEmpty(dates.get(1))) {
                                endDate = DateUtil.getChinaDateStr(DateUtil.getDate(
                                        dates.get(1),
                                        "yyyy-MM-dd HH:mm:ss"));
                            }
                            // Builds ["begin","end"] by hand. An empty side is sent as "", for
                            // example ["2020-01-01 …",""].
                            sb.append("\"");
                            sb.append(beginDate);
                            sb.append("\"");
                            sb.append(",");
                            sb.append("\"");
                            sb.append(endDate);
                            sb.append("\"");
                            sb.append("]");
                            uploadCell.value = sb.toString();
                            dates.clear();
                        } else {
                            uploadCell.value = "";
                        }
                    }
                    break;
                case 26: {
                    // Each contact is reduced to its contactId and fullName for upload. A null
                    // parse result uploads an empty string.
                    ArrayList<Contact> contacts = mGson.fromJson(mControl.value,
                            new TypeToken<ArrayList<Contact>>() {
                            }.getType()
                    );
                    if (contacts != null) {
                        ArrayList<WorksheetRowMember> uploadContacts = new ArrayList<>();
                        for (Contact contact : contacts) {
                            WorksheetRowMember member = new WorksheetRowMember(contact.contactId, contact.fullName);
                            uploadContacts.add(member);
                        }
                        uploadCell.value = mGson.toJson(uploadContacts);
                        uploadContacts.clear();
                        contacts.clear();
                    } else {
                        uploadCell.value = "";
                    }
                }
                break;
                default:
                    // All other types upload their raw value unchanged.
                    uploadCell.value = mControl.value;
                    break;
            }
            mUploadCells.add(uploadCell);
        }
        // The lists are cleared only after serialization, so the returned string is unaffected.
        String cellsStr =  mGson.toJson(mUploadCells);
        mUploadCells.clear();
        return cellsStr;
    }

    @Override
    public RowDetailData getRowDetailData() {
        return mRowDetailData;
    }

    @Override
    public CurUser getCurUser() {
        return mPresenter.getCurUser();
    }

    @Override
    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    public WorkSheetDetail getWorkSheetDetail() {
        return mWorkSheetDetail;
    }

    @Override
    public boolean isHasDeletePermission() {
        return hasDeletePermission;
    }
}
