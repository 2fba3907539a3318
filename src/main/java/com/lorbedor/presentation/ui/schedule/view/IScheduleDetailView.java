/*
 * Contract that the schedule-detail presenter calls back on: it receives the loaded detail to
 * display.
 */
package com.lorbedor.presentation.ui.schedule.view;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * A schedule's detail.
 */
public interface IScheduleDetailView extends IBaseView {

    void renderScheduleDetail(ScheduleDetailVM scheduleDetailVM);
}
