package com.lorbedor.data.model.net.worksheet.report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One named series of a report chart.
 */
public class ReportMap implements Parcelable {

    public ReportMap() {
    }

    protected ReportMap(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ReportMap> CREATOR = new Creator<ReportMap>() {
        @Override
        public ReportMap createFromParcel(Parcel source) {
            return new ReportMap(source);
        }

        @Override
        public ReportMap[] newArray(int size) {
            return new ReportMap[size];
        }
    };
}
