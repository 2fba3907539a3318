package com.lorbedor.data.model.net.worksheet.appworksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One saved view (table, kanban or structure) of a worksheet.
 */
public class WorkSheetView implements Parcelable {

    public String viewId;

    public String worksheetId;

    /**
     * The view's name, shown on its tab.
     */
    public String name;

    /**
     * The kind of view: 0 table, 1 kanban (stages), 2 structure (grades).
     */
    public int viewType;

    /**
     * Id of the control whose attachments give the card's cover; empty: no cover.
     */
    public String coverCid;

    /**
     * Cover shape: 0 fill, 1 fill with a divider, 2 circle, 3 square.
     */
    public int coverType;

    /**
     * Ids of the controls shown on the card, in display order.
     */
    public ArrayList<String> displayControls = new ArrayList<>();

    /**
     * True once the shown controls were chosen (displayControls then counts even when empty).
     */
    public boolean customDisplay;

    /**
     * Whether the card shows each field's name beside its value.
     */
    public boolean showControlName;

    public WorkSheetViewAdvanceSetting mWorkSheetViewAdvanceSetting;

    /**
     * Ids of the controls the view hides in a row's detail.
     */
    public ArrayList<String> mHideControlIds = new ArrayList<>();

    /**
     * The view's sort column and direction (1 descending, else ascending), used when
     * moreSortItems is empty.
     */
    public String sortCid;

    public int sortType;

    /**
     * The view's sort over several columns: each item's controlId and isAsc.
     */
    public List<WorkSheetFilterItem> moreSortItems;

    /**
     * The view's saved filter conditions.
     */
    public ArrayList<WorkSheetFilterItem> mFilterItems;

    /**
     * The field a kanban (1) or structure (2) view groups its rows by.
     */
    public String viewControl;

    public WorkSheetView() {
    }

    public WorkSheetView(String viewId) {
        this.viewId = viewId;
    }

    protected WorkSheetView(Parcel in) {
        this.viewId = in.readString();
        this.coverCid = in.readString();
        this.coverType = in.readInt();
        this.displayControls = in.createStringArrayList();
        this.customDisplay = in.readByte() != 0;
        this.showControlName = in.readByte() != 0;
        this.mWorkSheetViewAdvanceSetting = in.readParcelable(WorkSheetViewAdvanceSetting.class.getClassLoader());
        this.mHideControlIds = in.createStringArrayList();
        this.sortCid = in.readString();
        this.sortType = in.readInt();
        this.moreSortItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.mFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.worksheetId = in.readString();
        this.name = in.readString();
        this.viewType = in.readInt();
        this.viewControl = in.readString();
    }

    public boolean hasWorkSheetAdvanceSetting() {
        return mWorkSheetViewAdvanceSetting != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.viewId);
        dest.writeString(this.coverCid);
        dest.writeInt(this.coverType);
        dest.writeStringList(this.displayControls);
        dest.writeByte(this.customDisplay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showControlName ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mWorkSheetViewAdvanceSetting, flags);
        dest.writeStringList(this.mHideControlIds);
        dest.writeString(this.sortCid);
        dest.writeInt(this.sortType);
        dest.writeTypedList(this.moreSortItems);
        dest.writeTypedList(this.mFilterItems);
        dest.writeString(this.worksheetId);
        dest.writeString(this.name);
        dest.writeInt(this.viewType);
        dest.writeString(this.viewControl);
    }

    public static final Creator<WorkSheetView> CREATOR = new Creator<WorkSheetView>() {
        @Override
        public WorkSheetView createFromParcel(Parcel source) {
            return new WorkSheetView(source);
        }

        @Override
        public WorkSheetView[] newArray(int size) {
            return new WorkSheetView[size];
        }
    };

    /**
     * The view's card settings beyond the plain fields.
     */
    public static class WorkSheetViewAdvanceSetting implements Parcelable {
        /**
         * "1" puts the cover before the text; anything else after it.
         */
        public String coverposition;

        /**
         * Id of the check-box control shown on the card; empty: none.
         */
        public String checkradioid;

        /**
         * Id of the control shown as the card's abstract; empty: none.
         */
        public String mAbstractControlId;

        /**
         * How the shown fields are laid out: empty or "0" one row, "1" one per line, "2" two
         * columns.
         */
        public String mAppCardShowType;

        public WorkSheetViewAdvanceSetting() {
        }

        protected WorkSheetViewAdvanceSetting(Parcel in) {
            this.coverposition = in.readString();
            this.checkradioid = in.readString();
            this.mAbstractControlId = in.readString();
            this.mAppCardShowType = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.coverposition);
            dest.writeString(this.checkradioid);
            dest.writeString(this.mAbstractControlId);
            dest.writeString(this.mAppCardShowType);
        }

        public static final Creator<WorkSheetViewAdvanceSetting> CREATOR = new Creator<WorkSheetViewAdvanceSetting>() {
            @Override
            public WorkSheetViewAdvanceSetting createFromParcel(Parcel source) {
                return new WorkSheetViewAdvanceSetting(source);
            }

            @Override
            public WorkSheetViewAdvanceSetting[] newArray(int size) {
                return new WorkSheetViewAdvanceSetting[size];
            }
        };
    }
}
