/*
 * Dagger members injector for AppLibraryListActivity. injectMembers() first lets the supertype
 * injector fill inherited fields and then sets mPresenter from its provider. Whether the activity
 * gets a shared or a fresh presenter depends only on the provider passed to create().
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AppLibraryListActivity from their providers, after its supertypes' members.
 */
public final class AppLibraryListActivity_MembersInjector implements MembersInjector<AppLibraryListActivity> {
  private final MembersInjector<? super AppLibraryListActivity> supertypeInjector;
  private final Provider<IAppLibraryListPresenter> mPresenterProvider;

  public AppLibraryListActivity_MembersInjector(
      MembersInjector<? super AppLibraryListActivity> supertypeInjector,
      Provider<IAppLibraryListPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; a null here otherwise surfaces on the first
    // injectMembers().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AppLibraryListActivity instance) {
    // A null activity is rejected before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Ancestors' fields are filled first, so inherited members are in place before this class's
    // own field.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again, so reinjecting the same activity may replace its
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AppLibraryListActivity> create(
      MembersInjector<? super AppLibraryListActivity> supertypeInjector,
      Provider<IAppLibraryListPresenter> mPresenterProvider) {
    return new AppLibraryListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
