/*
 * Holds one flow-chart node's rules for showing form fields and carries them between screens as a
 * Parcelable. The whole state is the formProperties list. It is written with writeTypedList and
 * rebuilt with createTypedArrayList through WorkflowFormProperties.CREATOR, which reads each
 * entry's id and property.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A node of a workflow's flow chart (Gson, from the workflow JSON): how it shows the fields of
 * the row's form.
 */
public class WorkflowFlowNodeEntity implements Parcelable {

    @SerializedName("formProperties")
    public ArrayList<WorkflowFormProperties> formProperties;

    public WorkflowFlowNodeEntity() {
    }

    /**
     * A null list written by writeTypedList comes back null rather than empty, so callers still
     * need a null check after unparceling.
     */
    protected WorkflowFlowNodeEntity(Parcel in) {
        this.formProperties = in.createTypedArrayList(WorkflowFormProperties.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.formProperties);
    }

    public static final Creator<WorkflowFlowNodeEntity> CREATOR = new Creator<WorkflowFlowNodeEntity>() {
        @Override
        public WorkflowFlowNodeEntity createFromParcel(Parcel source) {
            return new WorkflowFlowNodeEntity(source);
        }

        @Override
        public WorkflowFlowNodeEntity[] newArray(int size) {
            return new WorkflowFlowNodeEntity[size];
        }
    };
}
