package com.lorbedor.presentation.ui.schedule.event;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

/**
 * A schedule's screen was left; isDelete when the schedule was deleted there.
 */
public class ScheduleExitEvent {
    public ScheduleDetailVM mScheduleDetailVM;
    public boolean isDelete;

    public ScheduleExitEvent(ScheduleDetailVM scheduleDetailVM, boolean isDelete) {
        mScheduleDetailVM = scheduleDetailVM;
        this.isDelete = isDelete;
    }
}
