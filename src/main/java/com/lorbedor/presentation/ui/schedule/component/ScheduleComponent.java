package com.lorbedor.presentation.ui.schedule.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule;

import dagger.Component;

/**
 * The schedule screens' presenters, built from ScheduleModule and the view data of ViewDataModule;
 * one component instance per screen.
 */
@PerActivity @Component(
  dependencies = ApplicationComponent.class,
  modules = { ScheduleModule.class, ViewDataModule.class }
)
public interface ScheduleComponent {
    void inject(ScheduleDetailActivity scheduleDetailActivity);

    void inject(ScheduleCommentsFragment scheduleCommentsFragment);
}
