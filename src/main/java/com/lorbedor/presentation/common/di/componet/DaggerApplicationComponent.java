/*
 * Implements ApplicationComponent by wiring one factory per ApplicationModule provider method and
 * wrapping each in a ScopedProvider, so the first get() builds the object and every later call
 * returns that same one. A caller goes through builder(), sets the module and calls build(); the
 * constructor then runs initialize(), which only connects providers to each other and builds
 * nothing. Objects are made when an accessor such as worksheetRepository() is first called, and
 * that call pulls in what it depends on, for example Retrofit and the login repository, through
 * the providers handed to its factory.
 */
package com.lorbedor.presentation.common.di.componet;

import android.content.Context;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.net.upgrade.IUpgradeService;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.module.ApplicationModule;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideAPKRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideChatRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideCompanyRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideContactRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideContextFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideDiscussionRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideKnowledgeRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideLoginRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideScheduleRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvidePostRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideGlobalEntityFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideTaskRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvidePreferenceManagerFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvidePreviewAppDataSourceFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideRetrofitFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideUpgradeServiceFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideWorkflowRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideWorksheetRepositoryFactory;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds one instance of each singleton, made on first use.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each field holds the cached provider for one object; all are assigned once in initialize() and
   * not changed afterwards.
   */
  private Provider<Context> provideContextProvider;

  private Provider<IPreferenceManager> providePreferenceManagerProvider;

  /**
   * Retrofit has no accessor on ApplicationComponent; it is kept so the upgrade service and the
   * repository factories share one instance.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ILoginRepository> provideLoginRepositoryProvider;

  private Provider<IUpgradeService> provideUpgradeServiceProvider;

  private Provider<IContactRepository> provideContactRepositoryProvider;

  private Provider<IChatRepository> provideChatRepositoryProvider;

  private Provider<IAPKRepository> provideAPKRepositoryProvider;

  private Provider<IAppDataSource> providePreviewAppDataSourceProvider;

  private Provider<IWorkflowRepository> provideWorkflowRepositoryProvider;

  private Provider<IWorksheetRepository> provideWorksheetRepositoryProvider;

  private Provider<IKnowledgeRepository> provideKnowledgeRepositoryProvider;

  private Provider<IDiscussionRepository> provideDiscussionRepositoryProvider;

  private Provider<ICompanyRepository> provideCompanyRepositoryProvider;

  private Provider<ITaskRepository> provideTaskRepositoryProvider;

  private Provider<GlobalEntity> provideGlobalEntityProvider;

  private Provider<IScheduleRepository> provideScheduleRepositoryProvider;

  private Provider<IPostRepository> providePostRepositoryProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that the module is
   * set.
   */
  private DaggerApplicationComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build() always passes a non-null
    // builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call gives a new Builder, and each component built from one has its own separate set of
   * singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory keeps the provider objects it is given, so a provider must be
   * assigned before it is passed on; if provideRetrofitProvider were set after the login
   * repository line, that factory would hold null and fail on first use.
   */
  private void initialize(final Builder builder) {
    // The context comes straight from the module and is the root that the preference manager and
    // Retrofit build on.
    this.provideContextProvider =
        ScopedProvider.create(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.providePreferenceManagerProvider =
        ScopedProvider.create(
            ApplicationModule_ProvidePreferenceManagerFactory.create(
                builder.applicationModule, provideContextProvider));
    // One Retrofit, built from the context and the preference manager, serves the upgrade service
    // and every repository below.
    this.provideRetrofitProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideRetrofitFactory.create(
                builder.applicationModule, provideContextProvider, providePreferenceManagerProvider));
    // The login repository is passed to every repository wired after it, so it must be assigned
    // before them; it is itself built from Retrofit, the preference manager and the context.
    this.provideLoginRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideLoginRepositoryFactory.create(
                builder.applicationModule,
                provideRetrofitProvider,
                providePreferenceManagerProvider,
                provideContextProvider));
    // The upgrade service needs only Retrofit, not the login repository.
    this.provideUpgradeServiceProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideUpgradeServiceFactory.create(
                builder.applicationModule, provideRetrofitProvider));
    // Unlike the repositories below, the contact repository also gets the preference manager.
    this.provideContactRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideContactRepositoryFactory.create(
                builder.applicationModule,
                provideRetrofitProvider,
                provideLoginRepositoryProvider,
                providePreferenceManagerProvider));
    // Chat, APK, workflow, worksheet, knowledge, discussion, company, task, schedule and post
    // repositories all take the same two providers, Retrofit and the login repository.
    this.provideChatRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideChatRepositoryFactory.create(
                builder.applicationModule, provideRetrofitProvider, provideLoginRepositoryProvider));
    this.provideAPKRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideAPKRepositoryFactory.create(
                builder.applicationModule, provideRetrofitProvider, provideLoginRepositoryProvider));
    // Needs nothing but the module, so its first use does not pull in Retrofit or the login
    // repository.
    this.providePreviewAppDataSourceProvider =
        ScopedProvider.create(
            ApplicationModule_ProvidePreviewAppDataSourceFactory.create(builder.applicationModule));
    this.provideWorkflowRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideWorkflowRepositoryFactory.create(
                builder.applicationModule, provideRetrofitProvider, provideLoginRepositoryProvider));
    this.provideWorksheetRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideWorksheetRepositoryFactory.create(
                builder.applicationModule, provideRetrofitProvider, provideLoginRepositoryProvider));
    this.provideKnowledgeRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideKnowledgeRepositoryFactory.create(
                builder.applicationModule, provideRetrofitProvider, provideLoginRepositoryProvider));
    this.provideDiscussionRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideDiscussionRepositoryFactory.create(
                builder.applicationModule, provideRetrofitProvider, provideLoginRepositoryProvider));
    this.provideCompanyRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideCompanyRepositoryFactory.create(
                builder.applicationModule, provideRetrofitProvider, provideLoginRepositoryProvider));
    // Also built from the module alone; placing it before the task repository has no effect, since
    // neither depends on the other.
    this.provideGlobalEntityProvider =
        ScopedProvider.create(ApplicationModule_ProvideGlobalEntityFactory.create(builder.applicationModule));
    this.provideTaskRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideTaskRepositoryFactory.create(
                builder.applicationModule, provideRetrofitProvider, provideLoginRepositoryProvider));
    this.provideScheduleRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideScheduleRepositoryFactory.create(
                builder.applicationModule, provideRetrofitProvider, provideLoginRepositoryProvider));
    this.providePostRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvidePostRepositoryFactory.create(
                builder.applicationModule, provideRetrofitProvider, provideLoginRepositoryProvider));
  }

  /**
   * Each accessor calls get() on its scoped provider, so the first call builds the object and its
   * dependencies and repeated calls return that one instance.
   */
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public IPreferenceManager preferenceManager() {
    return providePreferenceManagerProvider.get();
  }

  @Override
  public ILoginRepository loginRepository() {
    return provideLoginRepositoryProvider.get();
  }

  @Override
  public IUpgradeService upgradeService() {
    return provideUpgradeServiceProvider.get();
  }

  @Override
  public IContactRepository contactRepository() {
    return provideContactRepositoryProvider.get();
  }

  @Override
  public IChatRepository chatRepository() {
    return provideChatRepositoryProvider.get();
  }

  @Override
  public IAPKRepository apkRepository() {
    return provideAPKRepositoryProvider.get();
  }

  @Override
  public IAppDataSource previewAppDataSource() {
    return providePreviewAppDataSourceProvider.get();
  }

  @Override
  public IWorkflowRepository workflowRepository() {
    return provideWorkflowRepositoryProvider.get();
  }

  @Override
  public IWorksheetRepository worksheetRepository() {
    return provideWorksheetRepositoryProvider.get();
  }

  @Override
  public IKnowledgeRepository knowledgeRepository() {
    return provideKnowledgeRepositoryProvider.get();
  }

  @Override
  public ITaskRepository taskRepository() {
    return provideTaskRepositoryProvider.get();
  }

  @Override
  public GlobalEntity globalEntity() {
    return provideGlobalEntityProvider.get();
  }

  @Override
  public IScheduleRepository scheduleRepository() {
    return provideScheduleRepositoryProvider.get();
  }

  @Override
  public IPostRepository postRepository() {
    return providePostRepositoryProvider.get();
  }

  /**
   * The discussion and company accessors come last but are wired like the others; the order of
   * accessors has no effect on when objects are built.
   */
  @Override
  public IDiscussionRepository discussionRepository() {
    return provideDiscussionRepositoryProvider.get();
  }

  @Override
  public ICompanyRepository companyRepository() {
    return provideCompanyRepositoryProvider.get();
  }

  /**
   * Collects the single ApplicationModule the component needs; its constructor is private so
   * instances come only from builder().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Fails at once with IllegalStateException when applicationModule(...) was never called,
     * instead of failing later inside a factory.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException; calling it again replaces the earlier
     * module, and the last one given is the one build() uses.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
