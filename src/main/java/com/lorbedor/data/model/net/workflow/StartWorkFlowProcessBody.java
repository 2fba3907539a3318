/*
 * Builds the JSON request body that starts a workflow through a trigger for one or more worksheet
 * rows of an app, and lets that body pass through Parcel. The four-argument constructor decides
 * which rows go into "sources".
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StartWorkFlowProcessBody implements Parcelable {

    @SerializedName("appId")
    public String appId;

    /**
     * Starts as a non-null empty list, so the constructor can add to it directly.
     */
    @SerializedName("sources")
    public ArrayList<String> rowIds = new ArrayList<>();

    @SerializedName("triggerId")
    public String btnId;

    public StartWorkFlowProcessBody() {
    }

    /**
     * For the rows picked (rowIds), or for the row rowId when none is.
     */
    public StartWorkFlowProcessBody(String appId, String rowId, List<String> rowIds, String btnId) {
        this.appId = appId;
        if (rowIds != null && !rowIds.isEmpty()) {
            this.rowIds.addAll(rowIds);
        } else {
            // Example: rowIds ["a","b"] with rowId "c" sends ["a","b"], while rowIds null or empty
            // sends ["c"]. rowId is added even when it is null.
            this.rowIds.add(rowId);
        }
        this.btnId = btnId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeStringList(this.rowIds);
        dest.writeString(this.btnId);
    }

    /**
     * Reads the fields in the order they were written: appId, then the row list, then btnId.
     */
    protected StartWorkFlowProcessBody(Parcel in) {
        this.appId = in.readString();
        this.rowIds = in.createStringArrayList();
        this.btnId = in.readString();
    }

    public static final Creator<StartWorkFlowProcessBody> CREATOR = new Creator<StartWorkFlowProcessBody>() {
        @Override
        public StartWorkFlowProcessBody createFromParcel(Parcel source) {
            return new StartWorkFlowProcessBody(source);
        }

        @Override
        public StartWorkFlowProcessBody[] newArray(int size) {
            return new StartWorkFlowProcessBody[size];
        }
    };
}
