/*
 * Holds the chart display options of a worksheet report. Gson fills it from JSON through the
 * @SerializedName keys, and Android carries it between components as a Parcelable. Parcel data is
 * positional, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. CREATOR connects the two. Booleans travel as single bytes.
 */
package com.lorbedor.data.model.net.worksheet.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReportDisplaySetup implements Parcelable {
    @SerializedName("contrastType")
    public int contrastType;
    @SerializedName("isLifecycle")
    public boolean isLifecycle;
    @SerializedName("isPile")
    public boolean isPile;
    @SerializedName("isPerPile")
    public boolean isPerPile;
    @SerializedName("isToday")
    public boolean isToday;
    @SerializedName("lifecycleValue")
    public double lifecycleValue;
    @SerializedName("isAccumulate")
    public boolean isAccumulate;
    /**
     * Defaults to ROTATE for objects made by the no-arg constructor, so JSON without "fontStyle"
     * keeps rotated labels; the Parcel constructor always overwrites it.
     */
    @SerializedName("fontStyle")
    public int fontStyle = FontStyle.ROTATE;
    /**
     * The JSON key differs from the field name, so the field can be renamed freely, but the key
     * must match the server payload.
     */
    @SerializedName("showTotal")
    public boolean mShowTotal;
    @SerializedName("showLegend")
    public boolean mShowLegend;
    /**
     * 1 上
     * 2 左
     * 3 bottom
     * 4 right
     */
    @LegendType
    @SerializedName("legendType")
    public int mLegendType;

    @SerializedName("showDimension")
    public boolean showDimension;
    @SerializedName("showNumber")
    public boolean showNumber;
    @SerializedName("showPercent")
    public boolean showPercent;
    @SerializedName("xaxisEmpty")
    public boolean xaxisEmpty;

    /**
     * Declared explicitly because the Parcel constructor removes Java's implicit default
     * constructor; Gson uses it so that initializers such as fontStyle's default run.
     */
    public ReportDisplaySetup() {
    }

    /**
     * Int constants 1 to 4 naming the legend positions that mLegendType accepts, used only for
     * compile-time annotation checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LegendType {
        int Top = 1;
        int Left = 2;
        int Bottom = 3;
        int Right = 4;
    }

    /**
     * Int constants for fontStyle, used the same way as LegendType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontStyle {
        int LINE = 0;
        int ROTATE = 1;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor exactly; reading a field out of order
        // shifts every later value.
        dest.writeInt(this.contrastType);
        // Each boolean is written as 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isLifecycle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPerPile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isToday ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.lifecycleValue);
        dest.writeByte(this.isAccumulate ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fontStyle);
        dest.writeByte(this.mShowTotal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowLegend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mLegendType);
        dest.writeByte(this.showDimension ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showNumber ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showPercent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.xaxisEmpty ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds the object by reading fields in the order writeToParcel wrote them; a new field
     * must be added at the same position in both methods.
     */
    protected ReportDisplaySetup(Parcel in) {
        this.contrastType = in.readInt();
        this.isLifecycle = in.readByte() != 0;
        this.isPile = in.readByte() != 0;
        this.isPerPile = in.readByte() != 0;
        this.isToday = in.readByte() != 0;
        this.lifecycleValue = in.readDouble();
        this.isAccumulate = in.readByte() != 0;
        this.fontStyle = in.readInt();
        this.mShowTotal = in.readByte() != 0;
        this.mShowLegend = in.readByte() != 0;
        this.mLegendType = in.readInt();
        this.showDimension = in.readByte() != 0;
        this.showNumber = in.readByte() != 0;
        this.showPercent = in.readByte() != 0;
        this.xaxisEmpty = in.readByte() != 0;
    }

    /**
     * Android requires this static CREATOR to rebuild instances; newArray lets it create typed
     * arrays for lists and arrays of setups.
     */
    public static final Parcelable.Creator<ReportDisplaySetup> CREATOR = new Parcelable.Creator<ReportDisplaySetup>() {
        @Override
        public ReportDisplaySetup createFromParcel(Parcel source) {
            return new ReportDisplaySetup(source);
        }

        @Override
        public ReportDisplaySetup[] newArray(int size) {
            return new ReportDisplaySetup[size];
        }
    };
}
