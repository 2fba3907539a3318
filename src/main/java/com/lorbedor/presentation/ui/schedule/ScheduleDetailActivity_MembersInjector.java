/*
 * Fills ScheduleDetailActivity's injected presenter field. injectMembers rejects a null instance,
 * lets the supertype injector set inherited members first, then assigns mPresenter from its
 * provider. Whether two activities share a presenter is decided by the provider it is given.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ScheduleDetailActivity from their providers, after its supertypes' members.
 */
public final class ScheduleDetailActivity_MembersInjector implements MembersInjector<ScheduleDetailActivity> {
  private final MembersInjector<? super ScheduleDetailActivity> supertypeInjector;
  private final Provider<IScheduleDetailPresenter> mPresenterProvider;

  public ScheduleDetailActivity_MembersInjector(
      MembersInjector<? super ScheduleDetailActivity> supertypeInjector,
      Provider<IScheduleDetailPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ScheduleDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set first so the subclass field is assigned last;
    // DaggerScheduleComponent passes a no-op injector here.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ScheduleDetailActivity> create(
      MembersInjector<? super ScheduleDetailActivity> supertypeInjector,
      Provider<IScheduleDetailPresenter> mPresenterProvider) {
    return new ScheduleDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
