/*
 * Builds the object graph for the workflow screens and hands each screen its presenter. A Builder
 * collects two modules and an ApplicationComponent. The private constructor then runs initialize
 * once. initialize chains providers from repositories supplied by the ApplicationComponent,
 * through scoped view-data objects, to scoped presenters, and finally into one members injector
 * per screen type. Each inject method only forwards its argument to the matching injector, so
 * every dependency comes from the providers fixed at construction time.
 */
package com.lorbedor.presentation.ui.workflow.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorkflowViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoActivity;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoActivity_MembersInjector;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragment;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragment_MembersInjector;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.workflow.WorkflowTodoActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowTodoActivity_MembersInjector;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment_MembersInjector;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment_MembersInjector;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderDetailInfoPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderPendingPresenterFactory;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerWorkflowModuleComponent implements WorkflowModuleComponent {
  private MembersInjector<NewWorkFlowToDoActivity>
      newWorkFlowToDoActivityMembersInjector;

  private MembersInjector<NewWorkFlowToDoListFragment>
      newWorkFlowToDoListFragmentMembersInjector;

  private MembersInjector<SelectWorkFlowFilterAppFragment>
      selectWorkFlowFilterAppFragmentMembersInjector;

  private MembersInjector<WorkflowDetailActivity>
      workflowDetailActivityMembersInjector;

  private MembersInjector<WorkflowProgressFragment>
      workflowProgressFragmentMembersInjector;

  private MembersInjector<WorkflowTodoActivity>
      workflowTodoActivityMembersInjector;

  /**
   * Unscoped, so each get() asks the ApplicationComponent for the repository again.
   */
  private Provider<IAPKRepository> apkRepositoryProvider;

  private Provider<IAppDataSource> previewAppDataSourceProvider;

  private Provider<APKViewData> providerAPKViewDataProvider;

  /**
   * Shared by the WorkflowDetailActivity and WorkflowProgressFragment injectors; because it is
   * scoped, both screens receive the same presenter instance when injected from one component.
   */
  private Provider<IWorkflowDetailPresenter>
      providerDetailInfoPresenterProvider;

  private Provider<INewWorkFlowToDoActivityPresenter>
      providerINewWorkFlowToDoActivityPresenterProvider;

  private Provider<ISelectWorkFlowFilterAppPresenter>
      providerISelectWorkFlowFilterAppPresenterProvider;

  private Provider<INewWorkFlowToDoLisPresenter>
      providerNewWorkFlowToDoLisPresenterProvider;

  private Provider<IWorkflowTodoPresenter> providerPendingPresenterProvider;

  private Provider<IWorkflowRepository> workflowRepositoryProvider;

  /**
   * Feeds four presenter providers: pending, detail info, new to-do list and new to-do activity.
   * Being scoped, it gives all of them one shared WorkflowViewData per component.
   */
  private Provider<WorkflowViewData> provideWorkflowViewDataProvider;

  /**
   * The assert runs only when assertions are enabled; build() is the sole caller and always passes
   * its own Builder.
   */
  private DaggerWorkflowModuleComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order. Each create call reads the provider field at that moment,
   * so a provider must be assigned before any line that passes it on, or the later factory
   * receives null. Any reordering of these steps must keep that order.
   */
  private void initialize(final Builder builder) {

    // Delegates to the ApplicationComponent on every get() and rejects a null result with a
    // NullPointerException, so null is never passed down the chain.
    this.workflowRepositoryProvider =
        new Factory<IWorkflowRepository>() {
          // Copies the reference when the factory is built, so later changes to the Builder do not
          // reach this factory.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IWorkflowRepository get() {
            IWorkflowRepository provided =
                applicationComponent.workflowRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // ScopedProvider caches the first value returned by the module factory, so every presenter
    // below shares one WorkflowViewData built from the workflow repository.
    this.provideWorkflowViewDataProvider =
        ScopedProvider.create(ViewDataModule_ProvideWorkflowViewDataFactory
            .create(builder.viewDataModule, workflowRepositoryProvider));

    this.providerPendingPresenterProvider =
        ScopedProvider.create(
            WorkflowModule_ProviderPendingPresenterFactory.create(
                builder.workflowModule, provideWorkflowViewDataProvider));

    // With noOp, no superclass members are injected; only what the pending presenter provider
    // supplies is set on the activity.
    this.workflowTodoActivityMembersInjector =
        WorkflowTodoActivity_MembersInjector.create(MembersInjectors.noOp(),
            providerPendingPresenterProvider);

    // Reused by two injectors below, so a detail activity and a progress fragment injected from
    // the same component share one presenter.
    this.providerDetailInfoPresenterProvider =
        ScopedProvider.create(
            WorkflowModule_ProviderDetailInfoPresenterFactory
                .create(builder.workflowModule, provideWorkflowViewDataProvider));

    this.workflowDetailActivityMembersInjector =
        WorkflowDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            providerDetailInfoPresenterProvider);

    this.workflowProgressFragmentMembersInjector =
        WorkflowProgressFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            providerDetailInfoPresenterProvider);

    this.providerNewWorkFlowToDoLisPresenterProvider =
        ScopedProvider.create(
            WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory
                .create(
                    builder.workflowModule, provideWorkflowViewDataProvider));

    this.newWorkFlowToDoListFragmentMembersInjector =
        NewWorkFlowToDoListFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            providerNewWorkFlowToDoLisPresenterProvider);

    // Same delegating, null-checking pattern as the workflow repository factory, here for the APK
    // repository, which only the APK view data uses.
    this.apkRepositoryProvider =
        new Factory<IAPKRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IAPKRepository get() {
            IAPKRepository provided = applicationComponent.apkRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Supplies the preview app data source; like the other ApplicationComponent factories, it is
    // unscoped and checks for null on each get().
    this.previewAppDataSourceProvider =
        new Factory<IAppDataSource>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IAppDataSource get() {
            IAppDataSource provided =
                applicationComponent.previewAppDataSource();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Combines the APK repository and the preview data source. It is scoped, so the first get()
    // builds the APKViewData and later calls return that same object.
    this.providerAPKViewDataProvider =
        ScopedProvider.create(
            ViewDataModule_ProviderAPKViewDataFactory
                .create(
                    builder.viewDataModule,
                    apkRepositoryProvider,
                    previewAppDataSourceProvider));

    // The only presenter built from APKViewData instead of WorkflowViewData.
    this.providerISelectWorkFlowFilterAppPresenterProvider =
        ScopedProvider.create(WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory
            .create(builder.workflowModule, providerAPKViewDataProvider));

    this.selectWorkFlowFilterAppFragmentMembersInjector =
        SelectWorkFlowFilterAppFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            providerISelectWorkFlowFilterAppPresenterProvider);

    this.providerINewWorkFlowToDoActivityPresenterProvider =
        ScopedProvider.create(WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory
            .create(builder.workflowModule, provideWorkflowViewDataProvider));

    this.newWorkFlowToDoActivityMembersInjector =
        NewWorkFlowToDoActivity_MembersInjector.create(MembersInjectors.noOp(),
            providerINewWorkFlowToDoActivityPresenterProvider);
  }

  /**
   * Sets the injectable members of the given activity; because the presenter comes from a scoped
   * provider, repeated calls on one component hand over the same instance.
   */
  @Override
  public void inject(WorkflowTodoActivity activity) {
    workflowTodoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorkflowDetailActivity activity) {
    workflowDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorkflowProgressFragment fragment) {
    workflowProgressFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewWorkFlowToDoListFragment fragment) {
    newWorkFlowToDoListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SelectWorkFlowFilterAppFragment fragment) {
    selectWorkFlowFilterAppFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewWorkFlowToDoActivity activity) {
    newWorkFlowToDoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the inputs for one component; the modules are optional and defaulted in build(),
   * while the ApplicationComponent is required.
   */
  public static final class Builder {
    private WorkflowModule workflowModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Missing modules are created with their no-argument constructors, but a missing
     * ApplicationComponent cannot be defaulted and raises IllegalStateException. Each successful
     * call returns a new component with its own scoped instances.
     */
    public WorkflowModuleComponent build() {
      if (workflowModule == null) {
        this.workflowModule = new WorkflowModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerWorkflowModuleComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException, so build() sees null only for
     * a setter that was never called; each setter returns this for chaining.
     */
    public Builder workflowModule(WorkflowModule workflowModule) {
      if (workflowModule == null) {
        throw new NullPointerException("workflowModule");
      }
      this.workflowModule = workflowModule;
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
