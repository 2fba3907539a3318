/*
 * Completes injection of the pending-approval screen in two steps. The supertype injector first
 * sets the fields declared by the base classes, then this class sets mPresenter with one provider
 * get() per injectMembers call.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.ICompanyCheckPendingListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of CompanyCheckPendingListActivity from their providers, after its supertypes' members.
 */
public final class CompanyCheckPendingListActivity_MembersInjector implements MembersInjector<CompanyCheckPendingListActivity> {
  private final MembersInjector<? super CompanyCheckPendingListActivity> supertypeInjector;
  private final Provider<ICompanyCheckPendingListPresenter> mPresenterProvider;

  public CompanyCheckPendingListActivity_MembersInjector(
      MembersInjector<? super CompanyCheckPendingListActivity> supertypeInjector,
      Provider<ICompanyCheckPendingListPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails on the first
    // injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CompanyCheckPendingListActivity instance) {
    // A null instance fails at once with a message, before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set first, so mPresenter is the last field assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CompanyCheckPendingListActivity> create(
      MembersInjector<? super CompanyCheckPendingListActivity> supertypeInjector,
      Provider<ICompanyCheckPendingListPresenter> mPresenterProvider) {
    return new CompanyCheckPendingListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
