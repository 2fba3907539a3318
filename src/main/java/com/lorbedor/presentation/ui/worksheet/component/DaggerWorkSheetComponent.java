/*
 * Builds the object graph for the worksheet screens: a Builder collects the two modules and the
 * application component, and initialize wires providers in three layers, repository factories that
 * ask the application component, view data providers built from those repositories, and presenter
 * providers built from the view data. Each inject method passes its screen to a members injector
 * that supplies the screen's presenter from one of these providers. Because view data and
 * presenters are wrapped in ScopedProvider, one component instance gives all screens it injects
 * the same view data objects, and screens sharing a presenter provider get the same presenter.
 */
package com.lorbedor.presentation.ui.worksheet.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideContactViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDiscussionViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorkflowViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideCustomPagePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideINewWorkSheetViewTabPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorksheetRecordListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.EditTemplateFiledActivity;
import com.lorbedor.presentation.ui.worksheet.EditTemplateFiledActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderEditFiledPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewsPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorksheetShareActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetShareActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderSelectWorkSheetRowOwnerPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderSharePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetLogPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetCommentPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideTaskViewDataFactory;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideSelectRelevanceRowPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderSelectDepartmentPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Each instance holds one cached copy of every view data object and presenter; the repositories
 * are asked of the application component on every get.
 */
public final class DaggerWorkSheetComponent implements WorkSheetComponent {
  /**
   * Members injectors are assigned once in initialize and only read by the inject methods; each
   * injects the screen's presenter.
   */
  private MembersInjector<WorkSheetRecordDetailFragment> workSheetRecordDetailFragmentMembersInjector;

  /**
   * Scoped, so every record detail fragment injected by this component gets the same presenter
   * instance.
   */
  private Provider<IWorkSheetRecordDetailFragmentPresenter> providerWorkSheetRecordDetailFragmentPresenterProvider;

  private MembersInjector<SelectRelevanceRowActivity> selectRelevanceRowActivityMembersInjector;

  private Provider<ISelectRelevanceRowPresenter> provideSelectRelevanceRowPresenterProvider;

  private MembersInjector<NewSelectDepartmentFragment> newSelectDepartmentFragmentMembersInjector;

  private Provider<ISelectDepartmentPresenter> providerSelectDepartmentPresenterProvider;

  private MembersInjector<WorkSheetRelevanceRowListFragment> workSheetRelevanceRowListFragmentMembersInjector;

  private Provider<IWorkSheetRowListFragmentPresenter> provideIWorkSheetRowListFragmentPresenterProvider;

  /**
   * Assigned later in initialize than the other repository providers, but before the contact view
   * data that takes it.
   */
  private Provider<IContactRepository> contactRepositoryProvider;

  private Provider<IWorksheetRepository> worksheetRepositoryProvider;

  private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

  private Provider<IDiscussionRepository> discussionRepositoryProvider;

  private Provider<IAPKRepository> apkRepositoryProvider;

  private Provider<ICompanyRepository> companyRepositoryProvider;

  private Provider<IWorkflowRepository> workflowRepositoryProvider;

  /**
   * Read only by the APK view data factory, which takes it together with the APK repository.
   */
  private Provider<IAppDataSource> previewAppDataSourceProvider;

  /**
   * Shared by two injectors, so the comment fragment and the file fragment injected by one
   * component get the same comment presenter.
   */
  private Provider<IWorkSheetCommentPresenter> providerWorkSheetCommentPresenterProvider;

  private MembersInjector<WorkSheetRowCommentFragment> workSheetRowCommentFragmentMembersInjector;

  private MembersInjector<WorkSheetRecordFileFragment> workSheetRecordFileFragmentMembersInjector;

  private MembersInjector<NewWorkSheetViewTabActivity> newWorkSheetViewTabActivityMembersInjector;

  private MembersInjector<CustomPageActivity> customPageActivityMembersInjector;

  private MembersInjector<NewWorkSheetViewRecordListFragment> newWorkSheetViewRecordListFragmentMembersInjector;
  /**
   * The stage view, grade view and stage field screens are named with full package paths rather
   * than imports.
   */
  private MembersInjector<com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment> workSheetStageViewRecordListFragmentMembersInjector;
  private MembersInjector<com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment> workSheetGradeViewRecordListFragmentMembersInjector;
  private MembersInjector<com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity> selectWorkSheetStageViewFiledActivityMembersInjector;

  private MembersInjector<WorkSheetRecordHistoryListActivity> workSheetRecordHistoryListActivityMembersInjector;

  private MembersInjector<WorkSheetBtnListActivity> workSheetBtnListActivityMembersInjector;

  private MembersInjector<WorkSheetRowLogActivity> workSheetRowLogActivityMembersInjector;

  private MembersInjector<WorkSheetViewsListActivity> workSheetViewsListActivityMembersInjector;

  private MembersInjector<AddWorkSheetViewActivity> addWorkSheetViewActivityMembersInjector;

  private MembersInjector<EditTemplateFiledActivity> editTemplateFiledActivityMembersInjector;

  private MembersInjector<WorksheetShareActivity> worksheetShareActivityMembersInjector;

  private MembersInjector<WorkSheetRowOwnerActivity> workSheetRowOwnerActivityMembersInjector;

  private MembersInjector<SelectWorkSheetRowOwnerActivity> selectWorkSheetRowOwnerActivityMembersInjector;

  /**
   * Private, so a component is only made through Builder.build, which has already checked the
   * application component; the assert only runs when assertions are enabled.
   */
  private DaggerWorkSheetComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no modules or component set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives the provider objects as arguments at creation, so a
   * provider must be assigned before any factory that takes it, or that factory would keep null.
   */
  private void initialize(final Builder builder) {

    // Not scoped, so each get asks the application component again; any caching is up to the
    // application component.
    this.worksheetRepositoryProvider =
        new Factory<IWorksheetRepository>() {
          // Copies builder.applicationComponent when the factory is made, so this factory keeps
          // using that component even if the builder is changed afterwards.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IWorksheetRepository get() {
            IWorksheetRepository provided = applicationComponent.worksheetRepository();
            // A null from the application component fails here at the first get, with a
            // NullPointerException, rather than later inside a view data object.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same pattern as the worksheet repository factory: no caching, a null result throws.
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

    // Feeds only the APK view data.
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

    // Feeds the company view data, which the department selection and record list presenters take.
    this.companyRepositoryProvider =
        new Factory<ICompanyRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ICompanyRepository get() {
            ICompanyRepository provided = applicationComponent.companyRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Feeds the workflow view data, which several presenters take.
    this.workflowRepositoryProvider =
        new Factory<IWorkflowRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IWorkflowRepository get() {
            IWorkflowRepository provided = applicationComponent.workflowRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Wraps the application component's preview app data source, the second input of the APK view
    // data.
    this.previewAppDataSourceProvider =
        new Factory<IAppDataSource>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IAppDataSource get() {
            IAppDataSource provided = applicationComponent.previewAppDataSource();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // One scoped WorksheetViewData is handed to every worksheet presenter below, so all of them
    // work on the same instance; the view data providers are locals, reachable only through the
    // presenter factories that captured them.
    Provider<WorksheetViewData> worksheetViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideWorksheetViewDataFactory.create(builder.viewDataModule, worksheetRepositoryProvider));
    Provider<KnowledgeViewData> knowledgeViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideKnowledgeViewDataFactory.create(builder.viewDataModule, knowledgeRepositoryProvider));
    Provider<DiscussionViewData> discussionViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideDiscussionViewDataFactory.create(builder.viewDataModule, discussionRepositoryProvider));
    // The only view data built from two application sources, the APK repository and the preview
    // app data source.
    Provider<APKViewData> apkViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProviderAPKViewDataFactory.create(builder.viewDataModule, apkRepositoryProvider,
            previewAppDataSourceProvider));
    Provider<CompanyViewData> companyViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideCompanyViewDataFactory.create(builder.viewDataModule, companyRepositoryProvider));
    Provider<WorkflowViewData> workflowViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideWorkflowViewDataFactory.create(builder.viewDataModule, workflowRepositoryProvider));

    // The record detail presenter takes the most inputs: worksheet, knowledge, discussion, APK,
    // company and workflow view data.
    this.providerWorkSheetRecordDetailFragmentPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider, knowledgeViewDataProvider,
                discussionViewDataProvider, apkViewDataProvider, companyViewDataProvider,
                workflowViewDataProvider));

    // The first argument injects nothing into superclass fields; only the presenter is set from
    // the provider.
    this.workSheetRecordDetailFragmentMembersInjector =
        WorkSheetRecordDetailFragment_MembersInjector.create(MembersInjectors.noOp(),
            providerWorkSheetRecordDetailFragmentPresenterProvider);

    // Built from worksheet and APK view data.
    this.provideSelectRelevanceRowPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProvideSelectRelevanceRowPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider, apkViewDataProvider));

    this.selectRelevanceRowActivityMembersInjector =
        SelectRelevanceRowActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideSelectRelevanceRowPresenterProvider);

    // Built from worksheet view data only.
    this.provideIWorkSheetRowListFragmentPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider));

    this.workSheetRelevanceRowListFragmentMembersInjector =
        WorkSheetRelevanceRowListFragment_MembersInjector.create(MembersInjectors.noOp(),
            provideIWorkSheetRowListFragmentPresenterProvider);

    // Created here, after the providers above, because only the contact view data needs it and
    // that is built next.
    this.contactRepositoryProvider =
        new Factory<IContactRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IContactRepository get() {
            IContactRepository provided = applicationComponent.contactRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Local: only the department selection presenter takes it.
    Provider<ContactViewData> contactViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideContactViewDataFactory.create(builder.viewDataModule, contactRepositoryProvider));

    // Department selection takes company and contact view data.
    this.providerSelectDepartmentPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProviderSelectDepartmentPresenterFactory.create(
                builder.workSheetModule, companyViewDataProvider, contactViewDataProvider));

    this.newSelectDepartmentFragmentMembersInjector =
        NewSelectDepartmentFragment_MembersInjector.create(MembersInjectors.noOp(),
            providerSelectDepartmentPresenterProvider);

    // Local and unscoped, like the other repository factories; it only feeds the task view data.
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

    // Asks the application component for its GlobalEntity on each get; a null result throws.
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

    // Scoped, so the comment presenter and the log presenter receive the same TaskViewData; it
    // takes the task and discussion repositories and the global entity.
    Provider<TaskViewData> taskViewDataProvider = ScopedProvider.create(
        ViewDataModule_ProvideTaskViewDataFactory.create(builder.viewDataModule, taskRepositoryProvider,
            discussionRepositoryProvider, globalEntityProvider));

    // Built from worksheet, task and discussion view data.
    this.providerWorkSheetCommentPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProviderWorkSheetCommentPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider, taskViewDataProvider,
                discussionViewDataProvider));

    // Same presenter provider as the file fragment injector below.
    this.workSheetRowCommentFragmentMembersInjector =
        WorkSheetRowCommentFragment_MembersInjector.create(MembersInjectors.noOp(),
            providerWorkSheetCommentPresenterProvider);

    // Reuses the comment presenter provider, so a file fragment and a comment fragment from one
    // component share one presenter instance.
    this.workSheetRecordFileFragmentMembersInjector =
        WorkSheetRecordFileFragment_MembersInjector.create(MembersInjectors.noOp(),
            providerWorkSheetCommentPresenterProvider);

    // The presenter providers from here on are locals, since each is read only by the injector
    // built right after it.
    Provider<INewWorkSheetViewTabPresenter> provideINewWorkSheetViewTabPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProvideINewWorkSheetViewTabPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider, apkViewDataProvider));

    this.newWorkSheetViewTabActivityMembersInjector =
        NewWorkSheetViewTabActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideINewWorkSheetViewTabPresenterProvider);

    // Built from worksheet, workflow and knowledge view data.
    Provider<ICustomPagePresenter> provideCustomPagePresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProvideCustomPagePresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider, workflowViewDataProvider,
                knowledgeViewDataProvider));

    this.customPageActivityMembersInjector =
        CustomPageActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideCustomPagePresenterProvider);

    // Built from worksheet, workflow and company view data.
    Provider<INewWorkSheetViewRecordListPresenter> provideINewWorkSheetViewRecordListPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider, workflowViewDataProvider,
                companyViewDataProvider));

    this.newWorkSheetViewRecordListFragmentMembersInjector =
        NewWorkSheetViewRecordListFragment_MembersInjector.create(MembersInjectors.noOp(),
            provideINewWorkSheetViewRecordListPresenterProvider);

    // Built from worksheet view data only.
    Provider<com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter> provideIWorkSheetStageViewRecordListPresenterProvider =
        ScopedProvider.create(
            com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetStageViewRecordListPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider));

    this.workSheetStageViewRecordListFragmentMembersInjector =
        com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment_MembersInjector.create(MembersInjectors.noOp(),
            provideIWorkSheetStageViewRecordListPresenterProvider);

    // Built from worksheet and workflow view data.
    Provider<com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter> provideIWorkSheetGradeViewRecordListPresenterProvider =
        ScopedProvider.create(
            com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetGradeViewRecordListPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider, workflowViewDataProvider));

    this.workSheetGradeViewRecordListFragmentMembersInjector =
        com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment_MembersInjector.create(MembersInjectors.noOp(),
            provideIWorkSheetGradeViewRecordListPresenterProvider);

    // Built from worksheet view data only.
    Provider<com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter> provideSelectWorkSheetStageViewFiledPresenterProvider =
        ScopedProvider.create(
            com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideSelectWorkSheetStageViewFiledPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider));

    this.selectWorkSheetStageViewFiledActivityMembersInjector =
        com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideSelectWorkSheetStageViewFiledPresenterProvider);

    // Only the history list activity takes this presenter.
    Provider<IWorksheetRecordListPresenter> providerWorksheetRecordListPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProviderWorksheetRecordListPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider));

    this.workSheetRecordHistoryListActivityMembersInjector =
        WorkSheetRecordHistoryListActivity_MembersInjector.create(MembersInjectors.noOp(),
            providerWorksheetRecordListPresenterProvider);

    // Built from worksheet, APK and workflow view data.
    Provider<IWorkSheetBtnListPresenter> provideWorkSheetBtnListPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider, apkViewDataProvider,
                workflowViewDataProvider));

    this.workSheetBtnListActivityMembersInjector =
        WorkSheetBtnListActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideWorkSheetBtnListPresenterProvider);

    // Built from worksheet and task view data; the task view data is the same scoped instance the
    // comment presenter gets.
    Provider<IWorkSheetLogPresenter> providerWorkSheetLogPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProviderWorkSheetLogPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider, taskViewDataProvider));

    this.workSheetRowLogActivityMembersInjector =
        WorkSheetRowLogActivity_MembersInjector.create(MembersInjectors.noOp(),
            providerWorkSheetLogPresenterProvider);

    // Built from worksheet and APK view data.
    Provider<IWorkSheetViewsPresenter> provideIWorkSheetViewsPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider, apkViewDataProvider));

    this.workSheetViewsListActivityMembersInjector =
        WorkSheetViewsListActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideIWorkSheetViewsPresenterProvider);

    // Built from worksheet view data only.
    Provider<IAddWorkSheetViewPresenter> provideIAddWorkSheetViewPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider));

    this.addWorkSheetViewActivityMembersInjector =
        AddWorkSheetViewActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideIAddWorkSheetViewPresenterProvider);

    // Built from worksheet view data only.
    Provider<IEditFiledPresenter> providerEditFiledPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProviderEditFiledPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider));

    this.editTemplateFiledActivityMembersInjector =
        EditTemplateFiledActivity_MembersInjector.create(MembersInjectors.noOp(),
            providerEditFiledPresenterProvider);

    // Built from worksheet view data only.
    Provider<IShareSettingPresenter> providerSharePresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProviderSharePresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider));

    this.worksheetShareActivityMembersInjector =
        WorksheetShareActivity_MembersInjector.create(MembersInjectors.noOp(),
            providerSharePresenterProvider);

    // Shared by the two owner screens below, so both get the same presenter instance from one
    // component.
    Provider<ISelectWorkSheetRowOwnerPresenter> providerSelectWorkSheetRowOwnerPresenterProvider =
        ScopedProvider.create(
            WorkSheetModule_ProviderSelectWorkSheetRowOwnerPresenterFactory.create(
                builder.workSheetModule, worksheetViewDataProvider));

    // Same presenter provider as the select owner activity injector.
    this.workSheetRowOwnerActivityMembersInjector =
        WorkSheetRowOwnerActivity_MembersInjector.create(MembersInjectors.noOp(),
            providerSelectWorkSheetRowOwnerPresenterProvider);

    // Reuses the row owner presenter provider assigned just above.
    this.selectWorkSheetRowOwnerActivityMembersInjector =
        SelectWorkSheetRowOwnerActivity_MembersInjector.create(MembersInjectors.noOp(),
            providerSelectWorkSheetRowOwnerPresenterProvider);
  }

  /**
   * Each inject call only delegates to the injector built in initialize; injecting a second
   * fragment gives it the same scoped presenter as the first.
   */
  @Override
  public void inject(WorkSheetRecordDetailFragment fragment) {
    workSheetRecordDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SelectRelevanceRowActivity activity) {
    selectRelevanceRowActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewSelectDepartmentFragment fragment) {
    newSelectDepartmentFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkSheetRelevanceRowListFragment fragment) {
    workSheetRelevanceRowListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkSheetRowCommentFragment fragment) {
    workSheetRowCommentFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkSheetRecordFileFragment fragment) {
    workSheetRecordFileFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewWorkSheetViewTabActivity activity) {
    newWorkSheetViewTabActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomPageActivity activity) {
    customPageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewWorkSheetViewRecordListFragment fragment) {
    newWorkSheetViewRecordListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The stage view list fragment gets the presenter built from worksheet view data only.
   */
  @Override
  public void inject(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment fragment) {
    workSheetStageViewRecordListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment fragment) {
    workSheetGradeViewRecordListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity activity) {
    selectWorkSheetStageViewFiledActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorkSheetRecordHistoryListActivity activity) {
    workSheetRecordHistoryListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorkSheetBtnListActivity activity) {
    workSheetBtnListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorkSheetRowLogActivity activity) {
    workSheetRowLogActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorkSheetViewsListActivity activity) {
    workSheetViewsListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddWorkSheetViewActivity activity) {
    addWorkSheetViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditTemplateFiledActivity activity) {
    editTemplateFiledActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorksheetShareActivity activity) {
    worksheetShareActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorkSheetRowOwnerActivity activity) {
    workSheetRowOwnerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The select owner screen and the row owner screen receive one shared presenter from this
   * component.
   */
  @Override
  public void inject(SelectWorkSheetRowOwnerActivity activity) {
    selectWorkSheetRowOwnerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two modules and the application component; only the application component is
   * required.
   */
  public static final class Builder {
    private WorkSheetModule workSheetModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Missing modules are replaced by new default instances, but a missing application component
     * throws IllegalStateException, as every repository factory reads from it.
     */
    public WorkSheetComponent build() {
      if (workSheetModule == null) {
        this.workSheetModule = new WorkSheetModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerWorkSheetComponent(this);
    }

    /**
     * A null module is refused at once with a NullPointerException naming the argument, rather
     * than being taken as not set.
     */
    public Builder workSheetModule(WorkSheetModule workSheetModule) {
      if (workSheetModule == null) {
        throw new NullPointerException("workSheetModule");
      }
      this.workSheetModule = workSheetModule;
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      if (viewDataModule == null) {
        throw new NullPointerException("viewDataModule");
      }
      this.viewDataModule = viewDataModule;
      return this;
    }

    /**
     * Required before build; a null argument throws here, so build's own check only fires when
     * this was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
