/*
 * Wires the schedule detail and comments presenters for injection. The Builder requires an
 * ApplicationComponent and supplies default modules. initialize turns the three repository getters
 * into providers, wraps the view data and presenter factories in ScopedProvider, and hands the
 * presenter providers to member injectors; the inject methods then only delegate. Both presenters
 * are built from the same scheduleViewDataProvider, so a detail activity and a comments fragment
 * injected by one component share one ScheduleViewData.
 */
package com.lorbedor.presentation.ui.schedule.component;

import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDiscussionViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideScheduleViewDataFactory;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule_ProvideScheduleCommentsPresenterFactory;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule_ProvideScheduleDetailPresenterFactory;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Each instance holds one cached copy of every view data object and presenter; the repositories
 * are asked of the application component on every get.
 */
public final class DaggerScheduleComponent implements ScheduleComponent {
  private Provider<IScheduleRepository> scheduleRepositoryProvider;

  private Provider<IDiscussionRepository> discussionRepositoryProvider;

  private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

  private Provider<IScheduleDetailPresenter> provideScheduleDetailPresenterProvider;

  private MembersInjector<ScheduleDetailActivity> scheduleDetailActivityMembersInjector;

  private Provider<IScheduleCommentsPresenter> provideScheduleCommentsPresenterProvider;

  private MembersInjector<ScheduleCommentsFragment> scheduleCommentsFragmentMembersInjector;

  /**
   * Only reached through Builder.build, which has already filled in both modules and checked
   * applicationComponent.
   */
  private DaggerScheduleComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each repository factory reads the application component once, when the factory is created,
    // and then calls its getter on every get without keeping the result.
    this.scheduleRepositoryProvider =
        new Factory<IScheduleRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IScheduleRepository get() {
            IScheduleRepository provided = applicationComponent.scheduleRepository();
            // A null from the application component fails here with a NullPointerException instead
            // of reaching a view data factory.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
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
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.knowledgeRepositoryProvider =
        new Factory<IKnowledgeRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IKnowledgeRepository get() {
            IKnowledgeRepository provided = applicationComponent.knowledgeRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // ScopedProvider calls the wrapped factory on the first get and returns that same object
    // afterwards; this provider feeds both presenter factories below, so they receive one
    // ScheduleViewData instance.
    Provider<ScheduleViewData> scheduleViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideScheduleViewDataFactory.create(builder.viewDataModule, scheduleRepositoryProvider));
    // Discussion and knowledge view data are used only by the comments presenter.
    Provider<DiscussionViewData> discussionViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideDiscussionViewDataFactory.create(builder.viewDataModule, discussionRepositoryProvider));
    Provider<KnowledgeViewData> knowledgeViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideKnowledgeViewDataFactory.create(builder.viewDataModule, knowledgeRepositoryProvider));

    // Assignment order matters: each provider must already exist when it is passed to the factory
    // or injector built from it, otherwise a null would be captured.
    this.provideScheduleDetailPresenterProvider =
        ScopedProvider.create(
            ScheduleModule_ProvideScheduleDetailPresenterFactory.create(
                builder.scheduleModule, scheduleViewDataProvider));

    // The supertype injector given is MembersInjectors.noOp(), so injecting the activity touches
    // no inherited fields and sets only mPresenter.
    this.scheduleDetailActivityMembersInjector =
        ScheduleDetailActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideScheduleDetailPresenterProvider);

    this.provideScheduleCommentsPresenterProvider =
        ScopedProvider.create(
            ScheduleModule_ProvideScheduleCommentsPresenterFactory.create(
                builder.scheduleModule, scheduleViewDataProvider, discussionViewDataProvider,
                knowledgeViewDataProvider));

    this.scheduleCommentsFragmentMembersInjector =
        ScheduleCommentsFragment_MembersInjector.create(MembersInjectors.noOp(),
            provideScheduleCommentsPresenterProvider);
  }

  /**
   * Both inject methods delegate to injectors built in initialize; because the presenter providers
   * cache, injecting twice through one component assigns the same presenter again.
   */
  @Override
  public void inject(ScheduleDetailActivity activity) {
    scheduleDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScheduleCommentsFragment fragment) {
    scheduleCommentsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each setter rejects null at once; build fills in modules that were never set.
   */
  public static final class Builder {
    private ScheduleModule scheduleModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Example: builder().applicationComponent(app).build() gets fresh ScheduleModule and
     * ViewDataModule instances, while builder().build() without it throws IllegalStateException
     * before any wiring.
     */
    public ScheduleComponent build() {
      if (scheduleModule == null) {
        this.scheduleModule = new ScheduleModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerScheduleComponent(this);
    }

    public Builder scheduleModule(ScheduleModule scheduleModule) {
      if (scheduleModule == null) {
        throw new NullPointerException("scheduleModule");
      }
      this.scheduleModule = scheduleModule;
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
