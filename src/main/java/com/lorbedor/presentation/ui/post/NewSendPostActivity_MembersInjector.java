/*
 * Sets the presenter field of NewSendPostActivity for Dagger. injectMembers first runs the
 * injector of the activity's supertypes, then takes a presenter from the provider, and create() is
 * the factory form of the constructor.
 */
package com.lorbedor.presentation.ui.post;

import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of NewSendPostActivity from their providers, after its supertypes' members.
 */
public final class NewSendPostActivity_MembersInjector implements MembersInjector<NewSendPostActivity> {
  private final MembersInjector<? super NewSendPostActivity> supertypeInjector;
  private final Provider<ISendPostPresenter> mPresenterProvider;

  public NewSendPostActivity_MembersInjector(
      MembersInjector<? super NewSendPostActivity> supertypeInjector,
      Provider<ISendPostPresenter> mPresenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewSendPostActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are set before the presenter, so the base class's injected fields are in
    // place first.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider anew; whether that yields a shared presenter depends on the
    // provider's binding.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewSendPostActivity> create(
      MembersInjector<? super NewSendPostActivity> supertypeInjector,
      Provider<ISendPostPresenter> mPresenterProvider) {
    return new NewSendPostActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
