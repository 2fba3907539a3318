package com.lorbedor.presentation.ui.reactnative.event;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.List;

/**
 * The attachments left on the upload screen: uploaded files and knowledge-base files, for the
 * screen class and id that opened it.
 */
public class AttachmentUploadEvent {
    public List<AttachmentUploadInfo> mUploadInfos;
    public List<AttachmentUploadInfo> mUpLoadKcFiles;
    public Class<?> mClass;
    public String mId;

    public AttachmentUploadEvent(List<AttachmentUploadInfo> uploadInfos, List<AttachmentUploadInfo> upLoadKcFiles, Class<?> clazz, String id) {
        mUploadInfos = uploadInfos;
        mUpLoadKcFiles = upLoadKcFiles;
        mClass = clazz;
        mId = id;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
