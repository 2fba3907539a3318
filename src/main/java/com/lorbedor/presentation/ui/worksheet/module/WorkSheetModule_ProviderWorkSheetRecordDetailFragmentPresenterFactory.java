/*
 * Supplies an IWorkSheetRecordDetailFragmentPresenter that draws on six kinds of view data:
 * worksheet, knowledge, discussion, APK, company and workflow. The constructor, reached directly
 * or through create, stores the module and the six providers. Each get() call reads all six
 * providers and passes the results to
 * WorkSheetModule.providerWorkSheetRecordDetailFragmentPresenter. It throws a NullPointerException
 * if the module returns null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory implements Factory<IWorkSheetRecordDetailFragmentPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> worksheetViewDataProvider;

    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    private final Provider<DiscussionViewData> discussionViewDataProvider;

    private final Provider<APKViewData> apkViewDataProvider;

    private final Provider<CompanyViewData> companyViewDataProvider;

    private final Provider<WorkflowViewData> workflowViewDataProvider;

    /**
     * Each assert is paired with the assignment after it, so with assertions enabled a null
     * argument stops construction at the first null in parameter order. With assertions off,
     * nothing here checks for null.
     */
    public WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider, Provider<DiscussionViewData> discussionViewDataProvider, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<WorkflowViewData> workflowViewDataProvider) {
        assert module != null;
        this.module = module;
        assert worksheetViewDataProvider != null;
        this.worksheetViewDataProvider = worksheetViewDataProvider;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
        assert discussionViewDataProvider != null;
        this.discussionViewDataProvider = discussionViewDataProvider;
        assert apkViewDataProvider != null;
        this.apkViewDataProvider = apkViewDataProvider;
        assert companyViewDataProvider != null;
        this.companyViewDataProvider = companyViewDataProvider;
        assert workflowViewDataProvider != null;
        this.workflowViewDataProvider = workflowViewDataProvider;
    }

    @Override
    public IWorkSheetRecordDetailFragmentPresenter get() {
        // All six providers are read, in parameter order, before the module is called, so a
        // provider that throws stops the call before any presenter is built. Because the six view
        // data types all differ, the compiler rejects arguments passed in the wrong order.
        IWorkSheetRecordDetailFragmentPresenter provided = module.providerWorkSheetRecordDetailFragmentPresenter(worksheetViewDataProvider.get(), knowledgeViewDataProvider.get(), discussionViewDataProvider.get(), apkViewDataProvider.get(), companyViewDataProvider.get(), workflowViewDataProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shorthand that returns the same object the constructor would, taking its arguments in
     * the same order.
     */
    public static Factory<IWorkSheetRecordDetailFragmentPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider, Provider<DiscussionViewData> discussionViewDataProvider, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<WorkflowViewData> workflowViewDataProvider) {
        return new WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory(module, worksheetViewDataProvider, knowledgeViewDataProvider, discussionViewDataProvider, apkViewDataProvider, companyViewDataProvider, workflowViewDataProvider);
    }
}
