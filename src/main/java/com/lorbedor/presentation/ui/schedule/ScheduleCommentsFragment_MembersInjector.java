/*
 * Dagger code that fills the fragment's presenter when a component injects it. It rejects a null
 * target, runs the supertype's injector first so inherited fields are ready, and then takes
 * mPresenter from its provider. create is the factory the generated component uses.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ScheduleCommentsFragment from their providers, after its supertypes' members.
 */
public final class ScheduleCommentsFragment_MembersInjector implements MembersInjector<ScheduleCommentsFragment> {
  private final MembersInjector<? super ScheduleCommentsFragment> supertypeInjector;
  private final Provider<IScheduleCommentsPresenter> mPresenterProvider;

  public ScheduleCommentsFragment_MembersInjector(
      MembersInjector<? super ScheduleCommentsFragment> supertypeInjector,
      Provider<IScheduleCommentsPresenter> mPresenterProvider) {
    // These asserts only check anything when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ScheduleCommentsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get is made on every injectMembers call.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ScheduleCommentsFragment> create(
      MembersInjector<? super ScheduleCommentsFragment> supertypeInjector,
      Provider<IScheduleCommentsPresenter> mPresenterProvider) {
    return new ScheduleCommentsFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
