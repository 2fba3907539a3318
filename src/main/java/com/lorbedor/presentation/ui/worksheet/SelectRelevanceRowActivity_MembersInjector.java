/*
 * Holds the injector of the activity's supertypes and a provider of its presenter; injectMembers
 * sets the supertype members through the first, then the mPresenter field from the second.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SelectRelevanceRowActivity from their providers, after its supertypes' members.
 */
public final class SelectRelevanceRowActivity_MembersInjector implements MembersInjector<SelectRelevanceRowActivity> {
  private final MembersInjector<? super SelectRelevanceRowActivity> supertypeInjector;
  private final Provider<ISelectRelevanceRowPresenter> mPresenterProvider;

  public SelectRelevanceRowActivity_MembersInjector(
      MembersInjector<? super SelectRelevanceRowActivity> supertypeInjector,
      Provider<ISelectRelevanceRowPresenter> mPresenterProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null argument is stored
    // and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SelectRelevanceRowActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each injectMembers call, so injecting one activity twice may
    // replace its presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Builds the same injector as the constructor.
   */
  public static MembersInjector<SelectRelevanceRowActivity> create(
      MembersInjector<? super SelectRelevanceRowActivity> supertypeInjector,
      Provider<ISelectRelevanceRowPresenter> mPresenterProvider) {
    return new SelectRelevanceRowActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
