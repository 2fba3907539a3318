/*
 * Fills MyFragment's injected presenter in two steps. injectMembers first runs the supertype
 * injector on the same instance, then calls the presenter provider's get() once and stores the
 * result in mPresenter. Whether two fragments share a presenter depends only on that provider.
 */
package com.lorbedor.presentation.ui.home.fragment;

import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of MyFragment from their providers, after its supertypes' members.
 */
public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final MembersInjector<? super MyFragment> supertypeInjector;
  private final Provider<IMyFragmentPresenter> mPresenterProvider;

  public MyFragment_MembersInjector(
      MembersInjector<? super MyFragment> supertypeInjector,
      Provider<IMyFragmentPresenter> mPresenterProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyFragment instance) {
    // A null target fails at once with a message, before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyFragment> create(
      MembersInjector<? super MyFragment> supertypeInjector,
      Provider<IMyFragmentPresenter> mPresenterProvider) {
    return new MyFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
