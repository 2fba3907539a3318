/*
 * Dagger factory that turns the module's presenter method into a Provider, getting its
 * TaskViewData argument from another provider on each call.
 */
package com.lorbedor.presentation.ui.reactnative.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReactNativeModule_ProvideAttachmentUploadPresenterFactory implements Factory<IAttachmentUploadPresenter> {
  private final ReactNativeModule module;

  private final Provider<TaskViewData> taskViewDataProvider;

  public ReactNativeModule_ProvideAttachmentUploadPresenterFactory(
      ReactNativeModule module, Provider<TaskViewData> taskViewDataProvider) {
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public IAttachmentUploadPresenter get() {
    IAttachmentUploadPresenter provided =
        module.provideAttachmentUploadPresenter(taskViewDataProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IAttachmentUploadPresenter> create(
      ReactNativeModule module, Provider<TaskViewData> taskViewDataProvider) {
    return new ReactNativeModule_ProvideAttachmentUploadPresenterFactory(
        module, taskViewDataProvider);
  }
}
