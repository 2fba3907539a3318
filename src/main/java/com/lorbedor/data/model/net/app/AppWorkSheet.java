/*
 * Passes a worksheet to another screen as a Parcelable holding only its worksheetId. writeToParcel
 * writes that one string, and CREATOR rebuilds the object through the protected Parcel
 * constructor.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A worksheet of an app; Parcelable so a screen can take it as an argument.
 */
public class AppWorkSheet implements Parcelable {

    public String worksheetId;

    /**
     * There is no no-argument constructor, so code that builds one by hand has to supply the id
     * here.
     */
    public AppWorkSheet(String worksheetId) {
        this.worksheetId = worksheetId;
    }

    protected AppWorkSheet(Parcel in) {
        this.worksheetId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.worksheetId);
    }

    public static final Creator<AppWorkSheet> CREATOR = new Creator<AppWorkSheet>() {
        @Override
        public AppWorkSheet createFromParcel(Parcel source) {
            return new AppWorkSheet(source);
        }

        @Override
        public AppWorkSheet[] newArray(int size) {
            return new AppWorkSheet[size];
        }
    };
}
