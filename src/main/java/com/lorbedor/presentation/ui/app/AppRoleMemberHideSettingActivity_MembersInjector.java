/*
 * Dagger members injector for AppRoleMemberHideSettingActivity. injectMembers() delegates
 * inherited fields to the supertype injector, then assigns mPresenter from its provider. The
 * provider given to create() alone decides whether that presenter is shared or new on each call.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AppRoleMemberHideSettingActivity from their providers, after its supertypes' members.
 */
public final class AppRoleMemberHideSettingActivity_MembersInjector implements MembersInjector<AppRoleMemberHideSettingActivity> {
  private final MembersInjector<? super AppRoleMemberHideSettingActivity> supertypeInjector;
  private final Provider<IAppRoleMemberHideSettingPresenter> mPresenterProvider;

  public AppRoleMemberHideSettingActivity_MembersInjector(
      MembersInjector<? super AppRoleMemberHideSettingActivity> supertypeInjector,
      Provider<IAppRoleMemberHideSettingPresenter> mPresenterProvider) {
    // These run only with assertions enabled; with them off, a null supertype injector or provider
    // is kept and fails at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AppRoleMemberHideSettingActivity instance) {
    // Rejects a null activity before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members go first, so anything inherited is set before this class's field.
    supertypeInjector.injectMembers(instance);
    // get() runs on every injection, so injecting the same activity twice can swap in another
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AppRoleMemberHideSettingActivity> create(
      MembersInjector<? super AppRoleMemberHideSettingActivity> supertypeInjector,
      Provider<IAppRoleMemberHideSettingPresenter> mPresenterProvider) {
    return new AppRoleMemberHideSettingActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
