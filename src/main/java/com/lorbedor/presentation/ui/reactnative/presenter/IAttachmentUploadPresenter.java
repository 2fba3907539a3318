/*
 * Contract for the presenter behind the attachment upload screen. It holds a list of
 * AttachmentUploadInfo entries that can be added singly or in bulk, also from knowledge-base
 * documents. Entries can be removed, re-uploaded, selected and deleted, and can be queried as all,
 * uploaded, images or uploading. It also starts uploads and writes the results back to a worksheet
 * control or to task attachments.
 */
package com.lorbedor.presentation.ui.reactnative.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.audio.Compressor;

import java.util.ArrayList;
import java.util.List;

public interface IAttachmentUploadPresenter extends IPresenter {
    void init(ArrayList<AttachmentUploadInfo> infoList, String controlId, String projectId);

    void setComprosser(Compressor compressor);

    void addAttachment(AttachmentUploadInfo attachmentUploadInfo);

    void addKcListFile(PostDocFromKnowledge file);

    void addKcListFiles(ArrayList<PostDocFromKnowledge> files);

    void updateView();

    void addAttachments(ArrayList<AttachmentUploadInfo> uploadInfos);

    void removeAttachment(AttachmentUploadInfo data);

    void reUploadAttachment(AttachmentUploadInfo data);

    List<AttachmentUploadInfo> getData();

    boolean isUploading();

    List<AttachmentUploadInfo> getUpLoadKcFiles();

    /**
     * Converts one upload entry into the preview model used for task image previews.
     */
    TaskpreviewImagesModel uploadInfo2File(AttachmentUploadInfo attachmentUploadInfo);

    void doUpload();

    List<AttachmentUploadInfo> getUploadedAttachments();

    List<AttachmentUploadInfo> getUploadImages();

    void setUploadWorksheetInfo(ArrayList<AttachmentUploadInfo> uploadInfos);

    void updateControlValue();

    void setControl(WorksheetTemplateControl mControl);

    void updateTaskAttachments();

    int getSelectedNum();

    ArrayList<AttachmentUploadInfo> getUploadInfos();

    void deleteSelected();

    void clearSelected();
}
