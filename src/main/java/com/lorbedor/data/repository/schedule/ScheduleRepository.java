/*
 * Reads schedules from IScheduleService, passing the token that ILoginRepository holds at call
 * time ahead of any other argument.
 */
package com.lorbedor.data.repository.schedule;

import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.net.schedule.IScheduleService;
import com.lorbedor.data.repository.login.ILoginRepository;

import java.util.List;

import rx.Observable;

public class ScheduleRepository implements IScheduleRepository {
    private final IScheduleService mScheduleService;
    private final ILoginRepository mLoginRepository;

    public ScheduleRepository(IScheduleService scheduleService, ILoginRepository loginRepository) {
        mScheduleService = scheduleService;
        mLoginRepository = loginRepository;
    }

    @Override
    public Observable<List<ScheduleDetail>> getSchedules() {
        // No filter or paging is sent; the token is the only argument.
        return mScheduleService.getSchedules(mLoginRepository.getToken());
    }

    @Override
    public Observable<ScheduleDetail> getScheduleDetail(String scheduleId, String recurTime) {
        // scheduleId and recurTime are forwarded as strings without parsing, so their format is
        // whatever the service expects.
        return mScheduleService.getScheduleDetail(mLoginRepository.getToken(), scheduleId, recurTime);
    }
}
