/*
 * Carries one field of a custom button's write form between screens as a Parcelable.
 * WorkSheetRowBtn rebuilds its writeControls list through this CREATOR. writeToParcel writes
 * controlId and then type, and the Parcel constructor reads them back in that same order.
 */
package com.lorbedor.data.model.local.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One field of a custom button's write form.
 */
public class WorkSheetRowBtnWriteControl implements Parcelable {

    public String controlId;

    /**
     * 1 read-only, 3 required, anything else editable.
     */
    public int type;

    public WorkSheetRowBtnWriteControl() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; a field added on one side only would shift
     * every later read in the enclosing WorkSheetRowBtn parcel.
     */
    protected WorkSheetRowBtnWriteControl(Parcel in) {
        this.controlId = in.readString();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeInt(this.type);
    }

    public static final Creator<WorkSheetRowBtnWriteControl> CREATOR = new Creator<WorkSheetRowBtnWriteControl>() {
        @Override
        public WorkSheetRowBtnWriteControl createFromParcel(Parcel source) {
            return new WorkSheetRowBtnWriteControl(source);
        }

        @Override
        public WorkSheetRowBtnWriteControl[] newArray(int size) {
            return new WorkSheetRowBtnWriteControl[size];
        }
    };
}
