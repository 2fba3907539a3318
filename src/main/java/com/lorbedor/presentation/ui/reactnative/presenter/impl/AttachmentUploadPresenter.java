package com.lorbedor.presentation.ui.reactnative.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;
import com.lorbedor.presentation.ui.reactnative.view.IAttachmentUploadView;
import com.lorbedor.presentation.util.audio.Compressor;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the attachment upload screen. That screen does not exist yet, so this class holds
 * only what its Dagger module line needs (the TaskViewData it is built from) and what the screen
 * would set on it (compressor, control); every list and upload call says plainly that it is not
 * written yet rather than doing nothing.
 */
public class AttachmentUploadPresenter<T extends IAttachmentUploadView> extends BasePresenter<T> implements IAttachmentUploadPresenter {
    private final TaskViewData mTaskViewData;
    private Compressor mCompressor;
    private WorksheetTemplateControl mControl;

    public AttachmentUploadPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    @Override
    public void setComprosser(Compressor compressor) {
        mCompressor = compressor;
    }

    @Override
    public void setControl(WorksheetTemplateControl control) {
        mControl = control;
    }

    @Override
    public void init(ArrayList<AttachmentUploadInfo> infoList, String controlId, String projectId) {
        throw notWritten("init");
    }

    @Override
    public void addAttachment(AttachmentUploadInfo attachmentUploadInfo) {
        throw notWritten("addAttachment");
    }

    @Override
    public void addKcListFile(PostDocFromKnowledge file) {
        throw notWritten("addKcListFile");
    }

    @Override
    public void addKcListFiles(ArrayList<PostDocFromKnowledge> files) {
        throw notWritten("addKcListFiles");
    }

    @Override
    public void updateView() {
        throw notWritten("updateView");
    }

    @Override
    public void addAttachments(ArrayList<AttachmentUploadInfo> uploadInfos) {
        throw notWritten("addAttachments");
    }

    @Override
    public void removeAttachment(AttachmentUploadInfo data) {
        throw notWritten("removeAttachment");
    }

    @Override
    public void reUploadAttachment(AttachmentUploadInfo data) {
        throw notWritten("reUploadAttachment");
    }

    @Override
    public List<AttachmentUploadInfo> getData() {
        throw notWritten("getData");
    }

    @Override
    public boolean isUploading() {
        throw notWritten("isUploading");
    }

    @Override
    public List<AttachmentUploadInfo> getUpLoadKcFiles() {
        throw notWritten("getUpLoadKcFiles");
    }

    @Override
    public TaskpreviewImagesModel uploadInfo2File(AttachmentUploadInfo attachmentUploadInfo) {
        throw notWritten("uploadInfo2File");
    }

    @Override
    public void doUpload() {
        throw notWritten("doUpload");
    }

    @Override
    public List<AttachmentUploadInfo> getUploadedAttachments() {
        throw notWritten("getUploadedAttachments");
    }

    @Override
    public List<AttachmentUploadInfo> getUploadImages() {
        throw notWritten("getUploadImages");
    }

    @Override
    public void setUploadWorksheetInfo(ArrayList<AttachmentUploadInfo> uploadInfos) {
        throw notWritten("setUploadWorksheetInfo");
    }

    @Override
    public void updateControlValue() {
        throw notWritten("updateControlValue");
    }

    @Override
    public void updateTaskAttachments() {
        throw notWritten("updateTaskAttachments");
    }

    @Override
    public int getSelectedNum() {
        throw notWritten("getSelectedNum");
    }

    @Override
    public ArrayList<AttachmentUploadInfo> getUploadInfos() {
        throw notWritten("getUploadInfos");
    }

    @Override
    public void deleteSelected() {
        throw notWritten("deleteSelected");
    }

    @Override
    public void clearSelected() {
        throw notWritten("clearSelected");
    }

    private static UnsupportedOperationException notWritten(String method) {
        return new UnsupportedOperationException("AttachmentUploadPresenter." + method + " is not written yet");
    }
}
