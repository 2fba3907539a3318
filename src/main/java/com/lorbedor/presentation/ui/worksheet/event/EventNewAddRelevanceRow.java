/*
 * Packs a set of newly added related records for one row and control into a Parcel, together with
 * source values and a flag that asks for the original value to be updated. The write side and the
 * read side must list the fields in the same order: source values, row id, control, flag byte,
 * then added records.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;

public class EventNewAddRelevanceRow implements Parcelable {

    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which may
     * be null.
     */
    public ArrayList<String> mSourceValues = new ArrayList<>();
    public String mRowId;
    public WorksheetTemplateControl mControl;
    public ArrayList<WorksheetRecordListEntity> mAddList;
    public boolean needUpdateOriValue;

    public EventNewAddRelevanceRow(WorksheetTemplateControl control, ArrayList<WorksheetRecordListEntity> addList, String rowId, ArrayList<String> sourceValue,
                                   boolean needUpdateOriValue) {
        mControl = control;
        mAddList = addList;
        mRowId = rowId;
        mSourceValues = sourceValue;
        this.needUpdateOriValue = needUpdateOriValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.mSourceValues);
        dest.writeString(this.mRowId);
        // The flags are passed on so the control can honour them. The reader needs
        // WorksheetTemplateControl's class loader to rebuild it.
        dest.writeParcelable(this.mControl, flags);
        dest.writeByte(this.needUpdateOriValue ? (byte) 1 : (byte) 0);
        // Written last, after the flag byte, so the Parcel constructor must also read it last.
        dest.writeTypedList(this.mAddList);
    }

    protected EventNewAddRelevanceRow(Parcel in) {
        this.mSourceValues = in.createStringArrayList();
        this.mRowId = in.readString();
        this.mControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
        this.needUpdateOriValue = in.readByte() != 0;
        this.mAddList = in.createTypedArrayList(WorksheetRecordListEntity.CREATOR);
    }

    public static final Creator<EventNewAddRelevanceRow> CREATOR = new Creator<EventNewAddRelevanceRow>() {
        @Override
        public EventNewAddRelevanceRow createFromParcel(Parcel source) {
            return new EventNewAddRelevanceRow(source);
        }

        @Override
        public EventNewAddRelevanceRow[] newArray(int size) {
            return new EventNewAddRelevanceRow[size];
        }
    };
}
