/*
 * Supplies NewSelectDepartmentFragment's presenter from a Dagger provider each time injectMembers
 * runs, after the supertype injector has filled the inherited fields.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of NewSelectDepartmentFragment from their providers, after its supertypes' members.
 */
public final class NewSelectDepartmentFragment_MembersInjector implements MembersInjector<NewSelectDepartmentFragment> {
  private final MembersInjector<? super NewSelectDepartmentFragment> supertypeInjector;
  private final Provider<ISelectDepartmentPresenter> mPresenterProvider;

  public NewSelectDepartmentFragment_MembersInjector(
      MembersInjector<? super NewSelectDepartmentFragment> supertypeInjector,
      Provider<ISelectDepartmentPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewSelectDepartmentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first so that the superclass's fields are in place before this class's own field is
    // set.
    supertypeInjector.injectMembers(instance);
    // get runs on every injection, so the provider decides whether each fragment gets its own
    // presenter or a shared one.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewSelectDepartmentFragment> create(
      MembersInjector<? super NewSelectDepartmentFragment> supertypeInjector,
      Provider<ISelectDepartmentPresenter> mPresenterProvider) {
    return new NewSelectDepartmentFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
