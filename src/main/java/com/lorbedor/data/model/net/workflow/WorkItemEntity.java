package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A work item of a workflow instance (Gson, "workItem" / "currentWorkItem"): the signed-in
 * account's part in it.
 */
public class WorkItemEntity implements Parcelable {

    /**
     * Whether the account has read the item (the to-do lists mark unread ones).
     */
    @SerializedName("isRead")
    public boolean isRead;

    public WorkItemEntity() {
    }

    protected WorkItemEntity(Parcel in) {
        isRead = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(isRead ? (byte) 1 : 0);
    }

    public static final Creator<WorkItemEntity> CREATOR = new Creator<WorkItemEntity>() {
        @Override
        public WorkItemEntity createFromParcel(Parcel source) {
            return new WorkItemEntity(source);
        }

        @Override
        public WorkItemEntity[] newArray(int size) {
            return new WorkItemEntity[size];
        }
    };
}
