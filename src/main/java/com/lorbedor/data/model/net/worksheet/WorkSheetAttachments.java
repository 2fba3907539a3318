package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded file of an attachment control, as a row's changes send it to the server.
 */
public class WorkSheetAttachments implements Parcelable {

    /**
     * Id of a file saved before; with it the file counts as edited (isEdit).
     */
    public String fileID;

    public long fileSize;

    public String serverName;

    public String filePath;

    public String fileName;

    public String originalFileName;

    /**
     * With its leading dot.
     */
    public String fileExt;

    public String key;

    /**
     * The name the file was chosen under (originalFileName may be taken from its key).
     */
    public String oldOriginalFileName;

    public boolean isEdit;

    public WorkSheetAttachments() {
    }

    protected WorkSheetAttachments(Parcel in) {
        this.fileID = in.readString();
        this.fileSize = in.readLong();
        this.serverName = in.readString();
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.originalFileName = in.readString();
        this.fileExt = in.readString();
        this.key = in.readString();
        this.oldOriginalFileName = in.readString();
        this.isEdit = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileID);
        dest.writeLong(this.fileSize);
        dest.writeString(this.serverName);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeString(this.originalFileName);
        dest.writeString(this.fileExt);
        dest.writeString(this.key);
        dest.writeString(this.oldOriginalFileName);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
    }

    public static final Creator<WorkSheetAttachments> CREATOR = new Creator<WorkSheetAttachments>() {
        @Override
        public WorkSheetAttachments createFromParcel(Parcel source) {
            return new WorkSheetAttachments(source);
        }

        @Override
        public WorkSheetAttachments[] newArray(int size) {
            return new WorkSheetAttachments[size];
        }
    };
}
