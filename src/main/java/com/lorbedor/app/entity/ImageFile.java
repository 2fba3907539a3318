/*
 * Describes one picked or taken media file to upload and carries it between components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them (path, isVideo, duration, isOriginFile), so a field added to one must be added at the same
 * place in the other.
 */
package com.lorbedor.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A picture or video picked or taken on the device, to be uploaded.
 */
public class ImageFile implements Parcelable {

    public String path;

    /**
     * A video, and its length.
     */
    public boolean isVideo;

    public long duration;

    /**
     * Uploaded as it is, not compressed first.
     */
    public boolean isOriginFile;

    /**
     * Only the path is set; isVideo and isOriginFile stay false and duration stays 0.
     */
    public ImageFile(File file) {
        this.path = file.getAbsolutePath();
    }

    /**
     * isOriginFile stays false until the caller sets it.
     */
    public ImageFile(String path, long duration, boolean isVideo) {
        this.path = path;
        this.duration = duration;
        this.isVideo = isVideo;
    }

    protected ImageFile(Parcel in) {
        this.path = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        this.isVideo = in.readByte() != 0;
        this.duration = in.readLong();
        this.isOriginFile = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeByte(this.isOriginFile ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel source) {
            return new ImageFile(source);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
