/*
 * Holds a schedule's detail and lets it pass between screens as a Parcelable. writeToParcel and
 * the Parcel constructor walk the same seven fields in the same order: three strings, the creator
 * as a nested Parcelable, the role as an int, isPrivate as one byte, and members as a typed list.
 */
package com.lorbedor.data.model.net.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

/**
 * A schedule (calendar event).
 */
public class ScheduleDetail implements Parcelable {

    public String id;

    public String name;

    /**
     * How the schedule recurs; empty when it does not.
     */
    public String recurringTime;

    public Contact createAccount;

    /**
     * The account's part in it: 0 none, 1 a member, 2 its creator.
     */
    public int roleInThisEvent;

    /**
     * Only its creator may comment on a private schedule.
     */
    public boolean isPrivate;

    public ArrayList<Contact> members;

    public ScheduleDetail() {
    }

    protected ScheduleDetail(Parcel in) {
        id = in.readString();
        name = in.readString();
        recurringTime = in.readString();
        // readParcelable needs Contact's class loader to find its CREATOR, and a null creator
        // written by writeParcelable reads back as null.
        createAccount = in.readParcelable(Contact.class.getClassLoader());
        roleInThisEvent = in.readInt();
        isPrivate = in.readByte() != 0;
        // A null members list comes back null, not empty, after the round trip.
        members = in.createTypedArrayList(Contact.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(recurringTime);
        dest.writeParcelable(createAccount, flags);
        dest.writeInt(roleInThisEvent);
        // The boolean is stored as byte 1 for true and 0 for false, which the != 0 test on the
        // reading side turns back into the same value.
        dest.writeByte(isPrivate ? (byte) 1 : (byte) 0);
        dest.writeTypedList(members);
    }

    public static final Creator<ScheduleDetail> CREATOR = new Creator<ScheduleDetail>() {
        @Override
        public ScheduleDetail createFromParcel(Parcel source) {
            return new ScheduleDetail(source);
        }

        @Override
        public ScheduleDetail[] newArray(int size) {
            return new ScheduleDetail[size];
        }
    };
}
