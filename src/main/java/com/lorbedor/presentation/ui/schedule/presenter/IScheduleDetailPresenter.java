/*
 * Contract for loading one schedule's detail by id and recurrence time.
 */
package com.lorbedor.presentation.ui.schedule.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A schedule's detail.
 */
public interface IScheduleDetailPresenter extends IPresenter {

    void getScheduleDetail(String scheduleId, String recurTime);
}
