/*
 * One named chart series: a key, its list of points and how many decimals to show. Gson fills it
 * from JSON, and it is parcelled to pass between components. writeToParcel sends key, points and
 * decimals in that order, and the Parcel constructor reads them back in the same order.
 */
package com.lorbedor.data.model.net.worksheet.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One named series of a report chart.
 */
public class ReportMap implements Parcelable {

    public String key;

    public ArrayList<ReportChartData> value;

    /**
     * Decimal places of this series' values (JSON "ydot").
     */
    @SerializedName("ydot")
    public int mYDot;

    public ReportMap() {
    }

    protected ReportMap(Parcel in) {
        this.key = in.readString();
        // Points are rebuilt through ReportChartData.CREATOR. A null list written comes back null.
        this.value = in.createTypedArrayList(ReportChartData.CREATOR);
        this.mYDot = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeTypedList(this.value);
        // Written last, and read last in the constructor.
        dest.writeInt(this.mYDot);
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
