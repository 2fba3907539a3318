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

    /**
     * For a legend row: the slice's colour (empty: the palette's), the series' label, whether the
     * row only names its x (no marker, no value), and whether it is the comparison series.
     */
    public String pieColor;

    public String mLabels;

    public boolean mNotLegend;

    public boolean isContrast;

    public ReportChartData() {
    }

    protected ReportChartData(Parcel in) {
        this.x = in.readString();
        this.v = in.readDouble();
        this.pieColor = in.readString();
        this.mLabels = in.readString();
        this.mNotLegend = in.readByte() != 0;
        this.isContrast = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.x);
        dest.writeDouble(this.v);
        dest.writeString(this.pieColor);
        dest.writeString(this.mLabels);
        dest.writeByte(this.mNotLegend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isContrast ? (byte) 1 : (byte) 0);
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
