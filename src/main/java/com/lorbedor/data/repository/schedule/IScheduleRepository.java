/*
 * Declares reads of schedules: the whole list, or the detail of one schedule for a given
 * recurTime.
 */
package com.lorbedor.data.repository.schedule;

import com.lorbedor.data.model.net.schedule.ScheduleDetail;

import java.util.List;

import rx.Observable;

/**
 * The server's schedules.
 */
public interface IScheduleRepository {

    Observable<List<ScheduleDetail>> getSchedules();

    Observable<ScheduleDetail> getScheduleDetail(String scheduleId, String recurTime);
}
