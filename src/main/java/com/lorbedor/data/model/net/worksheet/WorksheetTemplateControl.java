package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.task.TaskProjectOption;

import java.util.ArrayList;

/**
 * One field (control) of a worksheet template: its id, type and default value, the options of the
 * option types, and the flags the template editor uses before the template is uploaded.
 */
public class WorksheetTemplateControl implements Parcelable, Cloneable {

    public String mControlId;

    /**
     * Control type code, e.g. 9 single option, 10 multi option, 11 dropdown, 17 period, 18
     * duration, 25 amount in words, 26 member.
     */
    public int mType;

    public String mDefault;

    public int mEnumDefault;

    public String mDataSource;

    public ArrayList<TaskProjectOption> mOptions = new ArrayList<>();

    public ArrayList<String> mDefaultMen;

    /**
     * Position of the control when a template is uploaded ("$row,col$" references use them).
     */
    public int mRow;

    public int mCol;

    /**
     * Added in the editor and not saved yet.
     */
    public boolean isNewControl;

    public String mControlName;

    /**
     * The record's value of this control (a row's copy of the template control).
     */
    public String value;

    /**
     * 1: the title control of the worksheet.
     */
    public int mAttribute;

    /**
     * Three flags, "1" or "0": visible, editable, logged. Empty: no restriction.
     */
    public String controlPermissions;

    /**
     * UI flags: chosen in a picker; shown on the card; editable where the record is shown.
     */
    public boolean mIsSelected;

    public boolean mIsCardShow;

    public boolean mCanEditable;

    public WorksheetTemplateControl() {
    }

    /**
     * The system fields every worksheet has: owner, creator, created and last updated.
     */
    public boolean checkIsSystemFiled() {
        return "ownerid".equals(mControlId) || "caid".equals(mControlId) || "ctime".equals(mControlId) || "utime".equals(mControlId);
    }

    /**
     * Sets mCanEditable from flag number flag (1-based; 2 is "editable") of controlPermissions.
     * With no permission flags the control is editable.
     */
    public void parseFiledPermission(int flag) {
        mCanEditable = controlPermissions == null || controlPermissions.length() < flag || controlPermissions.charAt(flag - 1) == '1';
    }

    /**
     * A copy that can be changed without touching this control: the option and member lists are
     * new lists, and each option is itself copied.
     */
    @Override
    public WorksheetTemplateControl clone() {
        WorksheetTemplateControl copy;
        try {
            copy = (WorksheetTemplateControl) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        if (mOptions != null) {
            copy.mOptions = new ArrayList<>(mOptions.size());
            for (TaskProjectOption option : mOptions) {
                copy.mOptions.add(option == null ? null : option.clone());
            }
        }
        if (mDefaultMen != null) {
            copy.mDefaultMen = new ArrayList<>(mDefaultMen);
        }
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mControlId);
        dest.writeInt(this.mType);
        dest.writeString(this.mDefault);
        dest.writeInt(this.mEnumDefault);
        dest.writeString(this.mDataSource);
        dest.writeTypedList(this.mOptions);
        dest.writeStringList(this.mDefaultMen);
        dest.writeInt(this.mRow);
        dest.writeInt(this.mCol);
        dest.writeByte(this.isNewControl ? (byte) 1 : (byte) 0);
        dest.writeString(this.mControlName);
        dest.writeString(this.value);
        dest.writeInt(this.mAttribute);
        dest.writeString(this.controlPermissions);
        dest.writeByte(this.mIsSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsCardShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mCanEditable ? (byte) 1 : (byte) 0);
    }

    protected WorksheetTemplateControl(Parcel in) {
        this.mControlId = in.readString();
        this.mType = in.readInt();
        this.mDefault = in.readString();
        this.mEnumDefault = in.readInt();
        this.mDataSource = in.readString();
        this.mOptions = in.createTypedArrayList(TaskProjectOption.CREATOR);
        this.mDefaultMen = in.createStringArrayList();
        this.mRow = in.readInt();
        this.mCol = in.readInt();
        this.isNewControl = in.readByte() != 0;
        this.mControlName = in.readString();
        this.value = in.readString();
        this.mAttribute = in.readInt();
        this.controlPermissions = in.readString();
        this.mIsSelected = in.readByte() != 0;
        this.mIsCardShow = in.readByte() != 0;
        this.mCanEditable = in.readByte() != 0;
    }

    public static final Creator<WorksheetTemplateControl> CREATOR = new Creator<WorksheetTemplateControl>() {
        @Override
        public WorksheetTemplateControl createFromParcel(Parcel source) {
            return new WorksheetTemplateControl(source);
        }

        @Override
        public WorksheetTemplateControl[] newArray(int size) {
            return new WorksheetTemplateControl[size];
        }
    };
}
