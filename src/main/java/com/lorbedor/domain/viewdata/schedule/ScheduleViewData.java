/*
 * Fetches schedules from an IScheduleRepository. The list call passes through untouched. The
 * detail call maps the repository's ScheduleDetail into a ScheduleDetailVM that also carries the
 * recurTime it was asked with.
 */
package com.lorbedor.domain.viewdata.schedule;

import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ScheduleViewData {
    private final IScheduleRepository mScheduleRepository;

    public ScheduleViewData(IScheduleRepository scheduleRepository) {
        mScheduleRepository = scheduleRepository;
    }

    public Observable<List<ScheduleDetail>> getSchedules() {
        return mScheduleRepository.getSchedules();
    }

    /**
     * The schedule, for the recurrence at recurTime (empty when it does not recur).
     */
    public Observable<ScheduleDetailVM> getScheduleDetail(String scheduleId, final String recurTime) {
        // The same recurTime sent to the repository is stored in the view model, so the view model
        // keeps which recurrence it stands for. recurTime is final so that the anonymous Func1 can
        // capture it.
        return mScheduleRepository.getScheduleDetail(scheduleId, recurTime).map(new Func1<ScheduleDetail, ScheduleDetailVM>() {
            @Override
            public ScheduleDetailVM call(ScheduleDetail detail) {
                return new ScheduleDetailVM(detail, recurTime);
            }
        });
    }
}
