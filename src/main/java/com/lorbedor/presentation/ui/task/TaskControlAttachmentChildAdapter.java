/*
 * RecyclerView adapter over a list of AttachmentUploadInfo. getItemViewType sorts each file into
 * video, picture or other, and onCreateViewHolder gives pictures and videos the thumbnail holder,
 * with a flag for video, and other files the file holder. onBindViewHolder binds each item and
 * wires a tap to preview(). setUploadInfos replaces the list and redraws, while setTaskName only
 * stores the name passed on to the media preview.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.module.FileUploadModule;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlAttachmentFileViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlAttachmentImageViewHolder;
import com.mylibs.utils.FileUtil;

import java.util.ArrayList;

/**
 * The files of one attachment field in a row: pictures and videos as thumbnails, other files as
 * badges. A tap previews the file, or the pictures from the tapped one.
 */
public class TaskControlAttachmentChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FILE = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private ArrayList<AttachmentUploadInfo> mUploadInfos;
    private final Context mContext;
    private final String mEntityId;
    private String mTaskName;
    private int mParentPosition;

    public TaskControlAttachmentChildAdapter(ArrayList<AttachmentUploadInfo> uploadInfos, Context context, String entityId, int typeFrom,
                                             TaskControlAdapter.UpLoadEditAction upLoadEditAction, int parentPosition) {
        // A null list becomes an empty one, so getItemCount and the position lookups never touch
        // null.
        mUploadInfos = uploadInfos == null ? new ArrayList<AttachmentUploadInfo>() : uploadInfos;
        mContext = context;
        mEntityId = entityId;
        mParentPosition = parentPosition;
    }

    public void setTaskName(String taskName) {
        mTaskName = taskName;
    }

    public void setParentPosition(int parentPosition) {
        mParentPosition = parentPosition;
    }

    public void setUploadInfos(ArrayList<AttachmentUploadInfo> uploadInfos) {
        mUploadInfos = uploadInfos == null ? new ArrayList<AttachmentUploadInfo>() : uploadInfos;
        notifyDataSetChanged();
    }

    private static boolean isMedia(AttachmentUploadInfo info) {
        return info.isPic || FileUploadModule.isImage(info.ext) || FileUtil.isVideo(info.getFileName());
    }

    @Override
    public int getItemViewType(int position) {
        // The video test comes first because isMedia is also true for videos; a file that is
        // neither video nor media falls to TYPE_FILE.
        return FileUtil.isVideo(mUploadInfos.get(position).getFileName()) ? TYPE_VIDEO : isMedia(mUploadInfos.get(position)) ? TYPE_IMAGE : TYPE_FILE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType != TYPE_FILE) {
            return new TaskControlAttachmentImageViewHolder(inflater, parent, viewType == TYPE_VIDEO);
        }
        return new TaskControlAttachmentFileViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AttachmentUploadInfo info = mUploadInfos.get(position);
        if (holder instanceof TaskControlAttachmentImageViewHolder) {
            boolean video = FileUtil.isVideo(info.getFileName());
            // A picture without a thumbnail uses its original path. The value is written into the
            // shared info object, so it stays for later binds and for the preview list.
            if (info.thumbnailFullPath == null && !video) {
                info.thumbnailFullPath = info.originalFileFullPath;
            }
            ((TaskControlAttachmentImageViewHolder) holder).bind(info, !video);
        } else {
            ((TaskControlAttachmentFileViewHolder) holder).bind(info);
        }
        // The adapter position is read at tap time, so items moved or removed after binding still
        // map to the right entry.
        holder.itemView.setOnClickListener(v -> preview(holder.getAdapterPosition()));
    }

    private void preview(int position) {
        // NO_POSITION comes from a holder that is no longer in the adapter, for example during
        // removal, and the tap is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        AttachmentUploadInfo info = mUploadInfos.get(position);
        if (isMedia(info)) {
            ArrayList<AttachmentUploadInfo> media = new ArrayList<>();
            for (AttachmentUploadInfo i : mUploadInfos) {
                if (isMedia(i)) {
                    media.add(i);
                }
            }
            // The preview gets only the media items and the tapped one's index among them; for
            // example, [file, picture A, picture B] with B tapped gives [A, B] and index 1.
            PreviewUtil.previewNormalExtendsidImages(mContext, media, media.indexOf(info), 0, mEntityId, mTaskName, null);
        } else {
            // Other files open the single-file preview with just their path and name.
            TaskpreviewImagesModel file = new TaskpreviewImagesModel();
            file.original_file_full_path = info.originalFileFullPath;
            file.file_name = info.getFileName();
            PreviewUtil.previewFile(mContext, file);
        }
    }

    @Override
    public int getItemCount() {
        return mUploadInfos.size();
    }
}
