/*
 * Keeps a workflow instance's log Parcelable while it has no fields, so its parcel form is empty
 * and CREATOR returns a fresh blank object.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The log of a workflow instance (Gson, "instanceLog"). No field is read yet.
 */
public class WorkFlowInstancelog implements Parcelable {

    public WorkFlowInstancelog() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; if only one side gains a field, whatever
     * follows this object in the same Parcel is read from the wrong place.
     */
    protected WorkFlowInstancelog(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<WorkFlowInstancelog> CREATOR = new Creator<WorkFlowInstancelog>() {
        @Override
        public WorkFlowInstancelog createFromParcel(Parcel source) {
            return new WorkFlowInstancelog(source);
        }

        @Override
        public WorkFlowInstancelog[] newArray(int size) {
            return new WorkFlowInstancelog[size];
        }
    };
}
