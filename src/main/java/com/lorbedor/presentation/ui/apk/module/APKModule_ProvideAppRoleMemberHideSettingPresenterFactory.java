/*
 * Dagger factory for APKModule's role-member hide-setting presenter binding. It holds the module
 * and a provider of APKViewData, and get() hands the provider's value to the module method. get()
 * keeps nothing between calls, so any single-instance behaviour has to come from whoever wraps
 * this factory.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the IAppRoleMemberHideSettingPresenter of APKModule.provideAppRoleMemberHideSettingPresenter, reading its view data from its provider on every get().
 */
public final class APKModule_ProvideAppRoleMemberHideSettingPresenterFactory implements Factory<IAppRoleMemberHideSettingPresenter> {
  private final APKModule module;
  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProvideAppRoleMemberHideSettingPresenterFactory(
      APKModule module,
      Provider<APKViewData> apkViewDataProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument is stored and the
    // failure shows up later in get().
    assert module != null;
    this.module = module;
    assert apkViewDataProvider != null;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IAppRoleMemberHideSettingPresenter get() {
    // The provider is asked first, and its value goes unchanged into
    // provideAppRoleMemberHideSettingPresenter.
    IAppRoleMemberHideSettingPresenter provided = module.provideAppRoleMemberHideSettingPresenter(apkViewDataProvider.get());
    // A null presenter from the module fails here with a NullPointerException rather than leaving
    // a null injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor, but returns the Factory interface type.
   */
  public static Factory<IAppRoleMemberHideSettingPresenter> create(
      APKModule module,
      Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProvideAppRoleMemberHideSettingPresenterFactory(module, apkViewDataProvider);
  }
}
