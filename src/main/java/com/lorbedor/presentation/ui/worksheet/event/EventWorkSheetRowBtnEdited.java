/*
 * Wraps a single row id so it can travel as a Parcelable. The string is the only field written and
 * read, so a null id comes back as null.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventWorkSheetRowBtnEdited implements Parcelable {

    public String rowId;

    public EventWorkSheetRowBtnEdited(String rowId) {
        this.rowId = rowId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rowId);
    }

    /**
     * Reads exactly one string, matching the single writeString in writeToParcel.
     */
    protected EventWorkSheetRowBtnEdited(Parcel in) {
        this.rowId = in.readString();
    }

    public static final Creator<EventWorkSheetRowBtnEdited> CREATOR = new Creator<EventWorkSheetRowBtnEdited>() {
        @Override
        public EventWorkSheetRowBtnEdited createFromParcel(Parcel source) {
            return new EventWorkSheetRowBtnEdited(source);
        }

        @Override
        public EventWorkSheetRowBtnEdited[] newArray(int size) {
            return new EventWorkSheetRowBtnEdited[size];
        }
    };
}
