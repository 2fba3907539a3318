/*
 * Shows an attachment field's files as a multiple-choice list and leaves the upload work to
 * IAttachmentUploadPresenter, which reports back through the view methods. The launch arguments
 * fill the @Arg fields. setView hands the presenter the control and the stored list, and initData
 * then wraps each handed-over path in an AttachmentUploadInfo, adds it, and starts doUpload. Every
 * updateView call replaces mFiles with the presenter's list, and the row click listener indexes
 * into that same list, so row positions and entries stay aligned. This class calls finish only in
 * doExit, right after posting the result event.
 */
package com.lorbedor.presentation.ui.reactnative;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.component.DaggerReactNativeComponent;
import com.lorbedor.presentation.ui.reactnative.event.AttachmentUploadEvent;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;
import com.lorbedor.presentation.ui.reactnative.view.IAttachmentUploadView;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetUploading;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The files of an attachment field: the stored ones and the ones handed over (pictures and videos
 * in selectImageFiles, a file in localPath), which start uploading at once, each with its state.
 * A tap ticks a file (a failed one is uploaded again); "Delete selected" drops the ticked ones;
 * "Done" or back gives the field its files (AttachmentUploadEvent) while uploads go on.
 */
@RequireBundler
public class AttachmentUploadActivity extends BaseActivityV2 implements IAttachmentUploadView {
    /**
     * Together with mOnlyPreview, decides whether menu_attachment_upload is inflated.
     */
    @Arg
    boolean mCanEdit;
    @Arg
    boolean mOnlyPreview;
    @Arg
    @Required(false)
    ArrayList<AttachmentUploadInfo> mUploadedList;
    @Arg
    @Required(false)
    String mControlId;
    /**
     * Left at 0 when the launcher did not set it; getType returns it as is.
     */
    @Arg
    @Required(false)
    int mType;
    @Arg
    @Required(false)
    Class<?> mClass;
    @Arg
    @Required(false)
    String mTaskId;
    @Arg
    @Required(false)
    boolean mIsTaskUpload;
    @Arg
    @Required(false)
    WorksheetTemplateControl mControl;
    @Arg
    @Required(false)
    ArrayList<ImageFile> selectImageFiles;
    @Arg
    @Required(false)
    String localPath;

    @Inject
    IAttachmentUploadPresenter mPresenter;

    private ListView mListView;
    /**
     * The list the rows were last built from. Each updateView call replaces it, so a tap at
     * position n acts on the presenter's n-th attachment.
     */
    private List<AttachmentUploadInfo> mFiles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attachment_upload;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerReactNativeComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(mControl != null ? mControl.mControlName : getString(R.string.attachment_upload_title));
        mListView = findViewById(R.id.list_view);
        // A tap on a row with status 3, the one rendered with the attachment_failed text, asks for
        // a new upload and leaves its tick alone. Any other tap flips selected. Either way the
        // list is redrawn from mFiles.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            AttachmentUploadInfo info = mFiles.get(position);
            if (info.status == 3) {
                mPresenter.reUploadAttachment(info);
            } else {
                info.selected = !info.selected;
            }
            updateView(mFiles);
        });
        mPresenter.setControl(mControl);
        mPresenter.init(mUploadedList, mControlId, null);
    }

    @Override
    protected void initData() {
        // Each picked picture or video keeps its duration, and the local file, if any, is added
        // after them. doUpload runs once even when nothing was added.
        if (selectImageFiles != null) {
            for (ImageFile file : selectImageFiles) {
                AttachmentUploadInfo info = new AttachmentUploadInfo(file.path);
                info.duration = file.duration;
                mPresenter.addAttachment(info);
            }
        }
        if (localPath != null) {
            mPresenter.addAttachment(new AttachmentUploadInfo(localPath));
        }
        mPresenter.doUpload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when editing is allowed and the screen is not preview-only. A
        // read-only screen therefore gets no items from menu_attachment_upload.
        if (mCanEdit && !mOnlyPreview) {
            getMenuInflater().inflate(R.menu.menu_attachment_upload, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            mPresenter.deleteSelected();
            return true;
        }
        if (item.getItemId() == R.id.action_confirm) {
            mPresenter.updateControlValue();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does not call super, so back does not close the screen by itself; it runs the same step as
     * the confirm item.
     */
    @Override
    public void onBackPressed() {
        mPresenter.updateControlValue();
    }

    @Override
    public void doExit() {
        // The event is posted before finish. It carries the presenter's uploaded attachments and
        // kc files, together with mClass and mTaskId as given at launch.
        MDEventBus.getBus().post(new AttachmentUploadEvent(mPresenter.getUploadedAttachments(), mPresenter.getUpLoadKcFiles(), mClass, mTaskId));
        finish();
    }

    @Override
    public void postUploading() {
        MDEventBus.getBus().post(new EventUpdateWorkSheetUploading(mTaskId, mControlId));
    }

    @Override
    public boolean mIsTaskUpload() {
        return mIsTaskUpload;
    }

    @Override
    public boolean mIsTaskAttachment() {
        return !mIsTaskUpload;
    }

    @Override
    public String getTaskID() {
        return mTaskId;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public String getControlId() {
        return mControlId;
    }

    @Override
    public void updateView(List<AttachmentUploadInfo> attachments) {
        mFiles = attachments;
        List<String> rows = new ArrayList<>();
        for (AttachmentUploadInfo info : attachments) {
            String name = info.getFileName();
            // Status 3 shows the failed text, 0 and 2 show the uploading text with getPercent(),
            // and any other status shows the bare file name.
            rows.add(info.status == 3 ? getString(R.string.attachment_failed, name)
                    : info.status == 2 || info.status == 0 ? getString(R.string.attachment_uploading, name, info.getPercent()) : name);
        }
        // A fresh adapter is set on every call, so right after it the ticks are put back row by
        // row from each attachment's selected flag.
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        for (int i = 0; i < attachments.size(); i++) {
            mListView.setItemChecked(i, attachments.get(i).selected);
        }
    }
}
