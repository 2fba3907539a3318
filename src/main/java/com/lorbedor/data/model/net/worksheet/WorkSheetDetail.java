/*
 * Carries a worksheet's ids, name, template, add permission, sheet type and views through a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * so any field added, removed or moved on one side must be mirrored on the other.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.List;

/**
 * A worksheet with its template.
 */
public class WorkSheetDetail implements Parcelable {

    public String mWorksheetId;

    /**
     * The worksheet's name (what one row of it is called on screen).
     */
    public String mEntityname;

    public String appId;

    public String mProjectId;

    public WorksheetTemplateEntity template;

    /**
     * Whether the account may add rows to the worksheet.
     */
    public boolean allowAdd;

    /**
     * The kind of sheet.
     */
    public int type;

    public List<WorkSheetView> mWorkSheetViews;

    public WorkSheetDetail() {
    }

    /**
     * The template comes first here, not in field order. Reordering either this constructor or
     * writeToParcel shifts every later read onto the wrong value.
     */
    protected WorkSheetDetail(Parcel in) {
        this.template = in.readParcelable(WorksheetTemplateEntity.class.getClassLoader());
        this.mWorksheetId = in.readString();
        this.mEntityname = in.readString();
        this.appId = in.readString();
        this.mProjectId = in.readString();
        // allowAdd travels as one byte, 1 for true; any nonzero byte reads back as true.
        this.allowAdd = in.readByte() != 0;
        this.type = in.readInt();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.mWorkSheetViews = in.createTypedArrayList(WorkSheetView.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The template is written with its class name and read back with WorksheetTemplateEntity's
        // class loader. A null template stays null.
        dest.writeParcelable(this.template, flags);
        dest.writeString(this.mWorksheetId);
        dest.writeString(this.mEntityname);
        dest.writeString(this.appId);
        dest.writeString(this.mProjectId);
        dest.writeByte(this.allowAdd ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeTypedList(this.mWorkSheetViews);
    }

    public static final Creator<WorkSheetDetail> CREATOR = new Creator<WorkSheetDetail>() {
        @Override
        public WorkSheetDetail createFromParcel(Parcel source) {
            return new WorkSheetDetail(source);
        }

        @Override
        public WorkSheetDetail[] newArray(int size) {
            return new WorkSheetDetail[size];
        }
    };
}
