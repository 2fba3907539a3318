package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.base.BaseDbModel;
import com.mylibs.utils.DateUtil;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

import java.util.Date;

/**
 * A company the signed-in user belongs to, one row per (curUserId, companyId). Parcel state starts
 * with the fields of BaseDbModel, followed by the fields below in declaration order.
 */
@Table(database = WSDatabase.class)
public class Company extends BaseDbModel {

    @Column
    public String timestamp;
    @PrimaryKey
    @Column
    public String companyId;
    @Column
    public String companyName;
    @Column
    public int userNum;
    @Column
    public String lastDay;
    /** End of the company's licence, as the server sends it ("yyyy-MM-dd HH:mm"). */
    @Column
    public String expireDate;
    @Column
    public int companyStatus;
    @Column
    public String companyArea;
    @Column
    public int status;
    @Column
    public boolean isAdmin;
    @Column
    public String avatar;
    @Column
    public int sortKey;
    /** Stored as its id in the column license_version. */
    @ForeignKey(tableClass = LicenseVersion.class)
    public LicenseVersion mLicenseVersion;
    @Column
    public String contact_ts;

    /** Selection in a company list on screen; not a column. */
    public boolean isSelected;

    public Company() {
    }

    /**
     * The company can be used (e.g. an app installed into it) while its licence has not run out:
     * false only when expireDate reads as a date-time that is now or past. A company without a
     * readable expireDate counts as not expiring. companyStatus and status are not used: no code
     * of the program says what their values mean.
     */
    public boolean isEnabled() {
        Date end = DateUtil.getDateFromAPI(expireDate);
        return end == null || end.after(new Date());
    }

    protected Company(Parcel in) {
        super(in);
        this.timestamp = in.readString();
        this.companyId = in.readString();
        this.companyName = in.readString();
        this.userNum = in.readInt();
        this.lastDay = in.readString();
        this.expireDate = in.readString();
        this.companyStatus = in.readInt();
        this.companyArea = in.readString();
        this.status = in.readInt();
        this.isAdmin = in.readByte() != 0;
        this.avatar = in.readString();
        this.sortKey = in.readInt();
        this.mLicenseVersion = in.readParcelable(LicenseVersion.class.getClassLoader());
        this.contact_ts = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel source) {
            return new Company(source);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.timestamp);
        dest.writeString(this.companyId);
        dest.writeString(this.companyName);
        dest.writeInt(this.userNum);
        dest.writeString(this.lastDay);
        dest.writeString(this.expireDate);
        dest.writeInt(this.companyStatus);
        dest.writeString(this.companyArea);
        dest.writeInt(this.status);
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatar);
        dest.writeInt(this.sortKey);
        dest.writeParcelable(this.mLicenseVersion, flags);
        dest.writeString(this.contact_ts);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }
}
