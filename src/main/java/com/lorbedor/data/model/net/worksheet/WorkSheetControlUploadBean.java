package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import org.json.JSONObject;

import java.io.IOException;
import java.io.StringReader;

public class WorkSheetControlUploadBean implements Parcelable {
    public String controlid;

    public String controlname;

    public int type;

    public String value;

    /**
     * Builds a JSON object by hand; controlname is left out. A value that is a JSON array or
     * object is inserted raw, and any other value is quoted and escaped. For example, c1/2/"abc"
     * gives {"controlid":"c1","type":2,"value":"abc"}, value "[1]" gives "value":[1], value "[a"
     * gives "value":"[a", and a null or empty value gives "value":"".
     */
    @Override
    public String toString() {
        return "{\"controlid\":\"" + controlid + '"' +
                ",\"type\":" + type +
                ",\"value\":"+(TextUtils.isEmpty(value) ? "\"\"":
                (isJson(value) ? value : JSONObject.quote(value)))
                +'}';
    }

    /**
     * Whether the value is a whole JSON array or object.
     */
    private static boolean isJson(String value) {
        if (!value.startsWith("[") && !value.startsWith("{")) {
            return false;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(value));
            reader.skipValue();
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel order is controlid, controlname, type, value. The Parcel constructor reads in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlid);
        dest.writeString(this.controlname);
        dest.writeInt(this.type);
        dest.writeString(this.value);
    }

    public WorkSheetControlUploadBean() {
    }

    protected WorkSheetControlUploadBean(Parcel in) {
        this.controlid = in.readString();
        this.controlname = in.readString();
        this.type = in.readInt();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<WorkSheetControlUploadBean> CREATOR = new Parcelable.Creator<WorkSheetControlUploadBean>() {
        @Override
        public WorkSheetControlUploadBean createFromParcel(Parcel source) {
            return new WorkSheetControlUploadBean(source);
        }

        @Override
        public WorkSheetControlUploadBean[] newArray(int size) {
            return new WorkSheetControlUploadBean[size];
        }
    };
}
