/*
 * Dagger member injection for the worksheet view-tab activity: injectMembers lets the supertype
 * injector fill inherited fields, then sets mPresenter from its provider, and create() simply
 * wraps the constructor.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of NewWorkSheetViewTabActivity from their providers, after its supertypes' members.
 */
public final class NewWorkSheetViewTabActivity_MembersInjector implements MembersInjector<NewWorkSheetViewTabActivity> {
  private final MembersInjector<? super NewWorkSheetViewTabActivity> supertypeInjector;
  private final Provider<INewWorkSheetViewTabPresenter> mPresenterProvider;

  public NewWorkSheetViewTabActivity_MembersInjector(
      MembersInjector<? super NewWorkSheetViewTabActivity> supertypeInjector,
      Provider<INewWorkSheetViewTabPresenter> mPresenterProvider) {
    // assert only runs when assertions are enabled, so otherwise a null provider is stored here
    // and fails later, inside injectMembers, with a NullPointerException.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewWorkSheetViewTabActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first so that fields set by base classes are in place before the
    // presenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewWorkSheetViewTabActivity> create(
      MembersInjector<? super NewWorkSheetViewTabActivity> supertypeInjector,
      Provider<INewWorkSheetViewTabPresenter> mPresenterProvider) {
    return new NewWorkSheetViewTabActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
