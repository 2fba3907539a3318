/*
 * Pairs an id with a name parsed from JSON by Gson and passes them through Parcel, writing and
 * reading the two strings in the same order.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProvinceCity implements Parcelable {


    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public ProvinceCity() {
    }

    /**
     * Reads id before name, matching writeToParcel; either string comes back null if it was null
     * when written.
     */
    protected ProvinceCity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ProvinceCity> CREATOR = new Creator<ProvinceCity>() {
        @Override
        public ProvinceCity createFromParcel(Parcel source) {
            return new ProvinceCity(source);
        }

        @Override
        public ProvinceCity[] newArray(int size) {
            return new ProvinceCity[size];
        }
    };
}
