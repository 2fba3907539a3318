/*
 * Bundles two lists, attachments and knowledge attachments, into one Parcelable object.
 * writeToParcel and the constructor move them as typed lists in the same order, and a null list
 * stays null.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WorkSheetUploadJson implements Parcelable {
    public ArrayList<WorkSheetAttachments> attachments;
    public ArrayList<WorkSheetKnowledage> knowledgeAtts;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed lists leave out each item's class name, so reading relies on each element type's
        // CREATOR, and the order here must match the constructor.
        dest.writeTypedList(this.attachments);
        dest.writeTypedList(this.knowledgeAtts);
    }

    public WorkSheetUploadJson() {
    }

    protected WorkSheetUploadJson(Parcel in) {
        this.attachments = in.createTypedArrayList(WorkSheetAttachments.CREATOR);
        this.knowledgeAtts = in.createTypedArrayList(WorkSheetKnowledage.CREATOR);
    }

    public static final Creator<WorkSheetUploadJson> CREATOR = new Creator<WorkSheetUploadJson>() {
        @Override
        public WorkSheetUploadJson createFromParcel(Parcel source) {
            return new WorkSheetUploadJson(source);
        }

        @Override
        public WorkSheetUploadJson[] newArray(int size) {
            return new WorkSheetUploadJson[size];
        }
    };
}
