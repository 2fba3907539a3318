/*
 * Holds the details returned for one file transfer: the file kind, which service it is for, a key,
 * a token, a server address and a date, filled by Gson from the SerializedName keys. The class is
 * declared against WSDatabase and extends BaseDbModel, whose own fields go into and come out of a
 * parcel ahead of the ones here. Parceling writes and reads these fields in one fixed order, so
 * writeToParcel and the Parcel constructor must change together.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.raizlabs.android.dbflow.annotation.Table;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

@Table(database = WSDatabase.class)
public class QiNiuInfo extends BaseDbModel {

    @IntDef(flag = true, value = {SERVE_TYPE.MAIN,
            SERVE_TYPE.CHAT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SERVE_TYPE {
        // Values 1 and 2 tell the two service kinds apart in serverType.
        int MAIN = 1;
        int CHAT = 2;
    }

    @IntDef(flag = true, value = {TYPE.TYPE_PIC
            , TYPE.TYPE_DOC
    , TYPE.TYPE_VOICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE{
        // Codes for the kind of file in the type field.
        int TYPE_PIC = 1;
        int TYPE_DOC = 2;
        int TYPE_VOICE = 3;
        int TYPE_BUG_FEEDBACK = 4;
    }

    @SerializedName("type")
    public @TYPE int type;
    @SerializedName("serverType")
    public @SERVE_TYPE int serverType;
    @SerializedName("key")
    public  String key;
    @SerializedName("token")
    public  String token;
    @SerializedName("server")
    public String server;
    @SerializedName("mDate")
    public Date mDate;

    public QiNiuInfo() {
    }

    protected QiNiuInfo(Parcel in) {
        // The base class reads its fields first because writeToParcel writes them first; calling
        // it later would misalign every field after it.
        super(in);
        this.type = in.readInt();
        this.serverType = in.readInt();
        this.key = in.readString();
        this.token = in.readString();
        this.server = in.readString();
        // -1 marks a null date, as written by writeToParcel; any other value is milliseconds since
        // the epoch.
        long tmpMDate = in.readLong();
        this.mDate = tmpMDate == -1 ? null : new Date(tmpMDate);
    }

    public static final Parcelable.Creator<QiNiuInfo> CREATOR = new Parcelable.Creator<QiNiuInfo>() {
        @Override
        public QiNiuInfo createFromParcel(Parcel source) {
            return new QiNiuInfo(source);
        }

        @Override
        public QiNiuInfo[] newArray(int size) {
            return new QiNiuInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, matching the super(in) call at the start of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeInt(this.serverType);
        dest.writeString(this.key);
        dest.writeString(this.token);
        dest.writeString(this.server);
        // A null date is written as -1 so the reader can restore null without a separate flag.
        dest.writeLong(this.mDate != null ? this.mDate.getTime() : -1);
    }
}
