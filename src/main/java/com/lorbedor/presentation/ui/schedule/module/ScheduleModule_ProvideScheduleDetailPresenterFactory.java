/*
 * Produces an IScheduleDetailPresenter from ScheduleModule on each get, feeding it the schedule
 * view data from its one provider. Caching across calls is left to the ScopedProvider around it in
 * DaggerScheduleComponent.
 */
package com.lorbedor.presentation.ui.schedule.module;

import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IScheduleDetailPresenter; it needs only the schedule view data.
 */
public final class ScheduleModule_ProvideScheduleDetailPresenterFactory implements Factory<IScheduleDetailPresenter> {
    private final ScheduleModule module;

    private final Provider<ScheduleViewData> scheduleViewDataProvider;

    public ScheduleModule_ProvideScheduleDetailPresenterFactory(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider) {
        assert module != null;
        this.module = module;
        assert scheduleViewDataProvider != null;
        this.scheduleViewDataProvider = scheduleViewDataProvider;
    }

    @Override
    public IScheduleDetailPresenter get() {
        IScheduleDetailPresenter provided = module.provideScheduleDetailPresenter(scheduleViewDataProvider.get());
        // A null presenter from the module throws here, so this path never leaves the injected
        // mPresenter field null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IScheduleDetailPresenter> create(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider) {
        return new ScheduleModule_ProvideScheduleDetailPresenterFactory(module, scheduleViewDataProvider);
    }
}
