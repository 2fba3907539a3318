/*
 * Holds the loaded data for one report's chart: the main series in map, the comparison series in
 * contrastMap, the aggregate numbers, axis names, a ReportDisplaySetup and copies of the report's
 * range and type settings. The isShow accessors read display flags from displaySetup and return
 * false when it is absent. Gson fills the object from JSON, and the Parcel methods move every
 * field in one shared order.
 */
package com.lorbedor.data.model.net.worksheet.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class WorkSheetReportDetail implements Parcelable {
    @SerializedName("contrastMap")
    public ArrayList<ReportMap> contrastMap;
    @SerializedName("contrastNumber")
    public double contrastNumber;
    @SerializedName("displaySetup")
    public ReportDisplaySetup displaySetup;
    @SerializedName("map")
    public ArrayList<ReportMap> map;
    @SerializedName("normType")
    public int normType;
    @SerializedName("number")
    public double number;
    @SerializedName("reportType")
    public int reportType;
    @SerializedName("yaxisName")
    public String yaxisName;
    @SerializedName("xaxisName")
    public String xaxisName;
    /**
     * Declared as List, but the Parcel constructor always rebuilds it as an ArrayList (or null).
     */
    @SerializedName("aggregations")
    public List<ReportChartData> aggregations;
    @SerializedName("particleSizeType")
    public int particleSizeType;
    @SerializedName("rangeType")
    public int rangeType;
    @SerializedName("rangeValue")
    public String rangeValue;
    @SerializedName("name")
    public String name;
    /**
     * The JSON key "appId" fills mWorkSheetId; the Java field name does not need to match the key.
     */
    @SerializedName("appId")
    public String mWorkSheetId;
    @SerializedName("status")
    public int status;
    public String reportId;
    @SerializedName("reportColor")
    public String reportColor;
    @SerializedName("filterRangeId")
    public String filterRangeId;

    /**
     * Filled from the JSON key "ydot".
     */
    @SerializedName("ydot")
    public int mYDot;

    /**
     * Codes stored in normType, from 1 for SUM to 4 for AVERAGE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NormaType {
        int SUM = 1;
        int MAX = 2;
        int MIN = 3;
        int AVERAGE = 4;
    }

    /**
     * Short-circuits on a null displaySetup and returns false; with a setup whose showPercent is
     * true, it returns true.
     */
    public boolean isShowPercent() {
        return displaySetup != null && displaySetup.showPercent;
    }

    /**
     * Reads showDimension with the same null guard as isShowPercent.
     */
    public boolean isShowDimeon() {
        return displaySetup != null && displaySetup.showDimension;
    }


    /**
     * Same null guard; a detail parsed without "displaySetup" never shows numbers.
     */
    public boolean isShowNumber() {
        return displaySetup != null && displaySetup.showNumber;
    }

    /**
     * Explicit no-arg constructor, needed because the Parcel constructor removes the implicit one.
     */
    public WorkSheetReportDetail(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as
        // null.
        dest.writeTypedList(this.contrastMap);
        dest.writeDouble(this.contrastNumber);
        dest.writeParcelable(this.displaySetup, flags);
        dest.writeTypedList(this.map);
        dest.writeInt(this.normType);
        dest.writeDouble(this.number);
        dest.writeInt(this.reportType);
        dest.writeString(this.yaxisName);
        dest.writeString(this.xaxisName);
        // Each element is written through its own writeToParcel without a class name, so the
        // reader uses ReportChartData.CREATOR.
        dest.writeTypedList(this.aggregations);
        dest.writeInt(this.particleSizeType);
        dest.writeInt(this.rangeType);
        dest.writeString(this.rangeValue);
        dest.writeString(this.name);
        dest.writeString(this.mWorkSheetId);
        dest.writeInt(this.status);
        dest.writeString(this.reportId);
        dest.writeString(this.reportColor);
        dest.writeString(this.filterRangeId);
        // Last field written; it must also be the last one read in the Parcel constructor.
        dest.writeInt(this.mYDot);
    }

    /**
     * Reads in exactly the write order; the three lists are rebuilt with the CREATOR of their
     * element type.
     */
    protected WorkSheetReportDetail(Parcel in) {
        this.contrastMap = in.createTypedArrayList(ReportMap.CREATOR);
        this.contrastNumber = in.readDouble();
        this.displaySetup = in.readParcelable(ReportDisplaySetup.class.getClassLoader());
        this.map = in.createTypedArrayList(ReportMap.CREATOR);
        this.normType = in.readInt();
        this.number = in.readDouble();
        this.reportType = in.readInt();
        this.yaxisName = in.readString();
        this.xaxisName = in.readString();
        this.aggregations = in.createTypedArrayList(ReportChartData.CREATOR);
        this.particleSizeType = in.readInt();
        this.rangeType = in.readInt();
        this.rangeValue = in.readString();
        this.name = in.readString();
        this.mWorkSheetId = in.readString();
        this.status = in.readInt();
        this.reportId = in.readString();
        this.reportColor = in.readString();
        this.filterRangeId = in.readString();
        this.mYDot = in.readInt();
    }

    /**
     * Static CREATOR used when this detail is read back, for example as the nested detail inside
     * WorkSheetReport.
     */
    public static final Creator<WorkSheetReportDetail> CREATOR = new Creator<WorkSheetReportDetail>() {
        @Override
        public WorkSheetReportDetail createFromParcel(Parcel source) {
            return new WorkSheetReportDetail(source);
        }

        @Override
        public WorkSheetReportDetail[] newArray(int size) {
            return new WorkSheetReportDetail[size];
        }
    };
}
