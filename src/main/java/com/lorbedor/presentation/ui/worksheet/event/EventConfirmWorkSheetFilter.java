/*
 * Carries a worksheet filter choice across Android components as a Parcel: either the unread and
 * mine flags, or a list of custom filter items with a filter id, each tagged with a Class.
 * writeToParcel and the Parcel constructor must use the same field order: class, filter id, item
 * list, then the two flags as bytes.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;

public class EventConfirmWorkSheetFilter implements Parcelable {

    public boolean isUnread;
    public boolean isMy;

    public Class mClass;

    public String mFilterId;

    public ArrayList<WorkSheetFilterItem> mCustomFilterItems;

    /**
     * The flag-only constructors leave mFilterId and mCustomFilterItems null. writeTypedList
     * records a null list, and createTypedArrayList returns null for it, so the null survives the
     * round trip.
     */
    public EventConfirmWorkSheetFilter(boolean isUnread, Class clazz) {
        this.isUnread = isUnread;
        mClass = clazz;
    }

    public EventConfirmWorkSheetFilter(boolean isUnread, boolean isMy, Class clazz) {
        this.isUnread = isUnread;
        this.isMy = isMy;
        mClass = clazz;
    }

    public EventConfirmWorkSheetFilter(ArrayList<WorkSheetFilterItem> customFilterItems, String filterId, Class clazz) {
        mCustomFilterItems = customFilterItems;
        mFilterId = filterId;
        mClass = clazz;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Class is written with writeSerializable, so it must be read back with
        // readSerializable and cast.
        dest.writeSerializable(this.mClass);
        dest.writeString(this.mFilterId);
        dest.writeTypedList(this.mCustomFilterItems);
        // Each boolean goes out as one byte, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isUnread ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMy ? (byte) 1 : (byte) 0);
    }

    protected EventConfirmWorkSheetFilter(Parcel in) {
        this.mClass = ((Class) in.readSerializable());
        this.mFilterId = in.readString();
        this.mCustomFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.isUnread = in.readByte() != 0;
        this.isMy = in.readByte() != 0;
    }

    public static final Creator<EventConfirmWorkSheetFilter> CREATOR = new Creator<EventConfirmWorkSheetFilter>() {
        @Override
        public EventConfirmWorkSheetFilter createFromParcel(Parcel source) {
            return new EventConfirmWorkSheetFilter(source);
        }

        @Override
        public EventConfirmWorkSheetFilter[] newArray(int size) {
            return new EventConfirmWorkSheetFilter[size];
        }
    };
}
