package com.lorbedor.data.model.local.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A custom action button on a worksheet row.
 */
public class WorkSheetRowBtn implements Parcelable {

    public String btnId;

    public String name;

    /**
     * Icon name (empty: none), its address, and the button colour ("#RRGGBB").
     */
    public String icon;

    public String iconUrl;

    public String color;

    /**
     * The button shows but may not be pressed.
     */
    public boolean disable;

    /**
     * What a press does: 1 runs the workflow, 2 asks first (confirmMsg, sureName, cancelName)
     * and then runs it, 3 opens a form to write fields.
     */
    public int clickType;

    public String confirmMsg;

    public String sureName;

    public String cancelName;

    /**
     * For writes: 1 this row, 2 the row linked through relationControl.
     */
    public int writeObject;

    /**
     * For writes: 1 edit fields, 2 add a related row through addRelationControl.
     */
    public int writeType;

    public String relationControl;

    public String addRelationControl;

    /**
     * The fields the write form shows and how.
     */
    public ArrayList<WorkSheetRowBtnWriteControl> writeControls;

    /**
     * 1: the workflow runs after the form is saved.
     */
    public int workflowType;

    public WorkSheetRowBtn() {
    }

    /**
     * Two buttons are the same button when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WorkSheetRowBtn)) {
            return false;
        }
        WorkSheetRowBtn other = (WorkSheetRowBtn) o;
        return btnId != null && btnId.equals(other.btnId);
    }

    @Override
    public int hashCode() {
        return btnId == null ? 0 : btnId.hashCode();
    }

    protected WorkSheetRowBtn(Parcel in) {
        this.btnId = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.iconUrl = in.readString();
        this.color = in.readString();
        this.disable = in.readByte() != 0;
        this.clickType = in.readInt();
        this.confirmMsg = in.readString();
        this.sureName = in.readString();
        this.cancelName = in.readString();
        this.writeObject = in.readInt();
        this.writeType = in.readInt();
        this.relationControl = in.readString();
        this.addRelationControl = in.readString();
        this.writeControls = in.createTypedArrayList(WorkSheetRowBtnWriteControl.CREATOR);
        this.workflowType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.btnId);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.iconUrl);
        dest.writeString(this.color);
        dest.writeByte(this.disable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.clickType);
        dest.writeString(this.confirmMsg);
        dest.writeString(this.sureName);
        dest.writeString(this.cancelName);
        dest.writeInt(this.writeObject);
        dest.writeInt(this.writeType);
        dest.writeString(this.relationControl);
        dest.writeString(this.addRelationControl);
        dest.writeTypedList(this.writeControls);
        dest.writeInt(this.workflowType);
    }

    public static final Creator<WorkSheetRowBtn> CREATOR = new Creator<WorkSheetRowBtn>() {
        @Override
        public WorkSheetRowBtn createFromParcel(Parcel source) {
            return new WorkSheetRowBtn(source);
        }

        @Override
        public WorkSheetRowBtn[] newArray(int size) {
            return new WorkSheetRowBtn[size];
        }
    };
}
