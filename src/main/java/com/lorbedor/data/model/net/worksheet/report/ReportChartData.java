package com.lorbedor.data.model.net.worksheet.report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point or aggregation of a report chart.
 */
public class ReportChartData implements Parcelable {

    /**
     * The x label (a dimension value or a date) and the value at it.
     */
    public String x;

    public double v;

    public ReportChartData() {
    }

    protected ReportChartData(Parcel in) {
        this.x = in.readString();
        this.v = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.x);
        dest.writeDouble(this.v);
    }

    public static final Creator<ReportChartData> CREATOR = new Creator<ReportChartData>() {
        @Override
        public ReportChartData createFromParcel(Parcel source) {
            return new ReportChartData(source);
        }

        @Override
        public ReportChartData[] newArray(int size) {
            return new ReportChartData[size];
        }
    };
}
