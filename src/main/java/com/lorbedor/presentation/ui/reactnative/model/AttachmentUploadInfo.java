package com.lorbedor.presentation.ui.reactnative.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mylibs.utils.FileUtil;

import java.io.File;

/**
 * One attachment on the upload screen, with its upload state.
 */
public class AttachmentUploadInfo implements Parcelable {

    public boolean isPic;

    public String originalFileFullPath;

    public String thumbnailFullPath;

    public String largeThumbnailFullPath;

    /**
     * A video's preview picture.
     */
    public String thumbnailPath;

    /**
     * The control the attachment belongs to.
     */
    public String controlId;

    /**
     * Name without extension, and the extension (with or without its dot).
     */
    public String originalFileName;

    public String ext;

    /**
     * Where the uploaded file lies: the server's address, its key there, its path and stored
     * name.
     */
    public String server;

    public String key;

    public String filePath;

    public String filename;

    /**
     * Id of a file that was saved before (empty for a new one).
     */
    public String fileID;

    /**
     * Id of the running upload, to match progress reports.
     */
    public String uploadUUID;

    /**
     * A file of the knowledge base: its node, its preview address and whether it may be
     * downloaded.
     */
    public boolean isKnowledge;

    public String nodeId;

    public String viewUrl;

    public boolean allowDown;

    public boolean isEdit;

    /**
     * 1 uploaded, 2 uploading, 3 failed, 4 cancelled.
     */
    public int status;

    /**
     * The upload succeeded.
     */
    public boolean result;

    /**
     * Upload progress, 0 to 1.
     */
    public double percent;

    /**
     * When the upload started (ms), 0 before.
     */
    public long uploadTime;

    /**
     * Bytes.
     */
    public long size;

    public boolean isDelete;

    public int fileType;

    public int uploadType;

    public String originLinkUrl;

    public String shortLinkUrl;

    public boolean allowView;

    public String thumbnailName;

    public String largeThumbnailName;

    public String largeThumbnailPath;

    /** Seconds of a video. */
    public double duration;

    public boolean allowEdit;

    /** Ticked on the upload screen (not stored). */
    public transient boolean selected;

    public AttachmentUploadInfo() {
    }

    /** A file at the given path, named, typed and sized by it. */
    public AttachmentUploadInfo(String path) {
        originalFileFullPath = path;
        if (path != null) {
            originalFileName = FileUtil.getFileNameWithoutExtension(path.substring(path.lastIndexOf('/') + 1));
            ext = FileUtil.getFileExt(path);
            size = new File(path).length();
        }
    }

    /** The uploaded share as text, e.g. "45%". */
    public String getPercent() {
        return (int) (percent * 100) + "%";
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    /**
     * The file's name with its extension; the last part of its path when it has no name.
     */
    public String getFileName() {
        if (isEmpty(originalFileName)) {
            return originalFileFullPath == null ? "" : originalFileFullPath.substring(originalFileFullPath.lastIndexOf('/') + 1);
        }
        if (isEmpty(ext) || originalFileName.endsWith(ext)) {
            return originalFileName;
        }
        return originalFileName + (ext.startsWith(".") ? ext : "." + ext);
    }

    /**
     * True when this was read from JSON of another shape (the stored TaskpreviewImagesModel
     * list): it then has neither a local path, nor a key, nor a knowledge node.
     */
    public boolean isErrorData() {
        return isEmpty(originalFileFullPath) && isEmpty(key) && isEmpty(nodeId);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    protected AttachmentUploadInfo(Parcel in) {
        this.isPic = in.readByte() != 0;
        this.originalFileFullPath = in.readString();
        this.thumbnailFullPath = in.readString();
        this.largeThumbnailFullPath = in.readString();
        this.controlId = in.readString();
        this.originalFileName = in.readString();
        this.ext = in.readString();
        this.server = in.readString();
        this.key = in.readString();
        this.filePath = in.readString();
        this.filename = in.readString();
        this.fileID = in.readString();
        this.uploadUUID = in.readString();
        this.isKnowledge = in.readByte() != 0;
        this.nodeId = in.readString();
        this.viewUrl = in.readString();
        this.allowDown = in.readByte() != 0;
        this.isEdit = in.readByte() != 0;
        this.status = in.readInt();
        this.result = in.readByte() != 0;
        this.percent = in.readDouble();
        this.uploadTime = in.readLong();
        this.size = in.readLong();
        this.thumbnailPath = in.readString();
        this.isDelete = in.readByte() != 0;
        this.fileType = in.readInt();
        this.uploadType = in.readInt();
        this.originLinkUrl = in.readString();
        this.shortLinkUrl = in.readString();
        this.allowView = in.readByte() != 0;
        this.thumbnailName = in.readString();
        this.largeThumbnailName = in.readString();
        this.largeThumbnailPath = in.readString();
        this.duration = in.readDouble();
        this.allowEdit = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isPic ? (byte) 1 : (byte) 0);
        dest.writeString(this.originalFileFullPath);
        dest.writeString(this.thumbnailFullPath);
        dest.writeString(this.largeThumbnailFullPath);
        dest.writeString(this.controlId);
        dest.writeString(this.originalFileName);
        dest.writeString(this.ext);
        dest.writeString(this.server);
        dest.writeString(this.key);
        dest.writeString(this.filePath);
        dest.writeString(this.filename);
        dest.writeString(this.fileID);
        dest.writeString(this.uploadUUID);
        dest.writeByte(this.isKnowledge ? (byte) 1 : (byte) 0);
        dest.writeString(this.nodeId);
        dest.writeString(this.viewUrl);
        dest.writeByte(this.allowDown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.percent);
        dest.writeLong(this.uploadTime);
        dest.writeLong(this.size);
        dest.writeString(this.thumbnailPath);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fileType);
        dest.writeInt(this.uploadType);
        dest.writeString(this.originLinkUrl);
        dest.writeString(this.shortLinkUrl);
        dest.writeByte(this.allowView ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnailName);
        dest.writeString(this.largeThumbnailName);
        dest.writeString(this.largeThumbnailPath);
        dest.writeDouble(this.duration);
        dest.writeByte(this.allowEdit ? (byte) 1 : (byte) 0);
    }

    public static final Creator<AttachmentUploadInfo> CREATOR = new Creator<AttachmentUploadInfo>() {
        @Override
        public AttachmentUploadInfo createFromParcel(Parcel source) {
            return new AttachmentUploadInfo(source);
        }

        @Override
        public AttachmentUploadInfo[] newArray(int size) {
            return new AttachmentUploadInfo[size];
        }
    };
}
