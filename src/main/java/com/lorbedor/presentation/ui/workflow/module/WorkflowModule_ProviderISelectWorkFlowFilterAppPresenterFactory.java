/*
 * Pairs a WorkflowModule with an APKViewData provider, unlike the other workflow factories, which
 * take WorkflowViewData. get() passes one value from that provider to
 * providerISelectWorkFlowFilterAppPresenter and returns its presenter. create builds a factory
 * with exactly the constructor's two arguments.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the ISelectWorkFlowFilterAppPresenter of WorkflowModule.providerISelectWorkFlowFilterAppPresenter, reading its view data from the provider on every
 * get().
 */
public final class WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory implements Factory<ISelectWorkFlowFilterAppPresenter> {
  private final WorkflowModule module;
  private final Provider<APKViewData> apkViewDataProvider;

  public WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory(WorkflowModule module, Provider<APKViewData> apkViewDataProvider) {
    // These asserts are skipped unless assertions are enabled, so the constructor itself may
    // accept nulls.
    assert module != null;
    this.module = module;
    assert apkViewDataProvider != null;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public ISelectWorkFlowFilterAppPresenter get() {
    // The APK view data is fetched at every get(), just before the module method runs.
    ISelectWorkFlowFilterAppPresenter provided = module.providerISelectWorkFlowFilterAppPresenter(apkViewDataProvider.get());
    // A null presenter from the module throws NullPointerException rather than being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISelectWorkFlowFilterAppPresenter> create(WorkflowModule module, Provider<APKViewData> apkViewDataProvider) {
    return new WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory(module, apkViewDataProvider);
  }
}
