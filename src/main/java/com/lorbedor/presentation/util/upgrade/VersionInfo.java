/*
 * Holds the result of an update check. It is Parcelable so that ForceUpdateActivityBundler can put
 * it into an Intent and the activity can read it back.
 */
package com.lorbedor.presentation.util.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of an update check.
 */
public class VersionInfo implements Parcelable {
    public boolean hasNewVersion;
    public boolean forceUpdate;
    public int versionCode;
    public String versionName;
    public String log;
    public String fileUrl;

    public VersionInfo() {
    }

    protected VersionInfo(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Changing one side
        // without the other mixes up the values.
        hasNewVersion = in.readByte() != 0;
        forceUpdate = in.readByte() != 0;
        versionCode = in.readInt();
        versionName = in.readString();
        log = in.readString();
        fileUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as VersionInfo(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (hasNewVersion ? 1 : 0));
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(log);
        dest.writeString(fileUrl);
    }

    /**
     * Bundle.getParcelable uses this CREATOR to rebuild the object from the parcel.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
