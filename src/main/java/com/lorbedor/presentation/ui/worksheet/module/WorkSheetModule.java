/*
 * Binds each worksheet-screen presenter interface to one concrete implementation so that Dagger
 * can inject presenters by interface type. Each provider receives its view-data dependencies as
 * parameters, which the component resolves from its graph before the method body runs. The
 * provider then passes those dependencies to the implementation's constructor in the same order
 * and returns the result typed as the interface. WorksheetViewData feeds every provider except the
 * three selectors for company, department and job, which use CompanyViewData instead. Every
 * binding is annotated PerActivity, and the module itself keeps no fields, so any state lives in
 * the presenters and the injected view-data objects.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IClipBoardStringSplitPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICopyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICreateEmptyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelControlSelectDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelSelectDatasPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOCRScanResultListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCompanyPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectJobPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetAdminsPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCustomFilterPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetFilePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetMembersPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetNoticeMemberPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetPublicPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordFilePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRelevanceSearchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailViewPagerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowBatchOperationValuePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordFullScreenPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewsPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetBatchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetErrorPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetMemberPermissionPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecycleBinPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.WorkSheetViewsPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.AddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.AddWorksheetFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.AddWorksheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.ClipBoardStringSplitPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.CopyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.CreateEmptyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.CustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.EditFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.MultipleLevelControlSelectDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.MultipleLevelSelectDatasPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.NewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.NewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.OCRScanResultListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectCompanyPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectJobPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectWorkSheetStageViewFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.ShareSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetBtnListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetCustomFilterPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetFilePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetFileRecordPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetGradeViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetPublicPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRecordDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRelevanceSearchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetReportDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetReportDetailViewPagerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetReportListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRowBatchOperationValuePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRowListFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetStageViewRecordFullScreenPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetStageViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetBatchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetErrorPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetMemberPermissionPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetRecycleBinPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.role.WorkSheetAdminsPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.role.WorkSheetMembersPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.role.WorkSheetNoticeMemberPresenter;

import dagger.Provides;

/**
 * Dagger reads the Provides methods below as bindings keyed by their return type. The mix of
 * provide and provider prefixes in the method names therefore has no effect on lookup. Each
 * interface appears as a return type only once here, and adding a second method that returns one
 * of them would make the component fail with a duplicate binding when the graph is compiled.
 */
@dagger.Module
public class WorkSheetModule {
    /**
     * The public no-argument constructor lets a generated component create this module on its own
     * when no instance is handed to its builder. Because the module has no fields, every instance
     * behaves identically.
     */
    public WorkSheetModule() {
    }

    /**
     * Dagger supplies both parameters from the component before this body runs. CompanyViewData
     * and WorksheetViewData therefore need bindings in any component that installs this module,
     * and a missing binding is reported when the graph is compiled rather than at runtime.
     */
    @PerActivity
    @Provides
    IWorksheetListPresenter provideWorksheetListPresenter(CompanyViewData companyViewData, WorksheetViewData worksheetViewData) {
        // The diamond leaves the implementation's type argument to Java inference against the
        // declared return type. Callers see only the interface, and the constructor receives
        // company data first and worksheet data second, which mirrors the parameter order.
        return new WorksheetListPresenter<>(companyViewData, worksheetViewData);
    }

    /**
     * This provider needs the same two dependencies, in the same order, as the list presenter
     * above. Both carry PerActivity, yet they still produce two separate objects, because scoping
     * caches one instance per binding, not per set of arguments.
     */
    @PerActivity
    @Provides
    ICreateEmptyWorkSheetPresenter provideCreateEmptyWorkSheetPresenter(CompanyViewData companyViewData, WorksheetViewData worksheetViewData) {
        return new CreateEmptyWorkSheetPresenter<>(companyViewData, worksheetViewData);
    }

    /**
     * With PerActivity, every injection of IWorkSheetDetailPresenter within one scoped component
     * receives the same instance. Presenter state therefore carries across all of that component's
     * injection sites.
     */
    @PerActivity
    @Provides
    IWorkSheetDetailPresenter provideWorkSheetDetailPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetDetailPresenter<>(worksheetViewData);
    }

    @PerActivity
    @Provides
    IWorksheetRecordListPresenter providerWorksheetRecordListPresenter(WorksheetViewData worksheetViewData) {
        return new WorksheetRecordListPresenter<>(worksheetViewData);
    }

    @PerActivity
    @Provides
    ICopyWorkSheetPresenter providerCopyWorkSheetPresenter(WorksheetViewData worksheetViewData) {
        // The copy presenter takes only worksheet data, so it can be built in any component that
        // binds WorksheetViewData, even without the company, task or workflow bindings that other
        // providers here require.
        return new CopyWorkSheetPresenter<>(worksheetViewData);
    }

    /**
     * The record detail screen combines worksheet data with KnowledgeViewData. Both are forwarded
     * unchanged, worksheet data first.
     */
    @PerActivity
    @Provides
    IWorkSheetRecordDetailPresenter providerWorkSheetRecordDetailPresenter(WorksheetViewData worksheetViewData,
                                                                           KnowledgeViewData knowledgeViewData) {
        return new WorkSheetRecordDetailPresenter<>(worksheetViewData, knowledgeViewData);
    }

    /**
     * This provider declares the widest dependency set in the module, six view-data types. Every
     * one of them must be bound in each component that installs the module, even one that never
     * injects this fragment presenter, because Dagger checks every binding it might need when it
     * builds the graph.
     */
    @PerActivity
    @Provides
    IWorkSheetRecordDetailFragmentPresenter providerWorkSheetRecordDetailFragmentPresenter(WorksheetViewData worksheetViewData,
                                                                                           KnowledgeViewData knowledgeViewData,
                                                                                           DiscussionViewData discussionViewData,
                                                                                           APKViewData apkViewData,
                                                                                           CompanyViewData companyViewData,
                                                                                           WorkflowViewData workflowViewData) {
        // Arguments go to the constructor positionally, in the order worksheet, knowledge,
        // discussion, APK, company, workflow, which matches the parameter list above. Any change
        // to the parameters has to keep this order in step with the constructor.
        return new WorkSheetRecordDetailFragmentPresenter<>(worksheetViewData, knowledgeViewData, discussionViewData,
                apkViewData, companyViewData, workflowViewData);
    }

    @PerActivity
    @Provides
    IWorkSheetCommentPresenter providerWorkSheetCommentPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData,
                                                                 DiscussionViewData discussionViewData) {
        // The comment presenter receives worksheet, task and discussion data. The file,
        // record-file and row providers below take the same three dependencies in the same order,
        // yet each is a distinct binding with its own instance.
        return new WorkSheetCommentPresenter<>(worksheetViewData, taskViewData, discussionViewData);
    }

    @PerActivity
    @Provides
    IWorksheetRecycleBinPresenter providerRecycleBinPresenter(WorksheetViewData worksheetViewData) {
        // The recycle-bin presenter is built from worksheet data alone, and as a PerActivity
        // binding it is shared by all injection sites within one scoped component.
        return new WorksheetRecycleBinPresenter<>(worksheetViewData);
    }

    @PerActivity
    @Provides
    IWorksheetBatchPresenter providerBatchPresenter(WorksheetViewData worksheetViewData) {
        // The batch presenter is likewise backed only by worksheet data. It is a different binding
        // from the row batch-operation-value presenter further down, so the two never share an
        // instance.
        return new WorksheetBatchPresenter<>(worksheetViewData);
    }

    /**
     * This is the first of three providers, along with department and job selection, that take no
     * WorksheetViewData and depend on CompanyViewData instead.
     */
    @PerActivity
    @Provides
    ISelectCompanyPresenter providerSelectCompanyPresenter(CompanyViewData companyViewData) {
        return new SelectCompanyPresenter<>(companyViewData);
    }

    @PerActivity
    @Provides
    ISelectDepartmentPresenter providerSelectDepartmentPresenter(CompanyViewData companyViewData,
                                                                 ContactViewData contactViewData) {
        // Department selection passes company data first and contact data second. ContactViewData
        // appears nowhere else in this module, so this binding is the only thing here that
        // requires it.
        return new SelectDepartmentPresenter<>(companyViewData, contactViewData);
    }

    @PerActivity
    @Provides
    IEditFiledPresenter providerEditFiledPresenter(WorksheetViewData data) {
        return new EditFiledPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetFilePresenter providerWorkSheetFilePresenter(WorksheetViewData data, TaskViewData taskViewData,
                                                           DiscussionViewData discussionViewData) {
        // The worksheet file presenter forwards worksheet, task and discussion data in declaration
        // order.
        return new WorkSheetFilePresenter<>(data, taskViewData, discussionViewData);
    }

    /**
     * Requests for IWorkSheetRecordFilePresenter are satisfied by WorkSheetFileRecordPresenter, a
     * class whose name orders the same words differently. Anyone searching for the implementation
     * by the interface name alone may miss it.
     */
    @PerActivity
    @Provides
    IWorkSheetRecordFilePresenter providerWorkSheetRecordFilePresenter(WorksheetViewData data, TaskViewData taskViewData,
                                                           DiscussionViewData discussionViewData) {
        // The constructor arguments match those of the worksheet file presenter above, but the two
        // are separate bindings, so each scoped component holds two distinct objects.
        return new WorkSheetFileRecordPresenter<>(data, taskViewData, discussionViewData);
    }

    @PerActivity
    @Provides
    IWorkSheetRowPresenter providerWorkSheetRowPresenter(WorksheetViewData data, TaskViewData taskViewData,
                                                         DiscussionViewData discussionViewData) {
        // The row presenter shares the worksheet, task and discussion triple with the comment and
        // file presenters, and it is likewise constructed as its own instance.
        return new WorkSheetRowPresenter<>(data, taskViewData, discussionViewData);
    }

    /**
     * The implementation comes from the impl.role package, as do the notice-member and admins
     * presenters below. Among those three, only this one also receives TaskViewData.
     */
    @PerActivity
    @Provides
    IWorkSheetMembersPresenter providerWorkSheetMemberPresenter(WorksheetViewData data, TaskViewData taskViewData) {
        return new WorkSheetMembersPresenter<>(data, taskViewData);
    }

    @PerActivity
    @Provides
    IWorkSheetLogPresenter providerWorkSheetLogPresenter(WorksheetViewData data, TaskViewData taskViewData) {
        // The log presenter pairs worksheet data with task data in that order, which is the same
        // pairing the members presenter receives.
        return new WorkSheetLogPresenter<>(data, taskViewData);
    }

    @PerActivity
    @Provides
    IAddWorksheetPresenter providerAddWorksheetPresenter(WorksheetViewData data) {
        // Only worksheet data is needed to construct the add-worksheet presenter.
        return new AddWorksheetPresenter<>(data);
    }

    /**
     * IAddWorksheetFragmentPresenter is separate from IAddWorksheetPresenter and has its own scoped
     * instance.
     */
    @PerActivity
    @Provides
    IAddWorksheetFragmentPresenter providerAddWorksheetFragmentPresenter(WorksheetViewData data) {
        return new AddWorksheetFragmentPresenter<>(data);
    }

    @PerActivity
    @Provides
    IShareSettingPresenter providerSharePresenter(WorksheetViewData data) {
        // The share-setting presenter is backed solely by worksheet data.
        return new ShareSettingPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorksheetMemberPermissionPresenter providerMemberPermissionPresenter(WorksheetViewData data) {
        // Member permissions are handled by a presenter built from worksheet data alone.
        return new WorksheetMemberPermissionPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetNoticeMemberPresenter providerWorkSheetNoticeMemberPresenter(WorksheetViewData data) {
        // Notice members receive only worksheet data, unlike the members presenter from the same
        // role package, which also takes TaskViewData.
        return new WorkSheetNoticeMemberPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetAdminsPresenter providerWorkSheetAdminsPresenter(WorksheetViewData data) {
        // The admins presenter, also from the role package, is constructed from worksheet data
        // only.
        return new WorkSheetAdminsPresenter<>(data);
    }

    @PerActivity
    @Provides
    ISelectWorkSheetRowOwnerPresenter providerSelectWorkSheetRowOwnerPresenter(WorksheetViewData data) {
        return new SelectWorkSheetRowOwnerPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorksheetErrorPresenter providerWorksheetErrorPresenter(WorksheetViewData data) {
        // The error presenter needs only worksheet data and is cached for the scope like every
        // other binding here.
        return new WorksheetErrorPresenter<>(data);
    }

    /**
     * Relevance-row selection adds APKViewData to worksheet data, and the two are passed in that
     * order.
     */
    @PerActivity
    @Provides
    ISelectRelevanceRowPresenter provideSelectRelevanceRowPresenter(WorksheetViewData data, APKViewData apkViewData) {
        return new SelectRelevanceRowPresenter<>(data, apkViewData);
    }

    @PerActivity
    @Provides
    IWorkSheetReportListPresenter provideWorkSheetReportListPresenter(WorksheetViewData data) {
        // The report list presenter is built from worksheet data only, and the report detail
        // presenter and its view-pager counterpart below are built the same way, each as a
        // separate instance.
        return new WorkSheetReportListPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetReportDetailPresenter provideIWorkSheetReportDetailPresenter(WorksheetViewData data) {
        return new WorkSheetReportDetailPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetCustomFilterPresenter provideWorkSheetCustomFilterPresenter(WorksheetViewData data) {
        // The custom filter presenter depends on worksheet data alone.
        return new WorkSheetCustomFilterPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetRowListFragmentPresenter provideIWorkSheetRowListFragmentPresenter(WorksheetViewData data) {
        // The row-list fragment presenter is built from worksheet data alone, separately from the
        // record list presenters.
        return new WorkSheetRowListFragmentPresenter<>(data);
    }

    /**
     * The new view-tab presenter takes worksheet data followed by APK data.
     */
    @PerActivity
    @Provides
    INewWorkSheetViewTabPresenter provideINewWorkSheetViewTabPresenter(WorksheetViewData data, APKViewData apkViewData) {
        return new NewWorkSheetViewTabPresenter<>(data, apkViewData);
    }

    /**
     * The record list for the new view receives worksheet, workflow and company data. The
     * constructor call keeps that same order, which differs from the company-first order of the
     * worksheet list provider at the top.
     */
    @PerActivity
    @Provides
    INewWorkSheetViewRecordListPresenter provideINewWorkSheetViewRecordListPresenter(WorksheetViewData data, WorkflowViewData workflowViewData,
                                                                                     CompanyViewData companyViewData) {
        return new NewWorkSheetViewRecordListPresenter<>(data, workflowViewData, companyViewData);
    }

    /**
     * Settings pass worksheet data, then APK data, then company data, exactly as declared.
     */
    @PerActivity
    @Provides
    IWorkSheetSettingPresenter provideIWorkSheetSettingPresenter(WorksheetViewData data, APKViewData apkViewData,
                                                                 CompanyViewData companyViewData) {
        return new WorkSheetSettingPresenter<>(data, apkViewData, companyViewData);
    }

    @PerActivity
    @Provides
    IWorkSheetViewsPresenter provideIWorkSheetViewsPresenter(WorksheetViewData data, APKViewData apkViewData) {
        return new WorkSheetViewsPresenter<>(data);
    }

    @PerActivity
    @Provides
    IAddWorkSheetViewPresenter provideIAddWorkSheetViewPresenter(WorksheetViewData data) {
        // The add-view presenter is constructed from worksheet data alone.
        return new AddWorkSheetViewPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetRowBatchOperationValuePresenter provideIWorkSheetRowBatchOperationValuePresenter(WorksheetViewData data) {
        // Batch value editing for rows uses only worksheet data.
        return new WorkSheetRowBatchOperationValuePresenter<>(data);
    }

    @PerActivity
    @Provides
    ISelectWorkSheetStageViewFiledPresenter provideSelectWorkSheetStageViewFiledPresenter(WorksheetViewData data) {
        // Stage-view field selection, the stage record list and the full-screen stage record view
        // are three separate bindings. Each is built from worksheet data and kept as its own
        // scoped instance.
        return new SelectWorkSheetStageViewFiledPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetStageViewRecordListPresenter provideIWorkSheetStageViewRecordListPresenter(WorksheetViewData data) {
        return new WorkSheetStageViewRecordListPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetStageViewRecordFullScreenPresenter provideIWorkSheetStageViewRecordFullScreenPresenter(WorksheetViewData data) {
        return new WorkSheetStageViewRecordFullScreenPresenter<>(data);
    }

    @PerActivity
    @Provides
    IClipBoardStringSplitPresenter provideIClipBoardStringSplitPresenter(WorksheetViewData data) {
        // Clipboard string splitting still receives WorksheetViewData, so its presenter can only
        // be injected where that binding exists.
        return new ClipBoardStringSplitPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetGradeViewRecordListPresenter provideIWorkSheetGradeViewRecordListPresenter(WorksheetViewData data,
                                                                                         WorkflowViewData workflowViewData) {
        // The grade-view record list takes worksheet data followed by workflow data.
        return new WorkSheetGradeViewRecordListPresenter<>(data, workflowViewData);
    }

    @PerActivity
    @Provides
    IWorkSheetReportDetailViewPagerPresenter provideIWorkSheetReportDetailViewPagerPresenter(WorksheetViewData data) {
        // The report detail view pager presenter is separate from the report detail presenter
        // above, even though both take the same single argument.
        return new WorkSheetReportDetailViewPagerPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetBtnListPresenter provideWorkSheetBtnListPresenter(WorksheetViewData data, APKViewData apkViewData,
                                                                 WorkflowViewData workflowViewData) {
        // The button list receives worksheet, APK and workflow data, forwarded in that order.
        return new WorkSheetBtnListPresenter<>(data, apkViewData, workflowViewData);
    }

    @PerActivity
    @Provides
    IWorkSheetPublicPresenter provideIWorkSheetPublicPresenter(WorksheetViewData data) {
        // The public presenter is built from worksheet data only.
        return new WorkSheetPublicPresenter<>(data);
    }

    @PerActivity
    @Provides
    ICustomPagePresenter provideCustomPagePresenter(WorksheetViewData data, WorkflowViewData workflowViewData,
                                                    KnowledgeViewData knowledgeViewData) {
        // The custom page presenter receives worksheet, workflow and knowledge data, in that
        // order.
        return new CustomPagePresenter<>(data, workflowViewData, knowledgeViewData);
    }

    @PerActivity
    @Provides
    IOCRScanResultListPresenter provideOCRScanResultListPresenter(WorksheetViewData data) {
        // The OCR scan result list presenter depends on worksheet data alone.
        return new OCRScanResultListPresenter<>(data);
    }

    @PerActivity
    @Provides
    ISelectJobPresenter provideISelectJobPresenterr(CompanyViewData data) {
        // Job selection joins company and department selection as a provider that depends only on
        // CompanyViewData.
        return new SelectJobPresenter<>(data);
    }

    @PerActivity
    @Provides
    IWorkSheetRelevanceSearchPresenter provideIWorkSheetRelevanceSearchPresenter(WorksheetViewData data) {
        // The relevance search presenter is a distinct binding from relevance-row selection and is
        // built without APK data.
        return new WorkSheetRelevanceSearchPresenter<>(data);
    }

    @PerActivity
    @Provides
    IMultipleLevelSelectDatasPresenter provideIMultipleLevelSelectDatasPresenter(WorksheetViewData data) {
        // The multiple-level data selection presenter and the dialog presenter below are separate
        // bindings over the same worksheet data, so within one scoped component they are two
        // different objects.
        return new MultipleLevelSelectDatasPresenter<>(data);
    }

    @PerActivity
    @Provides
    IMultipleLevelControlSelectDialogPresenter provideIMultipleLevelControlSelectDialogPresenter(WorksheetViewData data) {
        return new MultipleLevelControlSelectDialogPresenter<>(data);
    }
}
