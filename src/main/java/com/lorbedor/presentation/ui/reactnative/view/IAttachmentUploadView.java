/*
 * View side of the attachment upload screen: exits, shows upload progress, reports the task id,
 * type and control id, and renders the attachment list.
 */
package com.lorbedor.presentation.ui.reactnative.view;

import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.List;

public interface IAttachmentUploadView extends IBaseView {

    void doExit();

    void postUploading();

    boolean mIsTaskUpload();

    boolean mIsTaskAttachment();

    String getTaskID();

    int getType();

    String getControlId();

    void updateView(List<AttachmentUploadInfo> attachments);
}
