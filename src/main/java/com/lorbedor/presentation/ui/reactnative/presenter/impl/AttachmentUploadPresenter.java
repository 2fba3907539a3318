/*
 * Added files are kept in mUploadInfos and knowledge-base files in mKcFiles. Each change ends in
 * updateView, which passes the view a new merged list from getData. Uploads run one at a time:
 * doUpload marks the first waiting file as mUploading, and when the stream ends, with or without
 * an error, next clears that mark and calls doUpload again, so the queue drains by itself. Each
 * step is posted on the app event bus. updateControlValue writes the merged list as JSON into the
 * copied control and closes the screen.
 */
package com.lorbedor.presentation.ui.reactnative.presenter.impl;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.module.FileUploadModule;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;
import com.lorbedor.presentation.ui.reactnative.view.IAttachmentUploadView;
import com.lorbedor.presentation.ui.worksheet.event.EventUploadWorksheetFileResult;
import com.lorbedor.presentation.util.audio.Compressor;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.mylibs.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Subscriber;

/**
 * The files of one attachment field on the upload screen: the field's stored files, the files
 * added (uploaded one at a time to the server's file store, status 0 waiting, 2 uploading, 1 done,
 * 3 failed, each step told to the record detail), removal and the ticked selection.
 */
public class AttachmentUploadPresenter<T extends IAttachmentUploadView> extends BasePresenter<T> implements IAttachmentUploadPresenter {
    private final TaskViewData mTaskViewData;
    private Compressor mCompressor;
    private WorksheetTemplateControl mControl;
    private String mControlId;
    private final ArrayList<AttachmentUploadInfo> mUploadInfos = new ArrayList<>();
    private final ArrayList<AttachmentUploadInfo> mKcFiles = new ArrayList<>();
    /**
     * This is the file whose upload is running, or null. While it is set, doUpload starts nothing,
     * so at most one upload runs at a time.
     */
    private AttachmentUploadInfo mUploading;

    public AttachmentUploadPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    @Override
    public void setComprosser(Compressor compressor) {
        mCompressor = compressor;
    }

    @Override
    public void setControl(WorksheetTemplateControl control) {
        // A copy, as a parcelled extra is: the record detail compares its control's value with the files it takes.
        mControl = control == null ? null : control.clone();
    }

    @Override
    public void init(ArrayList<AttachmentUploadInfo> infoList, String controlId, String projectId) {
        mControlId = controlId;
        if (infoList != null) {
            // Files are split by isKnowledge and appended to whatever the lists already hold. A
            // null list only refreshes the view.
            for (AttachmentUploadInfo info : infoList) {
                (info.isKnowledge ? mKcFiles : mUploadInfos).add(info);
            }
        }
        updateView();
    }

    @Override
    public void addAttachment(AttachmentUploadInfo info) {
        info.controlId = mControlId;
        // Status 0 queues the file, but nothing starts here. The file waits until doUpload is next
        // called.
        info.status = 0;
        info.uploadUUID = UUID.randomUUID().toString();
        info.isPic = FileUploadModule.isImage(info.ext);
        info.uploadTime = System.currentTimeMillis();
        mUploadInfos.add(info);
        updateView();
    }

    @Override
    public void addKcListFile(PostDocFromKnowledge file) {
        AttachmentUploadInfo info = new AttachmentUploadInfo();
        info.nodeId = file.nodeId;
        info.originalFileName = FileUtil.getFileNameWithoutExtension(file.nodeName);
        info.ext = FileUtil.getFileExt(file.nodeName);
        info.isKnowledge = true;
        // Knowledge-base files count as done at once and go only into mKcFiles, which doUpload
        // never scans, so no upload is made for them.
        info.status = 1;
        mKcFiles.add(info);
        updateView();
    }

    @Override
    public void addKcListFiles(ArrayList<PostDocFromKnowledge> files) {
        for (PostDocFromKnowledge file : files) {
            addKcListFile(file);
        }
    }

    @Override
    public void updateView() {
        mView.updateView(getData());
    }

    @Override
    public void addAttachments(ArrayList<AttachmentUploadInfo> uploadInfos) {
        for (AttachmentUploadInfo info : uploadInfos) {
            addAttachment(info);
        }
    }

    /** A file being uploaded is dropped; its upload stops at its next chunk. */
    @Override
    public void removeAttachment(AttachmentUploadInfo data) {
        // Removing the file from mUploadInfos is what makes the cancel check in doUpload return
        // true. Both lists are tried because either one may hold the file.
        mUploadInfos.remove(data);
        mKcFiles.remove(data);
        updateView();
    }

    @Override
    public void reUploadAttachment(AttachmentUploadInfo data) {
        // If another file is uploading, doUpload returns at once, and this file is reached later
        // by the chain of next calls in list order.
        data.status = 0;
        data.percent = 0;
        doUpload();
    }

    @Override
    public List<AttachmentUploadInfo> getData() {
        // Returns a new list each call, with added files first: uploads [a, b] and knowledge files
        // [k] give [a, b, k]. Changing the returned list leaves the presenter's lists untouched.
        List<AttachmentUploadInfo> all = new ArrayList<>(mUploadInfos);
        all.addAll(mKcFiles);
        return all;
    }

    @Override
    public boolean isUploading() {
        return mUploading != null;
    }

    @Override
    public List<AttachmentUploadInfo> getUpLoadKcFiles() {
        // Returns the live list, not a copy, so a caller's changes alter what getData and
        // updateControlValue see.
        return mKcFiles;
    }

    @Override
    public TaskpreviewImagesModel uploadInfo2File(AttachmentUploadInfo info) {
        TaskpreviewImagesModel file = new TaskpreviewImagesModel();
        file.file_name = info.getFileName();
        file.original_file_name = info.originalFileName;
        file.original_file_full_path = info.originalFileFullPath;
        file.thumbnail_full_path = info.thumbnailFullPath;
        file.file_id = info.key;
        file.file_size = info.size;
        // 1 marks a picture and 4 marks any other file. The server key serves as file_id.
        file.file_type = info.isPic ? 1 : 4;
        file.is_knowledge = info.isKnowledge;
        file.node_id = info.nodeId;
        return file;
    }

    /**
     * Uploads the next waiting file, unless one is uploading; each chunk and the end are posted
     * to the record detail.
     */
    @Override
    public void doUpload() {
        if (mUploading != null) {
            return;
        }
        // Takes the first waiting file in list order. Done (1) and failed (3) files are skipped
        // until reUploadAttachment sets them back to 0.
        for (AttachmentUploadInfo info : mUploadInfos) {
            if (info.status == 0) {
                mUploading = info;
                break;
            }
        }
        if (mUploading == null) {
            return;
        }
        final AttachmentUploadInfo info = mUploading;
        info.status = 2;
        mView.postUploading();
        // The lambda is polled for cancelling. It turns true once the file leaves mUploadInfos,
        // for example through removeAttachment, deleteSelected or setUploadWorksheetInfo. info is
        // a final local, so the lambda and the subscriber keep this file even after mUploading
        // changes.
        util().qiNiuUploadManage().upload(info, () -> !mUploadInfos.contains(info))
                .compose(RxUtil.<QiNiuUploadResult>applyAsySchedulers())
                .subscribe(new Subscriber<QiNiuUploadResult>() {
                    @Override
                    public void onNext(QiNiuUploadResult result) {
                        info.setPercent(result.percent);
                        progress(result.percent);
                    }

                    @Override
                    public void onCompleted() {
                        // Reaching the end of the stream is not success by itself: info.result
                        // chooses done (1) or failed (3).
                        info.status = info.result ? 1 : 3;
                        next();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error fails only this file. next still moves on to the following
                        // waiting file.
                        info.status = 3;
                        next();
                    }
                });
    }

    private void next() {
        // mUploading is cleared before doUpload, which would otherwise return at once and stall
        // the queue. progress(1) first posts that this file has finished.
        mUploading = null;
        progress(1);
        doUpload();
    }

    private void progress(double percent) {
        // Counts finished files in mUploadInfos only. For example, statuses [1, 2, 0, 1] give 2.
        // Knowledge-base files are neither counted nor posted.
        int complete = 0;
        for (AttachmentUploadInfo info : mUploadInfos) {
            if (info.status == 1) {
                complete++;
            }
        }
        // The posted list is a new ArrayList, so later adds and removes here do not reach
        // subscribers. The file objects themselves are still shared.
        MDEventBus.getBus().post(new EventUploadWorksheetFileResult(mView.getTaskID(), mControlId, new ArrayList<>(mUploadInfos), complete, percent, false));
        updateView();
    }

    @Override
    public List<AttachmentUploadInfo> getUploadedAttachments() {
        // Includes files that are still waiting, uploading or failed, not only finished ones.
        // getUploadInfos returns this same live list.
        return mUploadInfos;
    }

    @Override
    public List<AttachmentUploadInfo> getUploadImages() {
        List<AttachmentUploadInfo> images = new ArrayList<>();
        for (AttachmentUploadInfo info : mUploadInfos) {
            if (info.isPic) {
                images.add(info);
            }
        }
        return images;
    }

    @Override
    public void setUploadWorksheetInfo(ArrayList<AttachmentUploadInfo> uploadInfos) {
        mUploadInfos.clear();
        mUploadInfos.addAll(uploadInfos);
        updateView();
    }

    /** The field takes the files now on the screen as its value; the screen then closes. */
    @Override
    public void updateControlValue() {
        // With no control, nothing is written, but the screen still closes.
        if (mControl != null) {
            mControl.value = new Gson().toJson(getData());
        }
        mView.doExit();
    }

    @Override
    public void updateTaskAttachments() {
        updateControlValue();
    }

    @Override
    public int getSelectedNum() {
        int num = 0;
        // selected is transient, and Gson skips transient fields, so ticks never reach the JSON
        // value.
        for (AttachmentUploadInfo info : getData()) {
            if (info.selected) {
                num++;
            }
        }
        return num;
    }

    @Override
    public ArrayList<AttachmentUploadInfo> getUploadInfos() {
        return mUploadInfos;
    }

    @Override
    public void deleteSelected() {
        // Loops over the copy from getData, so removing from the real lists inside the loop cannot
        // throw ConcurrentModificationException.
        for (AttachmentUploadInfo info : getData()) {
            if (info.selected) {
                mUploadInfos.remove(info);
                mKcFiles.remove(info);
            }
        }
        updateView();
    }

    @Override
    public void clearSelected() {
        for (AttachmentUploadInfo info : getData()) {
            info.selected = false;
        }
        updateView();
    }
}
