/*
 * One worksheet row as shown on a list card: all its controls with values, the controls picked for
 * the card, its title and its read, edit and selection state. The card lines after the title come
 * from the first three entries of mShowControls, and every sub, third and fourth getter and setter
 * goes through getShowControl. The Parcel constructor reads the fields in the order writeToParcel
 * writes them. mStageShowControls is transient and never parcelled, so an unparcelled copy has it
 * as null.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One record (row) of a worksheet in a list.
 */
public class WorksheetRecordListEntity implements Parcelable {

    /**
     * "rowid" in a row's JSON, "sid" in a relation value's entries.
     */
    @SerializedName(value = "rowid", alternate = {"sid"})
    public String mRowId;

    /**
     * The row's title.
     */
    public String mTitle;

    /**
     * The worksheet the row belongs to.
     */
    public String mWsid;

    /**
     * Every control of the row, each with the row's value.
     */
    public ArrayList<WorksheetTemplateControl> mAllControls = new ArrayList<>();

    /**
     * The controls shown on the row's card, in order.
     */
    public ArrayList<WorksheetTemplateControl> mShowControls = new ArrayList<>();

    /**
     * The controls shown on the row's card in a stage view (not kept in a parcel).
     */
    public transient java.util.List<WorksheetTemplateControl> mStageShowControls;

    /**
     * Returns the raw mTitle, not formatTitle.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * The title as last shown; empty when the row has no title value.
     */
    public String formatTitle;

    public WorksheetTemplateControl abstractControl;

    public WorksheetTemplateControl coverControl;

    public boolean isUnread;

    public boolean mDiscussUnreads;

    public boolean mIsDeleted;

    public boolean mIsEdited;

    /**
     * Picked in a list's selection mode.
     */
    public boolean isSelected;

    /**
     * How many lines the card shows (the title is one); 0 shows every line.
     */
    public int mLines;

    public WorksheetRecordListEntity() {
    }

    /**
     * The read order here (control lists first, row id and title near the end) differs from the
     * field order and must match writeToParcel step for step.
     */
    protected WorksheetRecordListEntity(Parcel in) {
        this.mAllControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.mShowControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.formatTitle = in.readString();
        this.abstractControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
        this.coverControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
        this.isUnread = in.readByte() != 0;
        this.mDiscussUnreads = in.readByte() != 0;
        this.mIsDeleted = in.readByte() != 0;
        this.mIsEdited = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.mRowId = in.readString();
        this.mTitle = in.readString();
        this.mLines = in.readInt();
        this.mWsid = in.readString();
    }

    public String getRowId() {
        return mRowId;
    }

    public boolean isChecked() {
        return isSelected;
    }

    /**
     * The title control (mAttribute 1) among all controls, or null.
     */
    public WorksheetTemplateControl getTitleControl() {
        // The title is found by mAttribute 1, not by id. The first match wins, and a null list or
        // no match gives null.
        if (mAllControls != null) {
            for (WorksheetTemplateControl control : mAllControls) {
                if (control.mAttribute == 1) {
                    return control;
                }
            }
        }
        return null;
    }

    /**
     * The second, third and fourth lines of a card are the first three shown controls.
     */
    private WorksheetTemplateControl getShowControl(int index) {
        // Guards against a null list and a short list. For example, with two shown controls, index
        // 2 (the fourth line) gives null instead of throwing.
        return mShowControls != null && mShowControls.size() > index ? mShowControls.get(index) : null;
    }

    public WorksheetTemplateControl getSubControl() {
        return getShowControl(0);
    }

    public WorksheetTemplateControl getThirdControl() {
        return getShowControl(1);
    }

    public WorksheetTemplateControl getFourtControl() {
        return getShowControl(2);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSubValue(String value) {
        // Precondition: mShowControls needs an entry at index 0; otherwise getSubControl() is null
        // and this assignment throws.
        getSubControl().value = value;
    }

    public void setThirdValue(String value) {
        // Needs an entry at index 1 of mShowControls.
        getThirdControl().value = value;
    }

    public void setFourValue(String value) {
        // Needs an entry at index 2 of mShowControls.
        getFourtControl().value = value;
    }

    public String getSubValue() {
        // Like the other value, title and id getters, this returns null when the line has no
        // control.
        return getSubControl() == null ? null : getSubControl().value;
    }

    public String getThirdValue() {
        return getThirdControl() == null ? null : getThirdControl().value;
    }

    public String getFourValue() {
        return getFourtControl() == null ? null : getFourtControl().value;
    }

    public int getSubType() {
        // Gives 0 when the line has no control; the type and enum-default getters all use 0 for
        // that case.
        return getSubControl() == null ? 0 : getSubControl().mType;
    }

    public int getThirdType() {
        return getThirdControl() == null ? 0 : getThirdControl().mType;
    }

    public int getFourType() {
        return getFourtControl() == null ? 0 : getFourtControl().mType;
    }

    public String getSubTitle() {
        return getSubControl() == null ? null : getSubControl().mControlName;
    }

    public String getThirdTitle() {
        return getThirdControl() == null ? null : getThirdControl().mControlName;
    }

    public String getFourTitle() {
        return getFourtControl() == null ? null : getFourtControl().mControlName;
    }

    public String getSubControlId() {
        return getSubControl() == null ? null : getSubControl().mControlId;
    }

    public String getThirdControlId() {
        return getThirdControl() == null ? null : getThirdControl().mControlId;
    }

    public String getFourtControlId() {
        return getFourtControl() == null ? null : getFourtControl().mControlId;
    }

    /**
     * Whether controlId is one of the system fields (owner, creator, created, last updated).
     */
    public boolean checkIsSystemFiled(String controlId) {
        // Matches the four system ids exactly and case-sensitively. A null controlId gives false,
        // because the literal is the receiver.
        return "ownerid".equals(controlId) || "caid".equals(controlId) || "ctime".equals(controlId) || "utime".equals(controlId);
    }

    public int getSubEnumDefault() {
        return getSubControl() == null ? 0 : getSubControl().mEnumDefault;
    }

    public int getThridEnumDefault() {
        return getThirdControl() == null ? 0 : getThirdControl().mEnumDefault;
    }

    public int getFourEnumDefault() {
        return getFourtControl() == null ? 0 : getFourtControl().mEnumDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null control lists are written so that they come back as null, not as empty lists.
        dest.writeTypedList(this.mAllControls);
        dest.writeTypedList(this.mShowControls);
        dest.writeString(this.formatTitle);
        // The abstract and cover controls are written with their class, so readParcelable can
        // rebuild them; null is kept as null.
        dest.writeParcelable(this.abstractControl, flags);
        dest.writeParcelable(this.coverControl, flags);
        dest.writeByte(this.isUnread ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mDiscussUnreads ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsDeleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsEdited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.mRowId);
        dest.writeString(this.mTitle);
        // 0 here still means that the card shows every line.
        dest.writeInt(this.mLines);
        dest.writeString(this.mWsid);
    }

    /**
     * WorkSheetRowStage uses this creator to rebuild its list of rows.
     */
    public static final Creator<WorksheetRecordListEntity> CREATOR = new Creator<WorksheetRecordListEntity>() {
        @Override
        public WorksheetRecordListEntity createFromParcel(Parcel source) {
            return new WorksheetRecordListEntity(source);
        }

        @Override
        public WorksheetRecordListEntity[] newArray(int size) {
            return new WorksheetRecordListEntity[size];
        }
    };
}
