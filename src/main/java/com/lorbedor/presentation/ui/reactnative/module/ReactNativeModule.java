/*
 * Dagger module that builds the attachment upload presenter around the graph's TaskViewData;
 * @PerActivity together with the component's scoped provider yields one presenter per component.
 */
package com.lorbedor.presentation.ui.reactnative.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;
import com.lorbedor.presentation.ui.reactnative.presenter.impl.AttachmentUploadPresenter;

import dagger.Provides;

@dagger.Module
public class ReactNativeModule {
    @Provides
    @PerActivity
    IAttachmentUploadPresenter provideAttachmentUploadPresenter(TaskViewData taskViewData) {
        return new AttachmentUploadPresenter<>(taskViewData);
    }
}
