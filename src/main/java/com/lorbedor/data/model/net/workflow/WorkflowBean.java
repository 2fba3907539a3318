/*
 * Lets one workflow step ride along in a Parcel while it has no fields. Both parcel methods are
 * empty, so a round trip just makes a new blank WorkflowBean.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One work (step) of a workflow instance (Gson, "works" / "currentWork"). No field is read yet.
 */
public class WorkflowBean implements Parcelable {

    public WorkflowBean() {
    }

    /**
     * Must stay a mirror of writeToParcel; with nothing written, nothing may be read here.
     */
    protected WorkflowBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<WorkflowBean> CREATOR = new Creator<WorkflowBean>() {
        @Override
        public WorkflowBean createFromParcel(Parcel source) {
            return new WorkflowBean(source);
        }

        @Override
        public WorkflowBean[] newArray(int size) {
            return new WorkflowBean[size];
        }
    };
}
