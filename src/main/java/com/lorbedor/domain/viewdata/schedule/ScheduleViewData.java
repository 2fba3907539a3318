package com.lorbedor.domain.viewdata.schedule;

import com.lorbedor.data.repository.schedule.IScheduleRepository;

public class ScheduleViewData {
    private final IScheduleRepository mScheduleRepository;

    public ScheduleViewData(IScheduleRepository scheduleRepository) {
        mScheduleRepository = scheduleRepository;
    }
}
