/*
 * Supplies an INewWorkSheetViewRecordListPresenter, the type whose provider the record list
 * fragment's members injector takes. Each get() reads the worksheet, workflow and company view
 * data from their providers and passes them to the module's provide method. No presenter is kept
 * between calls, so how long a presenter lives is decided by whoever wraps this factory.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for INewWorkSheetViewRecordListPresenter, built from the worksheet, workflow and company view data.
 */
public final class WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory implements Factory<INewWorkSheetViewRecordListPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> dataProvider;

    private final Provider<WorkflowViewData> workflowViewDataProvider;

    private final Provider<CompanyViewData> companyViewDataProvider;

    public WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> dataProvider, Provider<WorkflowViewData> workflowViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
        // The null checks are assert statements, so they run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert workflowViewDataProvider != null;
        this.workflowViewDataProvider = workflowViewDataProvider;
        assert companyViewDataProvider != null;
        this.companyViewDataProvider = companyViewDataProvider;
    }

    @Override
    public INewWorkSheetViewRecordListPresenter get() {
        // Java evaluates the arguments left to right, so the worksheet data is fetched before the
        // workflow and company data, and an exception from one provider skips the providers after
        // it.
        INewWorkSheetViewRecordListPresenter provided = module.provideINewWorkSheetViewRecordListPresenter(dataProvider.get(), workflowViewDataProvider.get(), companyViewDataProvider.get());
        // Rejects a null result at once, so an injected field never silently holds null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Does the same as the constructor; the argument order must match the constructor's.
     */
    public static Factory<INewWorkSheetViewRecordListPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> dataProvider, Provider<WorkflowViewData> workflowViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
        return new WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory(module, dataProvider, workflowViewDataProvider, companyViewDataProvider);
    }
}
