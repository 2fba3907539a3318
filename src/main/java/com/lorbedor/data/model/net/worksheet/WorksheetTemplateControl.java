package com.lorbedor.data.model.net.worksheet;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;
import java.util.List;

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
     * Three flags, "1" or "0": visible, editable, logged (parseFiledPermission() reads the third
     * as "may be filled in when a row is added"). Empty: no restriction.
     */
    public String controlPermissions;

    /**
     * UI flags: chosen in a picker; shown on the card; editable where the record is shown.
     */
    public boolean mIsSelected;

    public boolean mIsCardShow;

    public boolean mCanEditable;

    /**
     * Hidden in the view being edited (the add-view screen's hidden fields).
     */
    public boolean isHide;

    /**
     * The name of the sub-table field this control stands for, shown after its own ("Order-Amount").
     */
    public String oneToMoreControlName;

    /**
     * Control type this one copies its value from (type 30, "other sheet field"), and that
     * control's id in the related sheet (spelt as the server spells it).
     */
    public int mSourceControlType;

    public String mSourceContrilId;

    /**
     * The type before the control was shown as another one (the title copy is shown as 103).
     */
    public int mOrginType;

    /**
     * Second option of the type, e.g. for type 29: 10 rows are only created, 11 neither chosen
     * nor created.
     */
    public int mEnumDefault2;

    /**
     * Flags, '1' or '0', in order. Text types: album disabled, only scanned input. Relation
     * type: album disabled, only by QR code.
     */
    public String strDefault;

    public String mDesc;

    public String mUnit = "";

    /**
     * Decimal places of a number (0: as entered).
     */
    public int mDot;

    public boolean mRequired;

    public boolean mDisable;

    /**
     * Title colour set by a workflow form (0: the normal colour).
     */
    public int mTitleColor;

    /**
     * Area types: id of the chosen city.
     */
    public String cityId;

    /**
     * Relation types: the related sheet's app and view, and its name.
     */
    public String appId;

    public String viewId;

    public String sourceEntityName;

    /**
     * Relation types: the related sheet's control whose attachments give a related row's cover.
     */
    public String coverCid;

    /**
     * Relation types: the related sheet's controls shown with each related row.
     */
    public ArrayList<WorksheetTemplateControl> relationControls;

    /**
     * Form state: required but empty; value in a wrong format; value not unique; changed; its
     * value cannot be calculated; its date was turned into China time; not to be shown.
     */
    public boolean mShowMustInputError;

    public boolean mShowErrorInput;

    public boolean showUnique;

    public boolean mIsChanged;

    public boolean cantCalculate;

    public boolean formatChina;

    public boolean needRemove;

    /**
     * Attachment types: an upload runs, one failed, how many are done and the running percent.
     */
    public boolean uploading;

    public boolean hasUploadFileError;

    public int mFileUploadCompleteNum;

    public double mFileUploadPercent;

    /**
     * Set by parseFiledPermission(): the control may be edited; filled in when a row is added.
     */
    public boolean filedPermissionEdit = true;

    public boolean filedPermissionAdd = true;

    /**
     * Set by parseTextStrDefault() and parseRelateRowStrDefault() from strDefault.
     */
    public boolean textScanPhotoDisabled;

    public boolean textOnlyScan;

    public boolean photoDisabledRelte;

    public boolean onlyQrCodeRelate;

    /**
     * The input hint of the field.
     */
    public String mHint;

    /**
     * Form state: the number is outside the range of its advanced setting.
     */
    public boolean mShowRangeError;

    /**
     * Advanced setting: scan input, default sources, number range (min, max) and more.
     */
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;

    /**
     * A relation control's search filter, read from the advanced setting's "filters" by
     * hasDynamicFilter(); not parcelled.
     */
    public transient List<WorkSheetFilterItem> dynmicFilterItems;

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
     * Sets filedPermissionEdit from flag 2 and filedPermissionAdd from flag 3 of
     * controlPermissions; a missing flag allows.
     */
    public void parseFiledPermission() {
        filedPermissionEdit = hasFlag(controlPermissions, 1, true);
        filedPermissionAdd = hasFlag(controlPermissions, 2, true);
    }

    /**
     * Sets textScanPhotoDisabled and textOnlyScan from strDefault.
     */
    public void parseTextStrDefault() {
        textScanPhotoDisabled = hasFlag(strDefault, 0, false);
        textOnlyScan = hasFlag(strDefault, 1, false);
    }

    /**
     * Sets photoDisabledRelte and onlyQrCodeRelate from strDefault.
     */
    public void parseRelateRowStrDefault() {
        photoDisabledRelte = hasFlag(strDefault, 0, false);
        onlyQrCodeRelate = hasFlag(strDefault, 1, false);
    }

    /**
     * Types edited in place as text: text (1, 2), mobile (3), landline (4), e-mail (5), number (6),
     * certificate (7) and amount (8).
     */
    public boolean isTextInputType() {
        return mType >= 1 && mType <= 8;
    }

    /**
     * Number (6) and amount (8).
     */
    public boolean isTextInputNumberType() {
        return mType == 6 || mType == 8;
    }

    /**
     * Whether recognised text (OCR) can fill the field: the text-input types.
     */
    public boolean canOcr() {
        return isTextInputType();
    }

    /**
     * Whether the advanced setting asks for the number range (min, max) to be checked.
     */
    public boolean needCheckRange() {
        return mWorkSheetRowAdvanceSetting != null && "1".equals(mWorkSheetRowAdvanceSetting.checkrange);
    }

    /**
     * Whether the advanced setting holds a search filter (a JSON list of conditions); the first
     * call reads it into dynmicFilterItems.
     */
    public boolean hasDynamicFilter() {
        if (mWorkSheetRowAdvanceSetting == null || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.filters)) {
            return false;
        }
        if (dynmicFilterItems == null) {
            dynmicFilterItems = new Gson().fromJson(mWorkSheetRowAdvanceSetting.filters, new TypeToken<List<WorkSheetFilterItem>>() {
            }.getType());
        }
        return true;
    }

    /**
     * A field of another worksheet shown here (type 30).
     */
    public boolean isOtherRowFiled() {
        return mType == 30;
    }

    /**
     * Whether the control holds no value.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(value);
    }

    /**
     * The keys of the chosen options: the value itself for one choice (9, 11), and for several
     * each '1' of the sum as its own key ("101" gives "100" and "1").
     */
    public List<String> getOptionSelectIndexBinary() {
        ArrayList<String> keys = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return keys;
        }
        if (mType == 9 || mType == 11) {
            keys.add(value);
            return keys;
        }
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) == '1') {
                keys.add("1" + value.substring(i + 1).replace('1', '0'));
            }
        }
        return keys;
    }

    private static boolean hasFlag(String flags, int index, boolean missing) {
        return flags == null || flags.length() <= index ? missing : flags.charAt(index) == '1';
    }

    /**
     * The same field shown the same way: the record's title copy (type 103) is another entry than
     * the title field it copies, and the next copy of that title is the same entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WorksheetTemplateControl)) {
            return false;
        }
        WorksheetTemplateControl other = (WorksheetTemplateControl) o;
        return mControlId != null && mControlId.equals(other.mControlId) && mType == other.mType;
    }

    @Override
    public int hashCode() {
        return (mControlId == null ? 0 : mControlId.hashCode()) * 31 + mType;
    }

    /**
     * How a view sorted by this control orders its rows (sortType 1 descending, else ascending),
     * in the wording of the control's type: numbers, dates or text.
     */
    public String getSortStingBySortType(Context context, int sortType) {
        boolean desc = sortType == 1;
        switch (mType) {
            case 6:
            case 8:
            case 31:
            case 33:
                return context.getString(desc ? com.lorbedor.R.string.sort_large_small : com.lorbedor.R.string.sort_small_large);
            case 15:
            case 16:
                return context.getString(desc ? com.lorbedor.R.string.sort_new_old : com.lorbedor.R.string.sort_old_new);
            default:
                return context.getString(desc ? com.lorbedor.R.string.sort_z_a : com.lorbedor.R.string.sort_a_z);
        }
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
        if (relationControls != null) {
            copy.relationControls = new ArrayList<>(relationControls);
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
        dest.writeInt(this.mSourceControlType);
        dest.writeString(this.mSourceContrilId);
        dest.writeInt(this.mOrginType);
        dest.writeInt(this.mEnumDefault2);
        dest.writeString(this.strDefault);
        dest.writeString(this.mDesc);
        dest.writeString(this.mUnit);
        dest.writeInt(this.mDot);
        dest.writeByte(this.mRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mDisable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mTitleColor);
        dest.writeString(this.cityId);
        dest.writeString(this.appId);
        dest.writeString(this.viewId);
        dest.writeString(this.sourceEntityName);
        dest.writeByte(this.isHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.coverCid);
        dest.writeString(this.oneToMoreControlName);
        dest.writeTypedList(this.relationControls);
        dest.writeByte(this.mShowMustInputError ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowErrorInput ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showUnique ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cantCalculate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.formatChina ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needRemove ? (byte) 1 : (byte) 0);
        dest.writeByte(this.uploading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasUploadFileError ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mFileUploadCompleteNum);
        dest.writeDouble(this.mFileUploadPercent);
        dest.writeByte(this.filedPermissionEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.filedPermissionAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.textScanPhotoDisabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.textOnlyScan ? (byte) 1 : (byte) 0);
        dest.writeByte(this.photoDisabledRelte ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onlyQrCodeRelate ? (byte) 1 : (byte) 0);
        dest.writeString(this.mHint);
        dest.writeByte(this.mShowRangeError ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mWorkSheetRowAdvanceSetting, flags);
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
        this.mSourceControlType = in.readInt();
        this.mSourceContrilId = in.readString();
        this.mOrginType = in.readInt();
        this.mEnumDefault2 = in.readInt();
        this.strDefault = in.readString();
        this.mDesc = in.readString();
        this.mUnit = in.readString();
        this.mDot = in.readInt();
        this.mRequired = in.readByte() != 0;
        this.mDisable = in.readByte() != 0;
        this.mTitleColor = in.readInt();
        this.cityId = in.readString();
        this.appId = in.readString();
        this.viewId = in.readString();
        this.sourceEntityName = in.readString();
        this.isHide = in.readByte() != 0;
        this.coverCid = in.readString();
        this.oneToMoreControlName = in.readString();
        this.relationControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.mShowMustInputError = in.readByte() != 0;
        this.mShowErrorInput = in.readByte() != 0;
        this.showUnique = in.readByte() != 0;
        this.mIsChanged = in.readByte() != 0;
        this.cantCalculate = in.readByte() != 0;
        this.formatChina = in.readByte() != 0;
        this.needRemove = in.readByte() != 0;
        this.uploading = in.readByte() != 0;
        this.hasUploadFileError = in.readByte() != 0;
        this.mFileUploadCompleteNum = in.readInt();
        this.mFileUploadPercent = in.readDouble();
        this.filedPermissionEdit = in.readByte() != 0;
        this.filedPermissionAdd = in.readByte() != 0;
        this.textScanPhotoDisabled = in.readByte() != 0;
        this.textOnlyScan = in.readByte() != 0;
        this.photoDisabledRelte = in.readByte() != 0;
        this.onlyQrCodeRelate = in.readByte() != 0;
        this.mHint = in.readString();
        this.mShowRangeError = in.readByte() != 0;
        this.mWorkSheetRowAdvanceSetting = in.readParcelable(WorkSheetRowAdvanceSetting.class.getClassLoader());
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
