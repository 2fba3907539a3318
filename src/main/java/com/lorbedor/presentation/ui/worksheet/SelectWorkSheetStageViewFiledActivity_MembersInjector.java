/*
 * Fills the presenter field of SelectWorkSheetStageViewFiledActivity under Dagger's
 * MembersInjector contract. create() pairs the injector for the activity's supertypes with a
 * provider of the presenter. injectMembers() runs the supertype injection first, then takes one
 * presenter from the provider and assigns it.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SelectWorkSheetStageViewFiledActivity from their providers, after its supertypes' members.
 */
public final class SelectWorkSheetStageViewFiledActivity_MembersInjector implements MembersInjector<SelectWorkSheetStageViewFiledActivity> {
  private final MembersInjector<? super SelectWorkSheetStageViewFiledActivity> supertypeInjector;
  private final Provider<ISelectWorkSheetStageViewFiledPresenter> mPresenterProvider;

  public SelectWorkSheetStageViewFiledActivity_MembersInjector(
      MembersInjector<? super SelectWorkSheetStageViewFiledActivity> supertypeInjector,
      Provider<ISelectWorkSheetStageViewFiledPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SelectWorkSheetStageViewFiledActivity instance) {
    // A null instance fails here, before either injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are set before the activity's own field. Each call asks the provider
    // again, so whether two activities share a presenter depends on the provider's scope.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SelectWorkSheetStageViewFiledActivity> create(
      MembersInjector<? super SelectWorkSheetStageViewFiledActivity> supertypeInjector,
      Provider<ISelectWorkSheetStageViewFiledPresenter> mPresenterProvider) {
    return new SelectWorkSheetStageViewFiledActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
