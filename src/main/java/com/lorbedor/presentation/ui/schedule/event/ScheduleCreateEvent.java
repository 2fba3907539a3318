package com.lorbedor.presentation.ui.schedule.event;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

/**
 * A schedule was created, for the screen class and id that asked for it.
 */
public class ScheduleCreateEvent {
    public ScheduleDetailVM mScheduleDetailVM;
    public Class<?> mClass;
    public String mId;

    public ScheduleCreateEvent(ScheduleDetailVM scheduleDetailVM, Class<?> clazz, String id) {
        mScheduleDetailVM = scheduleDetailVM;
        mClass = clazz;
        mId = id;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
