package com.lorbedor.presentation.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.mylibs.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Opens files, pictures and knowledge nodes in the viewer apps of the device (ACTION_VIEW). The
 * keys that tie a preview to its record (type, sourceId, title, extendsId) have no use there.
 */
public class PreviewUtil {

    public static void previewFile(Context context, TaskpreviewImagesModel file) {
        view(context, file.original_file_full_path, mimeType(file.file_name));
    }

    /**
     * Opens a file of an attachment field (a row's cover that is no picture).
     */
    public static void previewFile(Context context, com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo file) {
        view(context, file.originalFileFullPath, mimeType(file.originalFileName));
    }

    public static void previewFile(Context context, IPreviewModel file) {
        view(context, file.getPreviewPath(), mimeType(file.getPreviewName()));
    }

    /**
     * Opens the picture at index of a comment's pictures.
     */
    public static void previewNormalImages(Context context, ArrayList<? extends IPreviewModel> list, int index, int type,
                                           String sourceId, String title) {
        view(context, list.get(index).getPreviewPath(), "image/*");
    }

    /**
     * Opens a knowledge-base folder by its share address.
     */
    public static void previewFolder(Context context, String shareUrl) {
        view(context, shareUrl, null);
    }

    /**
     * Opens the picture or video at index of the list.
     */
    public static void previewNormalExtendsidImages(Context context, ArrayList<AttachmentUploadInfo> list, int index, int type,
                                                    String sourceId, String title, String extendsId) {
        AttachmentUploadInfo info = list.get(index);
        view(context, info.originalFileFullPath, FileUtil.isVideo(info.getFileName()) ? "video/*" : "image/*");
    }

    /**
     * Opens the node's share address.
     */
    public static void previewNodeFrom(Context context, Node node, int type, String sourceId, String title) {
        view(context, node.share_url, null);
    }

    /** A local path goes through the file provider, anything else is read as a URL. */
    private static void view(Context context, String path, String mimeType) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = path.startsWith("/") ? AppOpenUtil.getUriFromFile(context, new File(path)) : Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppOpenUtil.open(context, intent);
    }

    private static String mimeType(String fileName) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getFileExtension(fileName).toLowerCase(Locale.US));
        return type == null ? "*/*" : type;
    }
}
