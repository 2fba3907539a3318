/*
 * Turns HomeModule.provideMyFragmentPresenter into a Provider. Each get() passes the two view data
 * values to the module method and returns its result. Nothing is cached here, so two get() calls
 * run the module method twice, and with the module as shown they build two separate presenters.
 * Any reuse comes from scoping applied around this factory.
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the IMyFragmentPresenter of HomeModule.provideMyFragmentPresenter, reading its view data from their providers on every get().
 */
public final class HomeModule_ProvideMyFragmentPresenterFactory implements Factory<IMyFragmentPresenter> {
  private final HomeModule module;
  private final Provider<CurUserViewData> curUserViewDataProvider;
  private final Provider<PassportViewData> passportViewDataProvider;

  public HomeModule_ProvideMyFragmentPresenterFactory(
      HomeModule module,
      Provider<CurUserViewData> curUserViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    // Asserts are checked only when assertions are enabled; without them a null provider or module
    // shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert curUserViewDataProvider != null;
    this.curUserViewDataProvider = curUserViewDataProvider;
    assert passportViewDataProvider != null;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public IMyFragmentPresenter get() {
    IMyFragmentPresenter provided = module.provideMyFragmentPresenter(curUserViewDataProvider.get(), passportViewDataProvider.get());
    // The module method is not marked @Nullable, so a null result becomes an immediate error
    // rather than an injected null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IMyFragmentPresenter> create(
      HomeModule module,
      Provider<CurUserViewData> curUserViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    return new HomeModule_ProvideMyFragmentPresenterFactory(module, curUserViewDataProvider, passportViewDataProvider);
  }
}
