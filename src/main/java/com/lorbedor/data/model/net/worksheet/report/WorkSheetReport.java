/*
 * Describes one report of a worksheet: its name, colour, chart type, time granularity and date
 * range, plus a nested ReportDisplaySetup. The server fields come from JSON through
 * @SerializedName. The fields without keys hold the loaded WorkSheetReportDetail, loading-state
 * flags and filter items. All fields, including the client-side ones, go through the Parcel in one
 * fixed order, so a rebuilt report keeps its loaded detail and state.
 */
package com.lorbedor.data.model.net.worksheet.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class WorkSheetReport implements Parcelable {
    /**
     * Chart kinds stored in reportType; bar, line, pie and number map to 1 to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportType {
        int BAR = 1;
        int LINE = 2;
        int PIE = 3;
        int NUMBER = 4;
    }

    /**
     * 不同的时间类型
     * 天、周、月
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParticleSizeType {
        int DAY = 1;
        int WEEK = 2;
        int MONTH = 3;
    }

    /**
     * 不同的时间范围
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RangeType {
        int ALL = 0;
        int TODAY = 1;
        int YESTERDAY = 2;
        int TOMORROW = 3;
        int THIS_WEEK = 4;
        int LAST_WEEK = 5;
        int NEXT_WEEK = 6;
        int THIS_MONTH = 8;
        int LAST_MONTH = 9;
        int NEXT_MONTH = 10;
        int THIS_QUARTER = 11;
        int LAST_QUARTER = 12;
        int NEXT_QUARTER = 13;
        int THIS_YEAR = 15;
        int LAST_YEAR = 16;
        int NEXT_YEAR = 17;
        int TODAY_PRE_DAYS = 18;
        int TODAY_LATER_DAYS = 19;
        int CUSTOM = 20;
    }

    @SerializedName("displaySetup")
    public ReportDisplaySetup displaySetup;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("reportColor")
    public String reportColor;
    @SerializedName("reportType")
    public int reportType;
    @SerializedName("particleSizeType")
    public int particleSizeType;
    @SerializedName("rangeType")
    public int rangeType;
    @SerializedName("rangeValue")
    public String rangeValue;
    @SerializedName("filterRangeId")
    public String filterRangeId;
    public WorkSheetReportDetail mWorkSheetReportDetail;
    /**
     * Starts true for new objects, and its current value is carried through the Parcel.
     */
    public boolean isFirstLoadDetail = true;
    public boolean showLoadError;
    /**
     * Starts as an empty list for new objects, but the Parcel constructor replaces it; a null list
     * is written as -1 and read back as null.
     */
    public ArrayList<WorkSheetFilterItem> filterControls = new ArrayList<>();

    public WorkSheetReport() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents and accepts null, so a
        // missing displaySetup round-trips as null.
        dest.writeParcelable(this.displaySetup, flags);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.reportColor);
        dest.writeInt(this.reportType);
        dest.writeInt(this.particleSizeType);
        dest.writeInt(this.rangeType);
        dest.writeString(this.rangeValue);
        dest.writeString(this.filterRangeId);
        dest.writeParcelable(this.mWorkSheetReportDetail, flags);
        dest.writeByte(this.isFirstLoadDetail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showLoadError ? (byte) 1 : (byte) 0);
        // A typed list writes a count and then each item without class names, so the reader must
        // use WorkSheetFilterItem.CREATOR.
        dest.writeTypedList(this.filterControls);
    }

    protected WorkSheetReport(Parcel in) {
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        this.displaySetup = in.readParcelable(ReportDisplaySetup.class.getClassLoader());
        this.id = in.readString();
        this.name = in.readString();
        this.reportColor = in.readString();
        this.reportType = in.readInt();
        this.particleSizeType = in.readInt();
        this.rangeType = in.readInt();
        this.rangeValue = in.readString();
        this.filterRangeId = in.readString();
        // Reads the nested detail written at the matching position; it is null when no detail had
        // been loaded.
        this.mWorkSheetReportDetail = in.readParcelable(WorkSheetReportDetail.class.getClassLoader());
        this.isFirstLoadDetail = in.readByte() != 0;
        this.showLoadError = in.readByte() != 0;
        // Must be the last read because it was the last write; createTypedArrayList returns null
        // for a list written as null.
        this.filterControls = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
    }

    /**
     * Static CREATOR required by Parcelable; it delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<WorkSheetReport> CREATOR = new Parcelable.Creator<WorkSheetReport>() {
        @Override
        public WorkSheetReport createFromParcel(Parcel source) {
            return new WorkSheetReport(source);
        }

        @Override
        public WorkSheetReport[] newArray(int size) {
            return new WorkSheetReport[size];
        }
    };
}
