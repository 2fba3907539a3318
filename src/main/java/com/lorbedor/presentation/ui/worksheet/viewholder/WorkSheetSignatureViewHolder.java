/*
 * Shows a signature field. bind parses the field's JSON value, keeps its first entry in mInfo, and
 * chooses the image and the status text from that entry's status and percent. The click listener
 * set in the constructor reads mInfo at tap time, so a tap acts on the entry from the latest bind.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.List;

/**
 * The row of a signature field (type 42) in the record detail: its name and the signature (the
 * first entry of its value, a JSON list of AttachmentUploadInfo) with its upload progress. A tap
 * retries a failed upload, else goes to onItemClick; with no signature it prompts to sign.
 */
public class WorkSheetSignatureViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvControlName;
    private final ImageView mIvSignature;
    private final TextView mTvUploadState;
    /**
     * Null when the value is empty or holds no entries; bind compares its status with 2 and 3, and
     * the click listener compares it with 3.
     */
    private AttachmentUploadInfo mInfo;

    public WorkSheetSignatureViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener,
                                        final WorkSheetRecordDetailControlAdapter.SignatureReUploadListener reUploadListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_signature, parent, false));
        mTvControlName = (TextView) itemView.findViewById(R.id.tv_control_name);
        mIvSignature = (ImageView) itemView.findViewById(R.id.iv_signature);
        mTvUploadState = (TextView) itemView.findViewById(R.id.tv_upload_state);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an entry with status 3 goes to the re-upload listener; a null entry,
                // meaning nothing signed yet, goes to onItemClick. Both listeners are used without
                // null checks.
                if (mInfo != null && mInfo.status == 3) {
                    reUploadListener.onReUpload(getLayoutPosition(), mInfo);
                } else {
                    listener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(WorksheetTemplateControl control) {
        mTvControlName.setText(control.mControlName);
        // An empty value skips Gson and gives null, and a value of "[]" gives an empty list; both
        // end with mInfo null.
        List<AttachmentUploadInfo> infos = TextUtils.isEmpty(control.value) ? null
                : new Gson().<List<AttachmentUploadInfo>>fromJson(control.value, new TypeToken<List<AttachmentUploadInfo>>() {
        }.getType());
        // Only the first entry is shown, and any further entries are ignored.
        mInfo = infos == null || infos.isEmpty() ? null : infos.get(0);
        mIvSignature.setVisibility(mInfo == null ? View.GONE : View.VISIBLE);
        // The status text is visible when there is no entry or the status is 2 or 3; for any other
        // status it is hidden.
        mTvUploadState.setVisibility(mInfo == null || mInfo.status == 2 || mInfo.status == 3 ? View.VISIBLE : View.GONE);
        if (mInfo == null) {
            mTvUploadState.setText(R.string.tap_to_sign);
            // Returns before loading an image, so with no entry the image view stays gone and only
            // the prompt shows.
            return;
        }
        ImageLoader.displayImageWithGlideNoPlaceholderAndError(itemView.getContext(), mInfo.originalFileFullPath, mIvSignature);
        // percent is a fraction scaled to whole percent and truncated by the int cast; for
        // example, 0.456 shows "45%".
        mTvUploadState.setText(mInfo.status == 3 ? itemView.getContext().getString(R.string.signature_upload_failed)
                : (int) (mInfo.percent * 100) + "%");
    }
}
