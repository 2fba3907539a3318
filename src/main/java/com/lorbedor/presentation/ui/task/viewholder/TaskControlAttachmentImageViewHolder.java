/*
 * Shows one image or video attachment in a list, with a thumbnail loaded through Glide, an
 * optional duration label and an upload progress overlay. The constructor inflates the item
 * layout, fills the fields and fixes whether the duration label is visible for the holder's whole
 * life. bind chooses the thumbnail path from isImage, formats the duration and shows the overlay
 * only while the status is 2.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.mylibs.assist.L;
import com.mylibs.utils.DateUtil;

public class TaskControlAttachmentImageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    public ImageView mImage;
    @BindView(R.id.ll_uploading_container)
    LinearLayout mLlUploadingContainer;
    @BindView(R.id.tv_duration)
    DrawableBoundsTextView mTvDuration;
    @BindView(R.id.iv_reupload)
    ImageView mIvReupload;
    @BindView(R.id.tv_uploading_text)
    TextView mTvUploadingText;

    public TaskControlAttachmentImageViewHolder(final LayoutInflater inflater, final ViewGroup parent, boolean showDuration) {
        super(inflater.inflate(R.layout.item_taskcontrolattachment_image, parent, false));
        ButterKnife.bind(this, itemView);
        // bind never changes this visibility, so the label stays shown or hidden for every item
        // this holder later displays.
        mTvDuration.setVisibility(showDuration ? View.VISIBLE : View.GONE);
    }

    public void bind(final AttachmentUploadInfo attachmentUploadInfo, boolean isImage) {
        // Images use thumbnailFullPath and other attachments use thumbnailPath, with
        // R.drawable.ic_default passed as the default drawable.
        ImageLoader.displayImageWithGlide(itemView.getContext(), isImage ? attachmentUploadInfo.thumbnailFullPath : attachmentUploadInfo.thumbnailPath, R.drawable.ic_default, mImage);
        try {
            // duration is multiplied by 1000 and truncated to int, so 2.5 becomes 2500. The text
            // is set even when the label is hidden.
            mTvDuration.setText(DateUtil.durationToTime((int) (attachmentUploadInfo.duration * 1000.0)));
        } catch (Exception e) {
            // A formatting failure is only logged, and the label keeps whatever text it had
            // before.
            L.e(e);
        }
        // status 2: upload in progress
        if (attachmentUploadInfo.status == 2) {
            mLlUploadingContainer.setVisibility(View.VISIBLE);
            mTvUploadingText.setText(attachmentUploadInfo.getPercent());
        } else {
            // The overlay is hidden again for any other status, so a reused holder does not keep
            // an old progress display.
            mLlUploadingContainer.setVisibility(View.GONE);
        }
    }
}
