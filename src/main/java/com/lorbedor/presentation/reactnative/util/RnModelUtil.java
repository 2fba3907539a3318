package com.lorbedor.presentation.reactnative.util;

import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.mylibs.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts attachments between the stored list form (TaskpreviewImagesModel, as the attachment
 * lists keep them) and the upload form (AttachmentUploadInfo).
 */
public class RnModelUtil {

    /**
     * Stored files as finished uploads: status 1, percent 1, result true, the server path being
     * the file's full path. The name loses its extension, which goes to ext. Null gives an empty
     * list.
     */
    public static ArrayList<AttachmentUploadInfo> rn2Java(List<TaskpreviewImagesModel> files) {
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
        if (files != null) {
            for (TaskpreviewImagesModel file : files) {
                AttachmentUploadInfo info = new AttachmentUploadInfo();
                info.status = 1;
                info.setPercent(1.0);
                info.result = true;
                info.server = file.original_file_full_path;
                info.originalFileFullPath = file.original_file_full_path;
                info.thumbnailFullPath = file.thumbnail_full_path;
                info.largeThumbnailFullPath = file.large_thumbnail_full_path;
                info.filePath = file.file_path;
                info.filename = FileUtil.getFileNameWithoutExtension(file.file_name);
                info.ext = FileUtil.getFileExt(file.file_name);
                info.originalFileName = file.original_file_name;
                info.key = file.file_id;
                info.size = file.file_size;
                info.isPic = file.file_type == 1;
                info.isKnowledge = file.is_knowledge;
                info.nodeId = file.node_id;
                info.allowDown = file.allow_down;
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * The upload as a stored file (the reverse of rn2Java), e.g. to preview it.
     */
    public static TaskpreviewImagesModel uploadInfo2File(AttachmentUploadInfo info) {
        TaskpreviewImagesModel file = new TaskpreviewImagesModel();
        file.file_type = info.isPic ? 1 : 0;
        file.original_file_full_path = info.originalFileFullPath;
        file.thumbnail_full_path = info.thumbnailFullPath;
        file.large_thumbnail_full_path = info.largeThumbnailFullPath;
        file.file_path = info.filePath;
        file.file_name = info.getFileName();
        file.original_file_name = info.originalFileName;
        file.file_id = info.key;
        file.file_size = info.size;
        file.is_knowledge = info.isKnowledge;
        file.node_id = info.nodeId;
        file.allow_down = info.allowDown;
        return file;
    }
}
