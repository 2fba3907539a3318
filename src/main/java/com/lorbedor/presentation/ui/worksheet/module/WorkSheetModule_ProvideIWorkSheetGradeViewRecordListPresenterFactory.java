/*
 * Supplies an IWorkSheetGradeViewRecordListPresenter from the module. Each get() takes
 * WorksheetViewData and then WorkflowViewData from their providers and passes both to the module's
 * provide method. The factory keeps only the module and the two providers and stores no result, so
 * repeated get() calls call the module repeatedly.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IWorkSheetGradeViewRecordListPresenter, built from the worksheet and workflow view data.
 */
public final class WorkSheetModule_ProvideIWorkSheetGradeViewRecordListPresenterFactory implements Factory<IWorkSheetGradeViewRecordListPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> dataProvider;

    private final Provider<WorkflowViewData> workflowViewDataProvider;

    public WorkSheetModule_ProvideIWorkSheetGradeViewRecordListPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> dataProvider, Provider<WorkflowViewData> workflowViewDataProvider) {
        // These are assert statements and are skipped unless assertions are enabled.
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert workflowViewDataProvider != null;
        this.workflowViewDataProvider = workflowViewDataProvider;
    }

    @Override
    public IWorkSheetGradeViewRecordListPresenter get() {
        // The worksheet data is fetched before the workflow data, so an exception in the first
        // provider leaves the second one uncalled.
        IWorkSheetGradeViewRecordListPresenter provided = module.provideIWorkSheetGradeViewRecordListPresenter(dataProvider.get(), workflowViewDataProvider.get());
        // Turns a null from the module into a NullPointerException here instead of at some later
        // use.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Does the same as the constructor; the argument order must match it.
     */
    public static Factory<IWorkSheetGradeViewRecordListPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> dataProvider, Provider<WorkflowViewData> workflowViewDataProvider) {
        return new WorkSheetModule_ProvideIWorkSheetGradeViewRecordListPresenterFactory(module, dataProvider, workflowViewDataProvider);
    }
}
