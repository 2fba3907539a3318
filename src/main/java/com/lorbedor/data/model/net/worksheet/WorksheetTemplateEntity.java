/*
 * Holds a worksheet template (its controls, id, name, the worksheet it belongs to and a version)
 * and lets Android pass it between components as a Parcel. writeToParcel and the Parcel
 * constructor handle the five fields in the same order, so any field added or moved must change in
 * both. CREATOR is what the platform calls to rebuild an instance.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The template (field definitions) of a worksheet.
 */
public class WorksheetTemplateEntity implements Parcelable {

    public ArrayList<WorksheetTemplateControl> mControls;

    public String mTemplateId;

    public String mTemplateName;

    /**
     * The worksheet the template belongs to.
     */
    public String mSourceId;

    public int mVersion;

    public WorksheetTemplateEntity() {
    }

    protected WorksheetTemplateEntity(Parcel in) {
        // Reads what writeTypedList wrote. If the list was null when written, it comes back as
        // null rather than empty.
        this.mControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.mTemplateId = in.readString();
        this.mTemplateName = in.readString();
        this.mSourceId = in.readString();
        this.mVersion = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mControls);
        dest.writeString(this.mTemplateId);
        dest.writeString(this.mTemplateName);
        dest.writeString(this.mSourceId);
        dest.writeInt(this.mVersion);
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
