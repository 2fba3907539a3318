/*
 * Holds a worksheet record result read by Gson: a string array of data, a count, a template id and
 * template, the worksheet detail and a result code. It also holds record and stage lists that have
 * no JSON key of their own. It is Parcelable, with one field order shared by writeToParcel and the
 * Parcel constructor. mRowDetailControls is transient and never parceled, so it is null after a
 * round trip.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorkSheetRecordHistoryEntity implements Parcelable {
    @SerializedName("data")
    public String[] mDatas;
    @SerializedName("count")
    public int mCount;
    @SerializedName("templateId")
    public String mTemplateId;
    @SerializedName("resultCode")
    public int resultCode;

    /**
     * Starts as an empty entity, so a response that omits template still leaves a usable object.
     * setTemplates(null) can still clear it, a case that getTemplates covers.
     */
    @SerializedName("template")
    @Nullable
    public WorksheetTemplateEntity mTemplates = new WorksheetTemplateEntity();

    public ArrayList<WorksheetRecordListEntity> mRecordListEntities;

    @SerializedName("worksheet")
    public WorkSheetDetail mWorkSheetDetail;

    public transient ArrayList<WorksheetTemplateControl> mRowDetailControls;


    public ArrayList<WorkSheetRowStage> mStages;

    public String[] getDatas() {
        return mDatas;
    }

    public void setDatas(String[] datas) {
        this.mDatas = datas;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public void setTemplateId(String templateId) {
        this.mTemplateId = templateId;
    }

    public WorksheetTemplateEntity getTemplates() {
        // Never returns null. A null field yields a fresh empty entity that is not stored, so
        // edits to it are lost unless it is passed to setTemplates.
        return mTemplates == null ? new WorksheetTemplateEntity() : mTemplates;
    }

    public void setTemplates(WorksheetTemplateEntity templates) {
        this.mTemplates = templates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor must read in exactly this order. writeStringArray and writeTypedList
        // accept null, and the matching create calls return null for it.
        dest.writeStringArray(this.mDatas);
        dest.writeInt(this.mCount);
        dest.writeString(this.mTemplateId);
        dest.writeParcelable(this.mTemplates, flags);
        dest.writeTypedList(mRecordListEntities);
        dest.writeTypedList(mStages);
        dest.writeParcelable(mWorkSheetDetail,flags);
        dest.writeInt(this.resultCode);
    }

    public WorkSheetRecordHistoryEntity() {
    }

    protected WorkSheetRecordHistoryEntity(Parcel in) {
        this.mDatas = in.createStringArray();
        this.mCount = in.readInt();
        this.mTemplateId = in.readString();
        this.mTemplates = in.readParcelable(WorksheetTemplateEntity.class.getClassLoader());
        mRecordListEntities = in.createTypedArrayList(WorksheetRecordListEntity.CREATOR);
        mStages = in.createTypedArrayList(WorkSheetRowStage.CREATOR);
        this.mWorkSheetDetail = in.readParcelable(WorkSheetDetail.class.getClassLoader());
        this.resultCode = in.readInt();
    }

    public static final Creator<WorkSheetRecordHistoryEntity> CREATOR = new Creator<WorkSheetRecordHistoryEntity>() {
        @Override
        public WorkSheetRecordHistoryEntity createFromParcel(Parcel source) {
            return new WorkSheetRecordHistoryEntity(source);
        }

        @Override
        public WorkSheetRecordHistoryEntity[] newArray(int size) {
            return new WorkSheetRecordHistoryEntity[size];
        }
    };
}
