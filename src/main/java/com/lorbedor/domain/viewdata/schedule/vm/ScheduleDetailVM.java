package com.lorbedor.domain.viewdata.schedule.vm;

import com.lorbedor.data.model.net.schedule.ScheduleDetail;

/**
 * View model of a schedule, with the time of the one recurrence it is shown for.
 */
public class ScheduleDetailVM {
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

    /**
     * Empty for a schedule that does not recur.
     */
    public String getRecurTime() {
        return mRecurTime;
    }
}
