/*
 * Carries one row of data read from JSON keys: a type, ids, an account id, full name, avatar,
 * name, two extra fields, a link, a project id and a source value, plus the list of controls that
 * make up the row's detail. writeToParcel and the Parcel constructor move the same thirteen fields
 * in the same order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorkSheetRelevanceRowData implements Parcelable{
    @SerializedName("type")
    public int type;
    @SerializedName("sid")
    public String sid;
    @SerializedName("sidext")
    public String sidext;
    @SerializedName("accountId")
    public String accountId;
    @SerializedName("fullname")
    public String fullname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("name")
    public String name;
    @SerializedName("ext1")
    public String ext1;
    @SerializedName("ext2")
    public String ext2;
    @SerializedName("link")
    public String link;
    @SerializedName("projectId")
    public String projectId;
    @SerializedName("sourcevalue")
    public String sourcevalue;

    /**
     * These three fields are transient, so Gson skips them and the parcel drops them. After
     * unparceling, lastValue and mEntity are null and mShowControls is a new empty list, because
     * field initializers run in the Parcel constructor too.
     */
    public transient String lastValue;
    public transient ArrayList<WorksheetTemplateControl> mShowControls = new ArrayList<>();
    public transient WorksheetRecordListEntity mEntity;

    /**
     * Unlike the transient list, this one is read from JSON under its field name and is also
     * parceled. The Parcel constructor replaces the initial empty list, and a list written out as
     * null comes back as null.
     */
    @SerializedName("mRowDetailControls")
    public ArrayList<WorksheetTemplateControl> mRowDetailControls = new ArrayList<>();

    public WorkSheetRelevanceRowData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.sid);
        dest.writeString(this.sidext);
        dest.writeString(this.accountId);
        dest.writeString(this.fullname);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.ext1);
        dest.writeString(this.ext2);
        dest.writeString(this.link);
        dest.writeString(this.projectId);
        dest.writeString(this.sourcevalue);
        dest.writeTypedList(this.mRowDetailControls);
    }

    protected WorkSheetRelevanceRowData(Parcel in) {
        this.type = in.readInt();
        this.sid = in.readString();
        this.sidext = in.readString();
        this.accountId = in.readString();
        this.fullname = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.ext1 = in.readString();
        this.ext2 = in.readString();
        this.link = in.readString();
        this.projectId = in.readString();
        this.sourcevalue = in.readString();
        this.mRowDetailControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
    }

    public static final Creator<WorkSheetRelevanceRowData> CREATOR = new Creator<WorkSheetRelevanceRowData>() {
        @Override
        public WorkSheetRelevanceRowData createFromParcel(Parcel source) {
            return new WorkSheetRelevanceRowData(source);
        }

        @Override
        public WorkSheetRelevanceRowData[] newArray(int size) {
            return new WorkSheetRelevanceRowData[size];
        }
    };
}
