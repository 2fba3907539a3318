/*
 * Pairs a ScheduleDetail with the recurrence time it is shown for, and makes the pair Parcelable
 * so it can be put in Android Intents or Bundles. The detail is written as a nested Parcelable and
 * the time as a string, and both are read back in that order.
 */
package com.lorbedor.domain.viewdata.schedule.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.schedule.ScheduleDetail;

/**
 * View model of a schedule, with the time of the one recurrence it is shown for.
 */
public class ScheduleDetailVM implements Parcelable {
    private final ScheduleDetail mData;
    private final String mRecurTime;

    public ScheduleDetailVM(ScheduleDetail data, String recurTime) {
        mData = data;
        mRecurTime = recurTime;
    }

    public ScheduleDetail getData() {
        return mData;
    }

    public String getId() {
        return mData.id;
    }

    public String getTitle() {
        return mData.name;
    }

    /**
     * Empty for a schedule that does not recur.
     */
    public String getRecurTime() {
        return mRecurTime;
    }

    /**
     * This must read the fields in the order writeToParcel writes them: the detail first, then the
     * recurrence time. Changing one order without the other would mix them up.
     */
    protected ScheduleDetailVM(Parcel in) {
        // readParcelable needs a class loader that can find ScheduleDetail's CREATOR, so the
        // loader of that class is passed.
        mData = in.readParcelable(ScheduleDetail.class.getClassLoader());
        mRecurTime = in.readString();
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mData, flags);
        dest.writeString(mRecurTime);
    }

    /**
     * Android finds this through the public static field named CREATOR when it rebuilds instances
     * from a Parcel; renaming it would break that.
     */
    public static final Creator<ScheduleDetailVM> CREATOR = new Creator<ScheduleDetailVM>() {
        @Override
        public ScheduleDetailVM createFromParcel(Parcel source) {
            return new ScheduleDetailVM(source);
        }

        @Override
        public ScheduleDetailVM[] newArray(int size) {
            return new ScheduleDetailVM[size];
        }
    };
}
