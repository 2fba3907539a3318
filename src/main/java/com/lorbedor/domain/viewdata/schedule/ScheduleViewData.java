package com.lorbedor.domain.viewdata.schedule;

import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.repository.schedule.IScheduleRepository;

import java.util.List;

import rx.Observable;

public class ScheduleViewData {
    private final IScheduleRepository mScheduleRepository;

    public ScheduleViewData(IScheduleRepository scheduleRepository) {
        mScheduleRepository = scheduleRepository;
    }

    public Observable<List<ScheduleDetail>> getSchedules() {
        return mScheduleRepository.getSchedules();
    }
}
