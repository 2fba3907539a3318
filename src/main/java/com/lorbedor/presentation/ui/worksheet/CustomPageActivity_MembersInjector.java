/*
 * Fills CustomPageActivity's injected presenter. injectMembers lets the supertype injector set
 * inherited fields first, then assigns the presenter provider's result to mPresenter. The static
 * create builds the injector from these two dependencies.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of CustomPageActivity from their providers, after its supertypes' members.
 */
public final class CustomPageActivity_MembersInjector implements MembersInjector<CustomPageActivity> {
  private final MembersInjector<? super CustomPageActivity> supertypeInjector;
  private final Provider<ICustomPagePresenter> mPresenterProvider;

  public CustomPageActivity_MembersInjector(
      MembersInjector<? super CustomPageActivity> supertypeInjector,
      Provider<ICustomPagePresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise, a null provider fails later inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CustomPageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members first, so inherited fields are set before this class's field is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CustomPageActivity> create(
      MembersInjector<? super CustomPageActivity> supertypeInjector,
      Provider<ICustomPagePresenter> mPresenterProvider) {
    return new CustomPageActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
