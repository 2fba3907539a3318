/*
 * Dagger members injector for the to-do list fragment. It first runs the supertype injector on the
 * instance, then asks the presenter provider for a presenter and stores it in the fragment's
 * mPresenter field. Instances come from create() or the constructor, and both take the two
 * collaborators.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of NewWorkFlowToDoListFragment from their providers, after its supertypes' members.
 */
public final class NewWorkFlowToDoListFragment_MembersInjector implements MembersInjector<NewWorkFlowToDoListFragment> {
  private final MembersInjector<? super NewWorkFlowToDoListFragment> supertypeInjector;
  private final Provider<INewWorkFlowToDoLisPresenter> mPresenterProvider;

  public NewWorkFlowToDoListFragment_MembersInjector(
      MembersInjector<? super NewWorkFlowToDoListFragment> supertypeInjector,
      Provider<INewWorkFlowToDoLisPresenter> mPresenterProvider) {
    // Checked only when the JVM runs with assertions on; otherwise a null here surfaces as an
    // exception in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewWorkFlowToDoListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get() once per injection; whether each call returns a fresh presenter is up to the
    // provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewWorkFlowToDoListFragment> create(
      MembersInjector<? super NewWorkFlowToDoListFragment> supertypeInjector,
      Provider<INewWorkFlowToDoLisPresenter> mPresenterProvider) {
    return new NewWorkFlowToDoListFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
