/*
 * The signed-in account. Gson fills it from the server's JSON using the names given in
 * SerializedName, and it travels between components as a Parcelable. The parcel constructor and
 * writeToParcel must list the fields in the same order, with isVerify last as a single byte; if
 * they differ, every field after the mismatch is read wrong.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in account, as the server sends it with the token and as it is kept on the device.
 */
public class CurUser implements Parcelable {
    /**
     * The server's key "accountId" maps to curUserId.
     */
    @SerializedName("accountId")
    public String curUserId;
    @SerializedName("fullname")
    public String fullName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("email")
    public String email;
    @SerializedName("mobilePhone")
    public String mobilePhone;
    @SerializedName("company")
    public String company;
    @SerializedName("profession")
    public String profession;
    /** "yyyy-MM-dd HH:mm" */
    @SerializedName("expireDate")
    public String expireDate;
    /**
     * Parcelled as 1 or 0; any non-zero byte reads back as true.
     */
    @SerializedName("isVerify")
    public boolean isVerify;

    public CurUser() {
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    protected CurUser(Parcel in) {
        curUserId = in.readString();
        fullName = in.readString();
        avatar = in.readString();
        email = in.readString();
        mobilePhone = in.readString();
        company = in.readString();
        profession = in.readString();
        expireDate = in.readString();
        isVerify = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(curUserId);
        dest.writeString(fullName);
        dest.writeString(avatar);
        dest.writeString(email);
        dest.writeString(mobilePhone);
        dest.writeString(company);
        dest.writeString(profession);
        dest.writeString(expireDate);
        dest.writeByte(isVerify ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurUser> CREATOR = new Creator<CurUser>() {
        @Override
        public CurUser createFromParcel(Parcel source) {
            return new CurUser(source);
        }

        @Override
        public CurUser[] newArray(int size) {
            return new CurUser[size];
        }
    };
}
