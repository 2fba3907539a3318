package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member field of a worksheet row, handed from the comment screen to the reply composer in a
 * Bundle. Nothing in this program reads its fields yet, so it parcels nothing.
 */
public class WorkSheetMemberControl implements Parcelable {

    public WorkSheetMemberControl() {
    }

    protected WorkSheetMemberControl(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<WorkSheetMemberControl> CREATOR = new Creator<WorkSheetMemberControl>() {
        @Override
        public WorkSheetMemberControl createFromParcel(Parcel source) {
            return new WorkSheetMemberControl(source);
        }

        @Override
        public WorkSheetMemberControl[] newArray(int size) {
            return new WorkSheetMemberControl[size];
        }
    };
}
