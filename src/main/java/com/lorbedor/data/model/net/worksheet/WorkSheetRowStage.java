package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One stage (kanban column) of a worksheet's stage view.
 */
public class WorkSheetRowStage implements Parcelable {
    /**
     * The value of the view's group field that the stage's rows hold ("-1": rows without one).
     */
    public String kanBanKey;
    public String stageName;
    public int totalNum;
    public boolean hasMoreData;
    /**
     * The stage's rows loaded so far (WorksheetRecordListEntity).
     */
    public ArrayList<WorksheetRecordListEntity> rowDatas = new ArrayList<>();
    /**
     * The last page of the stage's rows loaded (from 1).
     */
    public int pageIndex = 1;

    public WorkSheetRowStage() {
    }

    protected WorkSheetRowStage(Parcel in) {
        kanBanKey = in.readString();
        stageName = in.readString();
        totalNum = in.readInt();
        hasMoreData = in.readByte() != 0;
        rowDatas = in.createTypedArrayList(WorksheetRecordListEntity.CREATOR);
        pageIndex = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kanBanKey);
        dest.writeString(stageName);
        dest.writeInt(totalNum);
        dest.writeByte(hasMoreData ? (byte) 1 : (byte) 0);
        dest.writeTypedList(rowDatas);
        dest.writeInt(pageIndex);
    }

    public static final Creator<WorkSheetRowStage> CREATOR = new Creator<WorkSheetRowStage>() {
        @Override
        public WorkSheetRowStage createFromParcel(Parcel source) {
            return new WorkSheetRowStage(source);
        }

        @Override
        public WorkSheetRowStage[] newArray(int size) {
            return new WorkSheetRowStage[size];
        }
    };
}
