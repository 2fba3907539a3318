/*
 * Shows one attachment field of a task or worksheet record as a RecyclerView row: a title, a
 * horizontal strip of attachments fed to a child adapter, and an upload prompt with photo and
 * video buttons, an attachment count, or a no-permission label. Each setData overload parses the
 * control's JSON value into AttachmentUploadInfo items, hands them to the child adapter and then
 * calls updatePermission. updatePermission picks which of those views show from the edit flag, the
 * item count and the control's upload settings. The click handlers are set up once in the
 * constructor and read the layout position only when a click happens. They route to the upload or
 * edit callbacks or to the item listener, depending on which views the last bind left visible.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.task.TaskCustomControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.TaskControlAttachmentChildAdapter;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.custom.HorizontalRecyclerView;
import com.mylibs.utils.FileUtil;
import com.mylibs.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TaskControlAttachmentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rv_attachment)
    HorizontalRecyclerView mRvAttachment;
    @BindView(R.id.tv_upload_attachment)
    TextView mTvUploadAttachment;
    @BindView(R.id.tv_attachment_count)
    DrawableBoundsTextView mTvAttachmentCount;
    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    @BindView(R.id.tv_no_permission)
    TextView mTvNoPermission;
    @BindView(R.id.iv_desc)
    ImageView mIvDesc;
    @BindView(R.id.ll_control_name)
    LinearLayout mLlControlName;
    @BindView(R.id.rl_add_attachment)
    RelativeLayout mRlAddAttachment;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.v_divider)
    View mVDivider;

    /**
     * Created once per holder and refilled with a new list on every setData call.
     */
    private TaskControlAttachmentChildAdapter mAdapter;
    /**
     * The control from the last worksheet bind. It is passed to the description click so that
     * click reports the control currently shown.
     */
    private WorksheetTemplateControl mControl;
    private boolean mHasPermissionEdit;

    public TaskControlAttachmentViewHolder(ViewGroup parent, TaskControlAdapter.UpLoadEditAction uploadEditAction, OnRecyclerItemClickListener onRecyclerItemClickListener, String endityId, String endityName, int typeFrom, WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_control_attachment, parent, false));
        ButterKnife.bind(this, itemView);
        // The strip scrolls only sideways. Returning false from canScrollVertically leaves
        // vertical drags to the enclosing list.
        mRvAttachment.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts with no data. Its items arrive from setData through setUploadInfos.
        mAdapter = new TaskControlAttachmentChildAdapter(null, itemView.getContext(), endityId, typeFrom, uploadEditAction, getLayoutPosition());
        mAdapter.setTaskName(endityName);
        mRvAttachment.setAdapter(mAdapter);


        RxViewUtil.clicks(mIvPhoto).subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                uploadEditAction.photoClick(getLayoutPosition());
            }
        });

        RxViewUtil.clicks(mIvVideo).subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                uploadEditAction.videoClick(getLayoutPosition());
            }
        });


        RxViewUtil.clicks(mTvAttachmentCount).subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                uploadEditAction.edit(getLayoutPosition());
            }
        });
        // The row click follows what the last updatePermission call showed. A visible upload
        // prompt means the list is empty and editable, so it starts an upload. A visible count
        // means there is something to edit. Otherwise the plain item listener is used.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                if (mTvUploadAttachment.getVisibility() == View.VISIBLE) {
                    if (uploadEditAction != null) {
                        uploadEditAction.upLoad(getLayoutPosition());
                    }
                } else if (mTvAttachmentCount.getVisibility() == View.VISIBLE) {
                    if (uploadEditAction != null) {
                        uploadEditAction.edit(getLayoutPosition());
                    }
                } else {
                    if (onRecyclerItemClickListener != null) {
                        onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            }
        });

        RxViewUtil.clicks(mIvDesc).subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                if (onNormalOtherClickListener != null) {
                    onNormalOtherClickListener.onDescClick(itemView, getLayoutPosition(), mControl);
                }
            }
        });
    }

    /**
     * Turns the preview models into AttachmentUploadInfo items for the child adapter. A null list
     * yields an empty list, never null.
     */
    private static ArrayList<AttachmentUploadInfo> rn2Java(List<TaskpreviewImagesModel> aryTemp) {
        ArrayList<AttachmentUploadInfo> datalist = new ArrayList<>();
        if (aryTemp != null) {
            for (TaskpreviewImagesModel data : aryTemp) {

                // These items come from a stored value, so each one is marked finished: status 1,
                // full progress and a successful result.
                AttachmentUploadInfo info = new AttachmentUploadInfo(data.file_name);

                info.status = 1;
                info.setPercent(1.0);               //更新进度

                info.result = true;                 //更新状态
                // The server address and originalFileFullPath both take the original full path.
                info.server = data.original_file_full_path;
                info.originalFileFullPath = data.original_file_full_path;
                info.thumbnailFullPath = data.thumbnail_full_path;
                info.filePath = data.file_path;
                // The display name drops the extension, and ext below keeps it. For example
                // "report.pdf" gives filename "report" and ext from the same name.
                info.filename = FileUtil.getFileNameWithoutExtension(data.file_name);
                info.isDelete = data.is_delete;
                info.fileType = data.file_type;
                info.largeThumbnailFullPath = data.large_thumbnail_full_path;
                info.originLinkUrl = data.origin_link_url;
                info.shortLinkUrl = data.short_link_url;
                info.isKnowledge = data.is_knowledge;
                info.nodeId = data.node_id;
                info.key = data.file_id;
                info.size = data.file_size;
                // A file type of 1 marks the item as a picture. uploadType keeps the raw type
                // value.
                info.isPic = data.file_type == 1;
                info.uploadType = data.file_type;

                info.originalFileName = data.original_file_name;
                info.allowDown = data.allow_down;
                info.allowView = data.allow_view;
                info.ext = FileUtil.getFileExt(data.file_name);
                info.thumbnailName = data.thumbnail_name;
                info.largeThumbnailName = data.large_thumbnail_name;
                info.largeThumbnailPath = data.large_thumbnail_path;
                info.thumbnailPath = data.thumbnail_path;
                info.duration = data.duration;
                info.allowEdit = data.allow_edit;
                info.isEdit = data.isEdit;

                datalist.add(info);
            }
        }
        return datalist;
    }

    /**
     * This bind is for task controls. It has no required marker, description icon or upload
     * settings, so updatePermission gets a null control and only switches views by permission and
     * count.
     */
    public void setData(TaskCustomControl data, boolean hasPermissionEdit) {
        ArrayList<AttachmentUploadInfo> datalist;
        ArrayList<TaskpreviewImagesModel> otherList;

        String value = data.value;
        Gson gson1 = new Gson();
        Type type = new TypeToken<List<TaskpreviewImagesModel>>() {
        }.getType();
        // Gson returns null for a null value. rn2Java then yields an empty list and listSize stays
        // 0.
        otherList = gson1.fromJson(value, type);
        datalist = rn2Java(otherList);
        mAdapter.setUploadInfos(datalist);

        // A blank name leaves the title from the previous bind in place.
        if (!StringUtil.isBlank(data.controlName)) {
            mTvControlName.setText(data.controlName);
        }
        int listSize = 0;
        if (otherList != null) {
            listSize = otherList.size();
        }
        // With a null control, a non-empty list shows the count view but sets no text on it, so
        // the text from the previous bind stays.
        updatePermission(hasPermissionEdit, listSize, null, 0, null);
        mIvDesc.setVisibility(View.GONE);
    }

    /**
     * Builds the title from the required flag and the error flag. It also stores the control for
     * the description click.
     */
    private void updateRequired(WorksheetTemplateControl customControl) {
        mControl = customControl;
        // Once the value holds at least one entry, meaning it is neither empty nor the JSON "[]",
        // any earlier "must input" error is cleared.
        if (!TextUtils.isEmpty(customControl.value) && !"[]".equals(customControl.value)) {
            customControl.mShowMustInputError = false;
        }
        if (!TextUtils.isEmpty(customControl.mControlName)) {
            if (customControl.mRequired) {
                if (customControl.mShowMustInputError) {
                    // In the error state the whole title is red and carries the not_empty message,
                    // for example "Photos <not_empty text> *".
                    SpannableStringBuilder style = new SpannableStringBuilder(customControl.mControlName + " " + ResUtil.getStringRes(R.string.not_empty) + " *");
                    style.setSpan(new ForegroundColorSpan(0xffff0000), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvControlName.setText(style);
                } else {
                    // A title color of 0 leaves whatever color was already set. The worksheet
                    // setData applies mTitleColor beforehand, or text_sub when it is 0.
                    if (customControl.mTitleColor != 0) {
                        mTvControlName.setTextColor(customControl.mTitleColor);
                    }
                    SpannableStringBuilder style = new SpannableStringBuilder(customControl.mControlName + " *");
                    // Only the last character, the asterisk, is red. The rest keeps the title
                    // color.
                    style.setSpan(new ForegroundColorSpan(0xffff0000), style.length() - 1, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvControlName.setText(style);
                }
            } else {
                // Fields that are not required show just the name, with no asterisk.
                mTvControlName.setText(customControl.mControlName);
            }
        }
    }

    /**
     * This bind is for worksheet controls. It parses the value, records the completed upload count
     * on the control, then sets the title, the views and the description icon. parentPosition is
     * passed to the child adapter so its actions can find this row.
     */
    public void setData(WorksheetTemplateControl customControl, boolean hasPermissionEdit, int parentPosition) {
        // The color is reset on every bind, so a recycled row never keeps a color from the
        // previous control. updateRequired may set it again.
        mTvControlName.setTextColor(customControl.mTitleColor != 0 ? customControl.mTitleColor : ResUtil.getColorRes(R.color.text_sub));
        mHasPermissionEdit = hasPermissionEdit;
        ArrayList<TaskpreviewImagesModel> otherList;
        ArrayList<AttachmentUploadInfo> datalist;
        String value = customControl.value;
        Gson gson1 = new Gson();
        datalist = new ArrayList<>();
        Type imageType = new TypeToken<List<TaskpreviewImagesModel>>() {
        }.getType();
        try {
            Type type = new TypeToken<List<AttachmentUploadInfo>>() {
            }.getType();
            // The value is first read as AttachmentUploadInfo JSON, which is the form this method
            // writes back.
            datalist = gson1.fromJson(value, type);
            // If the first entry reports error data, the value is in the preview-model form. It is
            // re-read that way, and customControl.value is rewritten as re-serialized preview
            // models.
            if (datalist != null && datalist.size() > 0 && datalist.get(0).isErrorData()) {
                otherList = gson1.fromJson(value, imageType);
                datalist = rn2Java(otherList);
                customControl.value = gson1.toJson(otherList);
            }
        } catch (Exception e) {
            otherList = gson1.fromJson(value, imageType);
            datalist = rn2Java(otherList);
        }
        mAdapter.setParentPosition(parentPosition);
        mAdapter.setUploadInfos(datalist);

        // This counts finished uploads and skips knowledge items. For example, four items where
        // one is knowledge and one of the other three has status 1 give 1.
        int fileUploadCompleteNum = 0;
        if (datalist != null) {
            for (AttachmentUploadInfo a : datalist) {
                // status 1: upload finished
                if (a.status == 1 && !a.isKnowledge) {
                    ++fileUploadCompleteNum;
                }
            }
        }
        customControl.mFileUploadCompleteNum = fileUploadCompleteNum;

        // updateRequired runs before updatePermission, and it sets mControl before any click can
        // read it.
        updateRequired(customControl);
        int listSize = 0;
        if (datalist != null) {
            listSize = datalist.size();
        }
        // The last two arguments let updatePermission compare finished uploads with all
        // non-knowledge items. In the example above these are 1 and 3.
        updatePermission(hasPermissionEdit, listSize, customControl, getNotKnowCount(datalist), datalist);

        // The description icon shows only when the control has a description.
        mIvDesc.setVisibility(TextUtils.isEmpty(customControl.mDesc) ? View.GONE : View.VISIBLE);
    }

    /**
     * Counts the items that are not knowledge items. A null list gives 0.
     */
    private int getNotKnowCount(ArrayList<AttachmentUploadInfo> datalist) {
        int fileUploadNum = 0;
        if (datalist != null) {
            for (AttachmentUploadInfo a : datalist) {
                if (!a.isKnowledge) {
                    fileUploadNum++;
                }
            }
        }
        return fileUploadNum;
    }

    /**
     * Chooses between the upload prompt, the photo and video buttons, the count and the
     * no-permission label, and sets the divider margin to match. customControl may be null, and
     * then the upload settings and count text are skipped.
     */
    private void updatePermission(boolean hasPermissionEdit, int listSize, WorksheetTemplateControl
            customControl, int fileUploadNum, ArrayList<AttachmentUploadInfo> datalist) {
        mRlAddAttachment.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
        mTvAttachmentCount.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
        // With no items, an editor sees the upload prompt and anyone else sees the no-permission
        // label.
        if (listSize <= 0) {
            mTvNoPermission.setVisibility(hasPermissionEdit ? View.GONE : View.VISIBLE);
            if (hasPermissionEdit) {
                mTvAttachmentCount.setVisibility(View.GONE);
                mRlAddAttachment.setVisibility(View.VISIBLE);
                mTvUploadAttachment.setVisibility(View.VISIBLE);
                if (customControl != null) {
                    // mEnumDefault2 sets which buttons show: 0 shows none, 1 the photo button, 2
                    // the video button, 3 both. Any other value leaves both buttons as they were.
                    if (customControl.mEnumDefault2 == 0) {
                        mTvUploadAttachment.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                        itemView.setEnabled(true);
                        mIvPhoto.setVisibility(View.GONE);
                        mIvVideo.setVisibility(View.GONE);
                    } else if (customControl.mEnumDefault2 == 1) {
                        // A first character of '1' in strDefault grays the prompt and disables the
                        // row. A one-character strDefault changes neither color nor enabled state,
                        // so both stay as the last bind left them.
                        if (!TextUtils.isEmpty(customControl.strDefault)) {
                            if (customControl.strDefault.length() > 1) {
                                boolean gallyDisabled = (('1' == customControl.strDefault.charAt(0)) ? true : false);
                                if (gallyDisabled) {
                                    mTvUploadAttachment.setTextColor(ResUtil.getColorRes(R.color.gray_link_bg));
                                    itemView.setEnabled(false);
                                } else {
                                    mTvUploadAttachment.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                                    itemView.setEnabled(true);
                                }
                            }
                        } else {
                            mTvUploadAttachment.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                            itemView.setEnabled(true);
                        }
                        mIvPhoto.setVisibility(View.VISIBLE);
                        mIvVideo.setVisibility(View.GONE);
                    } else if (customControl.mEnumDefault2 == 2) {
                        if (!TextUtils.isEmpty(customControl.strDefault)) {
                            if (customControl.strDefault.length() > 1) {
                                boolean cameraDisabled = (('1' == customControl.strDefault.charAt(0)) ? true : false);
                                if (cameraDisabled) {
                                    mTvUploadAttachment.setTextColor(ResUtil.getColorRes(R.color.gray_link_bg));
                                    itemView.setEnabled(false);
                                } else {
                                    mTvUploadAttachment.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                                    itemView.setEnabled(true);
                                }
                            }
                        } else {
                            mTvUploadAttachment.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                            itemView.setEnabled(true);
                        }
                        mIvVideo.setVisibility(View.VISIBLE);
                        mIvPhoto.setVisibility(View.GONE);
                    } else if (customControl.mEnumDefault2 == 3) {
                        if (!TextUtils.isEmpty(customControl.strDefault)) {
                            if (customControl.strDefault.length() > 1) {
                                boolean allDisabled = (('1' == customControl.strDefault.charAt(0)) ? true : false);
                                if (allDisabled) {
                                    mTvUploadAttachment.setTextColor(ResUtil.getColorRes(R.color.gray_link_bg));
                                    itemView.setEnabled(false);
                                } else {
                                    mTvUploadAttachment.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                                    itemView.setEnabled(true);
                                }
                            }
                        } else {
                            mTvUploadAttachment.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                            itemView.setEnabled(true);
                        }
                        mIvPhoto.setVisibility(View.VISIBLE);
                        mIvVideo.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // The label was already made visible above, since the edit flag is false here.
                mTvNoPermission.setVisibility(View.VISIBLE);
            }
        } else {
            // With items present, the count replaces the upload prompt for all users, and the row
            // is always enabled.
            mTvUploadAttachment.setVisibility(View.GONE);
            mRlAddAttachment.setVisibility(View.GONE);
            mTvAttachmentCount.setVisibility(View.VISIBLE);
            mTvNoPermission.setVisibility(View.GONE);
            itemView.setEnabled(true);
            if (customControl != null && datalist != null) {
                // A single failed item makes the whole count read as an error in red, ahead of the
                // progress check.
                if (uploadFailed(datalist)) {
                    mTvAttachmentCount.setText(itemView.getContext().getString(R.string.file_upload_error));
                    mTvAttachmentCount.setTextColor(ResUtil.getColorRes(R.color.red_progress));
                } else if (customControl.mFileUploadCompleteNum != fileUploadNum && customControl.mFileUploadCompleteNum != listSize && listSize >= customControl.mFileUploadCompleteNum) {
                    mTvAttachmentCount.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                    mTvAttachmentCount.setText(ResUtil.getStringRes(R.string.x_file_upload_percent, (fileUploadNum - customControl.mFileUploadCompleteNum), ""));
                } else {
                    mTvAttachmentCount.setText(itemView.getContext().getString(R.string.x_file, listSize));
                    mTvAttachmentCount.setTextColor(ResUtil.getColorRes(R.color.text_main));
                }
            }
        }

        // The divider sits flush under the count. Otherwise it gets a 12dp top margin.
        if(mTvAttachmentCount.getVisibility() == View.VISIBLE){
            ViewGroup.MarginLayoutParams margin= (ViewGroup.MarginLayoutParams)mVDivider.getLayoutParams();
            margin.setMargins( 0, 0, 0, 0 );
            mVDivider.setLayoutParams(margin);
        }else{
            ViewGroup.MarginLayoutParams margin= (ViewGroup.MarginLayoutParams)mVDivider.getLayoutParams();
            margin.setMargins( 0, DisplayUtil.dp2Px(12), 0, 0 );
            mVDivider.setLayoutParams(margin);
        }
    }

    /**
     * Reports whether any item has status 3. The caller checks the list for null first.
     */
    private boolean uploadFailed(ArrayList<AttachmentUploadInfo> datalist) {
        boolean isFailed = false;

        for (AttachmentUploadInfo info : datalist) {
            // status 3: upload failed
            if (info.status == 3) {
                isFailed = true;
                break;
            }
        }

        return isFailed;
    }
}
