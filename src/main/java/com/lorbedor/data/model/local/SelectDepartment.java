package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A department of an organisation as a department control holds it (its value is a JSON list of
 * these).
 */
public class SelectDepartment implements Parcelable {

    public String departmentId;

    /**
     * Empty once the department was deleted.
     */
    public String departmentName;

    /**
     * Picked in a department list on screen.
     */
    public boolean isSelected;

    /**
     * The sub-departments, as a department list from the server holds them; not parcelled.
     */
    public ArrayList<SelectDepartment> mChildDeparts;

    public SelectDepartment() {
    }

    protected SelectDepartment(Parcel in) {
        this.departmentId = in.readString();
        this.departmentName = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.departmentId);
        dest.writeString(this.departmentName);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<SelectDepartment> CREATOR = new Creator<SelectDepartment>() {
        @Override
        public SelectDepartment createFromParcel(Parcel source) {
            return new SelectDepartment(source);
        }

        @Override
        public SelectDepartment[] newArray(int size) {
            return new SelectDepartment[size];
        }
    };
}
