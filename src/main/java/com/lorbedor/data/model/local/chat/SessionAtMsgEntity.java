/*
 * Stores a message reference as a row in WSDatabase, with time and msgid keyed by a string id. The
 * class is also Parcelable, writing and reading the same three fields in the same order.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.WSDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

@Table(database = WSDatabase.class)
public class SessionAtMsgEntity extends BaseModel implements Parcelable {

    /**
     * Each new instance starts with a random UUID as its key, so saving one without setting id
     * adds a new row. Loading from a cursor or a parcel overwrites this value.
     */
    @PrimaryKey
    @SerializedName("id")
    @Column
    public String id = UUID.randomUUID().toString();

    @SerializedName("time")
    @Column
    public String time;

    @SerializedName("msgid")
    @Column
    public String msgid;

    public SessionAtMsgEntity() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them (id, time, msgid), or they land
     * in the wrong fields.
     */
    protected SessionAtMsgEntity(Parcel in) {
        id = in.readString();
        time = in.readString();
        msgid = in.readString();
    }

    public static final Creator<SessionAtMsgEntity> CREATOR = new Creator<SessionAtMsgEntity>() {
        @Override
        public SessionAtMsgEntity createFromParcel(Parcel in) {
            return new SessionAtMsgEntity(in);
        }

        @Override
        public SessionAtMsgEntity[] newArray(int size) {
            return new SessionAtMsgEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(time);
        dest.writeString(msgid);
    }
}
