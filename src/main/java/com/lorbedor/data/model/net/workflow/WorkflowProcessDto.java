/*
 * Keeps the process a workflow instance runs Parcelable while it has no fields. Both parcel
 * methods are empty, so CREATOR hands back a blank WorkflowProcessDto.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The process a workflow instance runs (Gson, "process"). No field is read yet.
 */
public class WorkflowProcessDto implements Parcelable {

    public WorkflowProcessDto() {
    }

    /**
     * Reads nothing to match the empty writeToParcel; the two have to gain fields together and in
     * the same order.
     */
    protected WorkflowProcessDto(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<WorkflowProcessDto> CREATOR = new Creator<WorkflowProcessDto>() {
        @Override
        public WorkflowProcessDto createFromParcel(Parcel source) {
            return new WorkflowProcessDto(source);
        }

        @Override
        public WorkflowProcessDto[] newArray(int size) {
            return new WorkflowProcessDto[size];
        }
    };
}
