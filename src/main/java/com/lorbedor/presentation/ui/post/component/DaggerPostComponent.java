/*
 * Builds the dependency graph for the send-post screen. The builder collects two modules and a
 * required application component. The constructor runs initialize, which wires the graph from
 * repositories through view data to the send-post presenter. inject then hands that presenter to a
 * NewSendPostActivity. Repositories and the global entity are fetched from the application
 * component through small factories. View data and the presenter sit behind scoped providers, so
 * each is created only when first requested.
 */
package com.lorbedor.presentation.ui.post.component;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDiscussionViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePostViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideTaskViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.post.NewSendPostActivity_MembersInjector;
import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;
import com.lorbedor.presentation.ui.post.module.PostModule;
import com.lorbedor.presentation.ui.post.module.PostModule_ProvideSendPostPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Each instance holds one cached copy of every view data object and presenter; the repositories
 * are asked of the application component on every get.
 */
public final class DaggerPostComponent implements PostComponent {
  /**
   * A cached presenter provider that the members injector reads from, so one component injects the
   * same presenter into every activity it is given.
   */
  private Provider<ISendPostPresenter> provideSendPostPresenterProvider;

  /**
   * Sets the activity's injected members from the presenter provider; it is built last in
   * initialize because it needs that provider.
   */
  private MembersInjector<NewSendPostActivity> newSendPostActivityMembersInjector;

  private DaggerPostComponent(Builder builder) {
    // Checked only when assertions are enabled; build always passes itself, so the builder is
    // non-null on that path.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each of the five factories captures builder.applicationComponent once and asks it again on
    // every get. A null answer becomes a NullPointerException instead of being passed to a view
    // data factory.
    Provider<IPostRepository> postRepositoryProvider =
        new Factory<IPostRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IPostRepository get() {
            IPostRepository provided = applicationComponent.postRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    Provider<ITaskRepository> taskRepositoryProvider =
        new Factory<ITaskRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ITaskRepository get() {
            ITaskRepository provided = applicationComponent.taskRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Shared by the task and discussion view data factories below, so both ask the same provider.
    Provider<IDiscussionRepository> discussionRepositoryProvider =
        new Factory<IDiscussionRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IDiscussionRepository get() {
            IDiscussionRepository provided = applicationComponent.discussionRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    Provider<GlobalEntity> globalEntityProvider =
        new Factory<GlobalEntity>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public GlobalEntity get() {
            GlobalEntity provided = applicationComponent.globalEntity();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    Provider<IWorksheetRepository> worksheetRepositoryProvider =
        new Factory<IWorksheetRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IWorksheetRepository get() {
            IWorksheetRepository provided = applicationComponent.worksheetRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // ScopedProvider keeps the first object its factory returns. Each view data is therefore made
    // at most once per component, on first use, and the repository providers are called only at
    // that point.
    Provider<PostViewData> postViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvidePostViewDataFactory.create(builder.viewDataModule, postRepositoryProvider));
    // Task view data needs three inputs: the task repository, the discussion repository and the
    // global entity.
    Provider<TaskViewData> taskViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideTaskViewDataFactory.create(builder.viewDataModule, taskRepositoryProvider,
            discussionRepositoryProvider, globalEntityProvider));
    Provider<WorksheetViewData> worksheetViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideWorksheetViewDataFactory.create(builder.viewDataModule, worksheetRepositoryProvider));
    Provider<DiscussionViewData> discussionViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideDiscussionViewDataFactory.create(builder.viewDataModule, discussionRepositoryProvider));

    // The presenter factory gets the scoped view data providers, so the presenter is built from
    // the cached view data. Wrapping it in a ScopedProvider too means repeated inject calls reuse
    // one presenter.
    this.provideSendPostPresenterProvider =
        ScopedProvider.create(
            PostModule_ProvideSendPostPresenterFactory.create(
                builder.postModule, postViewDataProvider, taskViewDataProvider, worksheetViewDataProvider,
                discussionViewDataProvider));

    // noOp means no supertype members are injected before the activity's own.
    this.newSendPostActivityMembersInjector =
        NewSendPostActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideSendPostPresenterProvider);
  }

  @Override
  public void inject(NewSendPostActivity activity) {
    // Writes the activity's injected fields on each call; calls after the first get the same
    // presenter from the cache.
    newSendPostActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PostModule postModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Missing modules are replaced by defaults, but the application component has none and must be
     * set. Building again gives a new component with empty caches.
     */
    public PostComponent build() {
      if (postModule == null) {
        this.postModule = new PostModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPostComponent(this);
    }

    /**
     * Each setter rejects null at once and returns the builder for chaining; setting a value twice
     * keeps the last one.
     */
    public Builder postModule(PostModule postModule) {
      if (postModule == null) {
        throw new NullPointerException("postModule");
      }
      this.postModule = postModule;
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
