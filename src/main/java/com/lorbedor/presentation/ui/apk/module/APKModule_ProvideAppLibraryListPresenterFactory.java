/*
 * Dagger factory for APKModule's library-list presenter binding. create() or the constructor keeps
 * the module and a view-data provider, and each get() passes what that provider returns to the
 * module method. get() caches nothing, so any reuse of a presenter depends on whatever wraps this
 * factory.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the IAppLibraryListPresenter of APKModule.provideAppLibraryListPresenter, reading its view data from its provider on every get().
 */
public final class APKModule_ProvideAppLibraryListPresenterFactory implements Factory<IAppLibraryListPresenter> {
  private final APKModule module;
  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProvideAppLibraryListPresenterFactory(
      APKModule module,
      Provider<APKViewData> apkViewDataProvider) {
    // These asserts run only with assertions enabled; otherwise a null module or provider is
    // stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert apkViewDataProvider != null;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IAppLibraryListPresenter get() {
    // The view data is fetched first and handed straight to the module, so the provider's own
    // scoping decides whether presenters share one APKViewData.
    IAppLibraryListPresenter provided = module.provideAppLibraryListPresenter(apkViewDataProvider.get());
    // A null from the module stops here as a NullPointerException instead of reaching an injected
    // field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as the constructor, but typed as Factory so callers see only the interface.
   */
  public static Factory<IAppLibraryListPresenter> create(
      APKModule module,
      Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProvideAppLibraryListPresenterFactory(module, apkViewDataProvider);
  }
}
