/*
 * Fills AddWorkSheetViewActivity's injected presenter. injectMembers first lets the supertype
 * injector fill the inherited fields, then stores whatever the presenter provider returns in
 * mPresenter. The static create builds the injector from those two dependencies.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AddWorkSheetViewActivity from their providers, after its supertypes' members.
 */
public final class AddWorkSheetViewActivity_MembersInjector implements MembersInjector<AddWorkSheetViewActivity> {
  private final MembersInjector<? super AddWorkSheetViewActivity> supertypeInjector;
  private final Provider<IAddWorkSheetViewPresenter> mPresenterProvider;

  public AddWorkSheetViewActivity_MembersInjector(
      MembersInjector<? super AddWorkSheetViewActivity> supertypeInjector,
      Provider<IAddWorkSheetViewPresenter> mPresenterProvider) {
    // These asserts run only when assertions are enabled. Without them, a null argument surfaces
    // later, as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AddWorkSheetViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's own, so the base class's fields are
    // already set when mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AddWorkSheetViewActivity> create(
      MembersInjector<? super AddWorkSheetViewActivity> supertypeInjector,
      Provider<IAddWorkSheetViewPresenter> mPresenterProvider) {
    return new AddWorkSheetViewActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
