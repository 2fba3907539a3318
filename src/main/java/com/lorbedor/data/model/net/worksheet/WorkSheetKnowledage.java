package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A knowledge-base file of an attachment control, as a row's changes send it to the server.
 */
public class WorkSheetKnowledage implements Parcelable {

    /**
     * The file is (to be) linked to the row.
     */
    public boolean isUpload;

    public boolean isEdit;

    /**
     * The knowledge node's id, both as the file and as what it refers to.
     */
    public String fileID;

    public String refId;

    public String originalFileName;

    /**
     * With its leading dot.
     */
    public String fileExt;

    public long fileSize;

    public boolean allowDown;

    public String viewUrl;

    public WorkSheetKnowledage() {
    }

    protected WorkSheetKnowledage(Parcel in) {
        this.isUpload = in.readByte() != 0;
        this.isEdit = in.readByte() != 0;
        this.fileID = in.readString();
        this.refId = in.readString();
        this.originalFileName = in.readString();
        this.fileExt = in.readString();
        this.fileSize = in.readLong();
        this.allowDown = in.readByte() != 0;
        this.viewUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isUpload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeString(this.fileID);
        dest.writeString(this.refId);
        dest.writeString(this.originalFileName);
        dest.writeString(this.fileExt);
        dest.writeLong(this.fileSize);
        dest.writeByte(this.allowDown ? (byte) 1 : (byte) 0);
        dest.writeString(this.viewUrl);
    }

    public static final Creator<WorkSheetKnowledage> CREATOR = new Creator<WorkSheetKnowledage>() {
        @Override
        public WorkSheetKnowledage createFromParcel(Parcel source) {
            return new WorkSheetKnowledage(source);
        }

        @Override
        public WorkSheetKnowledage[] newArray(int size) {
            return new WorkSheetKnowledage[size];
        }
    };
}
