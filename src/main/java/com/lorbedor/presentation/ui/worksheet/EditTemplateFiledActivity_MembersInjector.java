/*
 * Fills the injected fields of an EditTemplateFiledActivity. injectMembers() first lets the
 * supertype injector set the inherited members, then asks mPresenterProvider for an
 * IEditFiledPresenter and stores it in mPresenter. create() is the factory that pairs the two, and
 * the constructor's asserts check its arguments only when assertions are enabled.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of EditTemplateFiledActivity from their providers, after its supertypes' members.
 */
public final class EditTemplateFiledActivity_MembersInjector implements MembersInjector<EditTemplateFiledActivity> {
  private final MembersInjector<? super EditTemplateFiledActivity> supertypeInjector;
  private final Provider<IEditFiledPresenter> mPresenterProvider;

  public EditTemplateFiledActivity_MembersInjector(
      MembersInjector<? super EditTemplateFiledActivity> supertypeInjector,
      Provider<IEditFiledPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(EditTemplateFiledActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before mPresenter. Each injection calls get() once, so the
    // provider's binding decides whether activities share a presenter.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<EditTemplateFiledActivity> create(
      MembersInjector<? super EditTemplateFiledActivity> supertypeInjector,
      Provider<IEditFiledPresenter> mPresenterProvider) {
    return new EditTemplateFiledActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
