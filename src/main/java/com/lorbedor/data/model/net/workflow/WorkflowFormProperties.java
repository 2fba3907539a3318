/*
 * Describes how a workflow node treats one form field, filled by Gson from the JSON keys id and
 * property. It travels inside WorkflowFlowNodeEntity's typed list, where writeToParcel writes the
 * control id and then the property code, and the Parcel constructor reads them in that order.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * How a workflow node shows one form field.
 */
public class WorkflowFormProperties implements Parcelable {

    /**
     * The field's control id.
     */
    @SerializedName("id")
    public String mId;

    /**
     * 1 read-only, 2 editable, 3 required, 4 hidden.
     */
    @SerializedName("property")
    public int mProperty;

    public WorkflowFormProperties() {
    }

    protected WorkflowFormProperties(Parcel in) {
        this.mId = in.readString();
        // The code travels as a plain int, so a value outside 1 to 4 passes through unchanged and
        // is left for the reader to handle.
        this.mProperty = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeInt(this.mProperty);
    }

    public static final Creator<WorkflowFormProperties> CREATOR = new Creator<WorkflowFormProperties>() {
        @Override
        public WorkflowFormProperties createFromParcel(Parcel source) {
            return new WorkflowFormProperties(source);
        }

        @Override
        public WorkflowFormProperties[] newArray(int size) {
            return new WorkflowFormProperties[size];
        }
    };
}
