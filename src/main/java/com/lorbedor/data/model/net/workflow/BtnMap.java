/*
 * Keeps the workflow button map Parcelable while it has no fields. writeToParcel writes nothing
 * and the Parcel constructor reads nothing, so CREATOR just yields an empty instance. Any field
 * added has to be written and read in matching order.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The buttons a workflow instance offers (Gson, "btnMap"). No field is read yet.
 */
public class BtnMap implements Parcelable {

    public BtnMap() {
    }

    protected BtnMap(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BtnMap> CREATOR = new Creator<BtnMap>() {
        @Override
        public BtnMap createFromParcel(Parcel source) {
            return new BtnMap(source);
        }

        @Override
        public BtnMap[] newArray(int size) {
            return new BtnMap[size];
        }
    };
}
