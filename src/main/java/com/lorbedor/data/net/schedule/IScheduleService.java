package com.lorbedor.data.net.schedule;

import com.lorbedor.data.model.net.schedule.ScheduleDetail;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IScheduleService {

    @GET("v1/calendar/get_schedules")
    Observable<List<ScheduleDetail>> getSchedules(@Query("access_token") String accessToken);
}
