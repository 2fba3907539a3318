/*
 * Presenter that loads one schedule's detail for an IScheduleDetailView. It asks ScheduleViewData
 * for the detail of a schedule id at a recurrence time and passes the stream through RxUtil's
 * dialog transformer with the view and through the destroy-event binding. It then hands each
 * emitted ScheduleDetailVM to the view's renderScheduleDetail.
 */
package com.lorbedor.presentation.ui.schedule.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleDetailView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class ScheduleDetailPresenter<T extends IScheduleDetailView> extends BasePresenter<T> implements IScheduleDetailPresenter {
    private final ScheduleViewData mScheduleViewData;

    public ScheduleDetailPresenter(ScheduleViewData scheduleViewData) {
        mScheduleViewData = scheduleViewData;
    }

    @Override
    public void getScheduleDetail(String scheduleId, String recurTime) {
        // A null recurTime is sent as an empty string, so the data layer is never given null for
        // it.
        mScheduleViewData.getScheduleDetail(scheduleId, recurTime == null ? "" : recurTime)
                .compose(RxUtil.<ScheduleDetailVM>commonWithDialog(mView))
                .compose(this.<ScheduleDetailVM>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ScheduleDetailVM>() {
                    @Override
                    public void onNext(ScheduleDetailVM scheduleDetailVM) {
                        mView.renderScheduleDetail(scheduleDetailVM);
                    }
                });
    }
}
