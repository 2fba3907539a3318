package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

/**
 * A signature was drawn for control mControlId: its picture (not uploaded yet), for the screen
 * whose event bus id is mId.
 */
public class EventWorkSheetSignatureEnd {
    public String mId;
    public String mControlId;
    public AttachmentUploadInfo mImage;

    public EventWorkSheetSignatureEnd(String id, String controlId, AttachmentUploadInfo image) {
        mId = id;
        mControlId = controlId;
        mImage = image;
    }
}
