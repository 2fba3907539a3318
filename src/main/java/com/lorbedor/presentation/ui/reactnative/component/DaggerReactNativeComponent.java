/*
 * Builds the object graph for the attachment upload activity. Three providers forward to the
 * application component for the task repository, the discussion repository and the global entity.
 * These three feed a scoped task view-data provider, which feeds a scoped presenter provider. A
 * members injector then sets that presenter into the activity. The builder must be given an
 * application component; the two modules fall back to new default instances. Because both
 * providers are scoped, one component instance builds its view data and its presenter at most once
 * and reuses them on every later inject call.
 */
package com.lorbedor.presentation.ui.reactnative.component;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideTaskViewDataFactory;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity_MembersInjector;
import com.lorbedor.presentation.ui.reactnative.module.ReactNativeModule;
import com.lorbedor.presentation.ui.reactnative.module.ReactNativeModule_ProvideAttachmentUploadPresenterFactory;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerReactNativeComponent implements ReactNativeComponent {
  private Provider<ITaskRepository> taskRepositoryProvider;

  private Provider<IDiscussionRepository> discussionRepositoryProvider;

  private Provider<GlobalEntity> globalEntityProvider;

  private Provider<TaskViewData> provideTaskViewDataProvider;

  private Provider<IAttachmentUploadPresenter> provideAttachmentUploadPresenterProvider;

  private MembersInjector<AttachmentUploadActivity> attachmentUploadActivityMembersInjector;

  private DaggerReactNativeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each anonymous factory captures the builder's application component when it is created and
    // reads from it on every get call. A null result is turned into an immediate
    // NullPointerException rather than being passed on down the graph.
    this.taskRepositoryProvider =
        new Factory<ITaskRepository>() {
          private final ApplicationComponent applicationComponent =
            builder.applicationComponent;
          @Override
          public ITaskRepository get() {
            ITaskRepository provided = applicationComponent.taskRepository();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.discussionRepositoryProvider =
        new Factory<IDiscussionRepository>() {
          private final ApplicationComponent applicationComponent =
            builder.applicationComponent;
          @Override
          public IDiscussionRepository get() {
            IDiscussionRepository provided = applicationComponent.discussionRepository();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.globalEntityProvider =
        new Factory<GlobalEntity>() {
          private final ApplicationComponent applicationComponent =
            builder.applicationComponent;
          @Override
          public GlobalEntity get() {
            GlobalEntity provided = applicationComponent.globalEntity();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The three providers above must already be assigned here, or the view-data factory would be
    // given null. ScopedProvider caches the first built value, so every later request gets the
    // same TaskViewData.
    this.provideTaskViewDataProvider =
        ScopedProvider.create(
            ViewDataModule_ProvideTaskViewDataFactory.create(
                builder.viewDataModule,
                taskRepositoryProvider,
                discussionRepositoryProvider,
                globalEntityProvider));

    // Scoped in the same way, so every injection through this component receives one shared
    // presenter built around the cached view data.
    this.provideAttachmentUploadPresenterProvider =
        ScopedProvider.create(
            ReactNativeModule_ProvideAttachmentUploadPresenterFactory.create(
                builder.reactNativeModule, provideTaskViewDataProvider));

    // MembersInjectors.noOp() means no superclass members of the activity are injected; only the
    // presenter field is set.
    this.attachmentUploadActivityMembersInjector =
        AttachmentUploadActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideAttachmentUploadPresenterProvider);
  }

  @Override
  public void inject(AttachmentUploadActivity attachmentUploadActivity) {
    // Sets the activity's presenter from the scoped provider, which builds it on the first call.
    attachmentUploadActivityMembersInjector.injectMembers(attachmentUploadActivity);
  }

  public static final class Builder {
    private ReactNativeModule reactNativeModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Missing modules are replaced with fresh instances, but there is no default for the
     * application component, so build fails without one.
     */
    public ReactNativeComponent build() {
      if (reactNativeModule == null) {
        this.reactNativeModule = new ReactNativeModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerReactNativeComponent(this);
    }

    /**
     * Each setter rejects null at once, so a null can only come from never calling
     * applicationComponent.
     */
    public Builder reactNativeModule(ReactNativeModule reactNativeModule) {
      if (reactNativeModule == null) {
        throw new NullPointerException("reactNativeModule");
      }
      this.reactNativeModule = reactNativeModule;
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      if (viewDataModule == null) {
        throw new NullPointerException("viewDataModule");
      }
      this.viewDataModule = viewDataModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
