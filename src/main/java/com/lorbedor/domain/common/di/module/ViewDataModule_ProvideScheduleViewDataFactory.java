/*
 * Supplies ScheduleViewData through ViewDataModule.provideScheduleViewData: the constructor
 * records the module and an IScheduleRepository provider, and get() combines a repository from
 * that provider with the module method.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the ScheduleViewData of ViewDataModule.provideScheduleViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideScheduleViewDataFactory implements Factory<ScheduleViewData> {
  private final ViewDataModule module;
  private final Provider<IScheduleRepository> scheduleRepositoryProvider;

  public ViewDataModule_ProvideScheduleViewDataFactory(
      ViewDataModule module,
      Provider<IScheduleRepository> scheduleRepositoryProvider) {
    // Checked only under enabled assertions; a null module would otherwise make get() throw a
    // NullPointerException on the module call instead of here.
    assert module != null;
    this.module = module;
    assert scheduleRepositoryProvider != null;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public ScheduleViewData get() {
    // No instance is kept between calls, so each get() returns a new object.
    ScheduleViewData provided = module.provideScheduleViewData(scheduleRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ScheduleViewData> create(
      ViewDataModule module,
      Provider<IScheduleRepository> scheduleRepositoryProvider) {
    return new ViewDataModule_ProvideScheduleViewDataFactory(module, scheduleRepositoryProvider);
  }
}
