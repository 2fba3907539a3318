/*
 * Fills NewWorkFlowToDoActivity's injected presenter field for Dagger. injectMembers first lets
 * the supertype injector fill the inherited fields, then assigns a presenter taken from the
 * provider. create is the factory that wires in both dependencies.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of NewWorkFlowToDoActivity from their providers, after its supertypes' members.
 */
public final class NewWorkFlowToDoActivity_MembersInjector implements MembersInjector<NewWorkFlowToDoActivity> {
  private final MembersInjector<? super NewWorkFlowToDoActivity> supertypeInjector;
  private final Provider<INewWorkFlowToDoActivityPresenter> mPresenterProvider;

  public NewWorkFlowToDoActivity_MembersInjector(
      MembersInjector<? super NewWorkFlowToDoActivity> supertypeInjector,
      Provider<INewWorkFlowToDoActivityPresenter> mPresenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null dependency fails later,
    // at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewWorkFlowToDoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so inherited fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    // Calls get on every injection; whether instances are shared depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewWorkFlowToDoActivity> create(
      MembersInjector<? super NewWorkFlowToDoActivity> supertypeInjector,
      Provider<INewWorkFlowToDoActivityPresenter> mPresenterProvider) {
    return new NewWorkFlowToDoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
