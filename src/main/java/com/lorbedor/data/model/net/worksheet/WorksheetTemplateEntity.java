package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The template (field definitions) of a worksheet.
 */
public class WorksheetTemplateEntity implements Parcelable {

    public ArrayList<WorksheetTemplateControl> mControls;

    public WorksheetTemplateEntity() {
    }

    protected WorksheetTemplateEntity(Parcel in) {
        this.mControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mControls);
    }

    public static final Creator<WorksheetTemplateEntity> CREATOR = new Creator<WorksheetTemplateEntity>() {
        @Override
        public WorksheetTemplateEntity createFromParcel(Parcel source) {
            return new WorksheetTemplateEntity(source);
        }

        @Override
        public WorksheetTemplateEntity[] newArray(int size) {
            return new WorksheetTemplateEntity[size];
        }
    };
}
