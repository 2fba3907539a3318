/*
 * Shows one file attachment in a RecyclerView list, with its original file name, its extension on
 * a background colour chosen from that extension, and an upload progress overlay. The constructor
 * inflates the item layout and fills the view fields, so bind can be called again each time the
 * holder is reused for another item.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.presentation.reactnative.module.FileUploadModule;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

public class TaskControlAttachmentFileViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.tv_file_ext)
    TextView mTvFileExt;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.iv_reupload)
    ImageView mIvReupload;
    @BindView(R.id.tv_uploading_text)
    TextView mTvUploadingText;
    @BindView(R.id.ll_uploading_container)
    LinearLayout mLlUploadingContainer;

    public TaskControlAttachmentFileViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself, and parent
        // only supplies layout parameters.
        super(inflater.inflate(R.layout.item_taskcontrolattachment_file, parent, false));
        // Runs after super so that itemView exists, and fills the fields that bind relies on.
        ButterKnife.bind(this, itemView);
    }

    public void bind(AttachmentUploadInfo information) {
        mTvValue.setText(information.originalFileName);
        mTvFileExt.setText(information.ext);
        // The colour depends only on the extension, so files with the same extension get the same
        // background.
        mRlContainer.setBackgroundResource(FileUploadModule.getFileTypeColorRes(information.ext));
        // status 2: upload in progress
        if (information.status == 2) {
            mLlUploadingContainer.setVisibility(View.VISIBLE);
            // While an upload is running, the overlay text shows the value from getPercent.
            mTvUploadingText.setText(information.getPercent());
        } else {
            // Hiding the overlay here keeps a reused holder that last showed an uploading file
            // from still showing progress.
            mLlUploadingContainer.setVisibility(View.GONE);
        }
    }
}
