/*
 * One filter condition: the field it tests (controlId, dataType), an operator code and its
 * operand, held in value, values or minValue/maxValue. It also carries a sort direction,
 * date-range settings and the default sources. It is parcelled so WorkSheetView can read lists of
 * it through CREATOR. The constructor reads fields in exactly the order writeToParcel writes them,
 * so both must change together.
 */
package com.lorbedor.data.model.net.worksheet.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.DefSource;

import java.util.ArrayList;
import java.util.List;

/**
 * One condition of a worksheet filter.
 */
public class WorkSheetFilterItem implements Parcelable {
    public String controlId;
    /**
     * The control type of controlId.
     */
    public int dataType;
    public String value;
    public ArrayList<String> values;
    public String minValue;
    public String maxValue;
    public boolean isAsc;
    /**
     * Operator code: 1 contains, 2 is, 7 empty, 8 not empty, 11 in range, 13 greater, ...
     */
    public int filterType;
    public int spliceType;
    public int dateRange;
    public int dateRangeType;
    /**
     * The controls of the opening row whose values fill this condition.
     */
    public List<DefSource> mDefSources;

    public WorkSheetFilterItem() {
    }

    /**
     * readArrayList returns a raw ArrayList, and that assignment to List<DefSource> needs the
     * unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    protected WorkSheetFilterItem(Parcel in) {
        this.controlId = in.readString();
        this.dataType = in.readInt();
        this.value = in.readString();
        // A null list written by writeStringList comes back as null here, not empty.
        this.values = in.createStringArrayList();
        this.minValue = in.readString();
        this.maxValue = in.readString();
        // The boolean travels as one byte; any nonzero byte reads as true.
        this.isAsc = in.readByte() != 0;
        this.filterType = in.readInt();
        this.spliceType = in.readInt();
        this.dateRange = in.readInt();
        this.dateRangeType = in.readInt();
        // Elements are rebuilt by readValue using DefSource's class loader, which must match how
        // writeList stored them.
        this.mDefSources = in.readArrayList(DefSource.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeInt(this.dataType);
        dest.writeString(this.value);
        // If values is null, it is written so that createStringArrayList returns null.
        dest.writeStringList(this.values);
        dest.writeString(this.minValue);
        dest.writeString(this.maxValue);
        dest.writeByte(this.isAsc ? (byte) 1 : (byte) 0);
        dest.writeInt(this.filterType);
        dest.writeInt(this.spliceType);
        dest.writeInt(this.dateRange);
        dest.writeInt(this.dateRangeType);
        // Each element goes through writeValue, so DefSource must be a type that writeValue
        // accepts.
        dest.writeList(this.mDefSources);
    }

    public static final Creator<WorkSheetFilterItem> CREATOR = new Creator<WorkSheetFilterItem>() {
        @Override
        public WorkSheetFilterItem createFromParcel(Parcel source) {
            return new WorkSheetFilterItem(source);
        }

        @Override
        public WorkSheetFilterItem[] newArray(int size) {
            return new WorkSheetFilterItem[size];
        }
    };
}
