/*
 * Describes which features and edition a company's license has, and the same object serves three
 * paths: Gson fills it from JSON by the SerializedName keys, DBFlow stores it in the
 * LicenseVersion table keyed by id, and Parcelable carries it between Android components. The id
 * starts as a random UUID, so a new instance has a primary key before it is saved, until JSON or a
 * parcel replaces it.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.UUID;

@Table(database = WSDatabase.class)
public class LicenseVersion extends BaseModel implements Parcelable {

    /**
     * Retention SOURCE means the constants only guide lint checks; any int can still be stored in
     * versionType at run time.
     */
    @IntDef(flag = true, value = {VersionType.None,
            VersionType.Team,
            VersionType.Enterprise,
            VersionType.Ultimate})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VersionType {
        // Matches the default int value, so a versionType never set or absent from JSON reads as
        // None.
        int None = 0;
        //普通版
        int Team = 1;
        //企业版
        int Enterprise = 2;
        //旗舰版
        int Ultimate = 3;
    }

    /**
     * Gson runs the no-argument constructor, so JSON without "id" keeps the random UUID and JSON
     * with it overwrites it.
     */
    @PrimaryKey
    @SerializedName("id")
    @Column
    public String id = UUID.randomUUID().toString();
    @SerializedName("Name")
    @Column
    public boolean name;
    @SerializedName("IsHaveMain")
    @Column
    public boolean isHaveMain;
    @SerializedName("IsHaveApproval")
    @Column
    public boolean isHaveApproval;
    @SerializedName("IsHaveAttendance")
    @Column
    public boolean isHaveAttendance;
    //企业版本类型
    @SerializedName("VersionType")
    @Column
    public
    @VersionType
    int versionType;

    public LicenseVersion() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: id, then the four flags,
     * one byte each, then versionType.
     */
    protected LicenseVersion(Parcel in) {
        this.id = in.readString();
        // Each flag travels as one byte, and any nonzero byte reads back as true.
        this.name = in.readByte() != 0;
        this.isHaveMain = in.readByte() != 0;
        this.isHaveApproval = in.readByte() != 0;
        this.isHaveAttendance = in.readByte() != 0;
        this.versionType = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays from a parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<LicenseVersion> CREATOR = new Creator<LicenseVersion>() {
        @Override
        public LicenseVersion createFromParcel(Parcel source) {
            return new LicenseVersion(source);
        }

        @Override
        public LicenseVersion[] newArray(int size) {
            return new LicenseVersion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; changing one side alone shifts every
        // later field.
        dest.writeString(this.id);
        dest.writeByte(this.name ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHaveMain ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHaveApproval ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHaveAttendance ? (byte) 1 : (byte) 0);
        dest.writeInt(this.versionType);
    }
}
