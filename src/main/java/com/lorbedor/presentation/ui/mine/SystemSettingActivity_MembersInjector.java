/*
 * Performs field injection for SystemSettingActivity: the supertype injector runs first, then
 * mPresenter is filled from its provider. DaggerMineComponent creates it with a no-op supertype
 * injector and its scoped presenter provider.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.ISystemSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SystemSettingActivity from their providers, after its supertypes' members.
 */
public final class SystemSettingActivity_MembersInjector implements MembersInjector<SystemSettingActivity> {
  private final MembersInjector<? super SystemSettingActivity> supertypeInjector;
  private final Provider<ISystemSettingPresenter> mPresenterProvider;

  public SystemSettingActivity_MembersInjector(
      MembersInjector<? super SystemSettingActivity> supertypeInjector,
      Provider<ISystemSettingPresenter> mPresenterProvider) {
    // These asserts only check when assertions are enabled; otherwise a null presenter provider
    // surfaces as a NullPointerException at injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SystemSettingActivity instance) {
    // Fails before any injector runs, so a null activity never reaches the supertype injector or
    // the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every call; with the scoped provider DaggerMineComponent
    // passes, repeated injections through one component receive the same presenter instance.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SystemSettingActivity> create(
      MembersInjector<? super SystemSettingActivity> supertypeInjector,
      Provider<ISystemSettingPresenter> mPresenterProvider) {
    return new SystemSettingActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
