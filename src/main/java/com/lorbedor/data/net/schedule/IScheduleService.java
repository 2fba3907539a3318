package com.lorbedor.data.net.schedule;

import com.lorbedor.data.model.net.schedule.ScheduleDetail;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IScheduleService {

    @GET("v1/calendar/get_schedules")
    Observable<List<ScheduleDetail>> getSchedules(@Query("access_token") String accessToken);

    /**
     * A schedule the account may see, with its members and the account's role in it.
     */
    @GET("v1/calendar/get_schedule_detail")
    Observable<ScheduleDetail> getScheduleDetail(@Query("access_token") String accessToken, @Query("schedule_id") String scheduleId,
                                                 @Query("recur_time") String recurTime);
}
