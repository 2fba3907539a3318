package com.lorbedor.presentation.ui.reactnative.adapter;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;

/**
 * The list of an attachment upload screen. Only its listener, which the worksheet record detail
 * also takes, is part of the program so far.
 */
public class AttachmentCheckListActivityAdapter {

    public interface OnUploadAction {
        void onDelete(AttachmentUploadInfo uploadInfo);

        void onPreview(AttachmentUploadInfo uploadInfo, ArrayList<AttachmentUploadInfo> uploadInfoList);

        void onReUpload(AttachmentUploadInfo uploadInfo);

        void showWayDialog();
    }
}
