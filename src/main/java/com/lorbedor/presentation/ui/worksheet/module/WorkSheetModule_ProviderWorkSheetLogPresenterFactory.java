/*
 * Delivers an IWorkSheetLogPresenter by reading one WorksheetViewData and one TaskViewData from
 * the providers set at construction and passing them to the module's
 * providerWorkSheetLogPresenter. The factory holds only the module and these two providers. Every
 * get call repeats the lookup, nothing is reused between calls, and a null from the module is
 * turned into an exception instead of a return value.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IWorkSheetLogPresenter, built from worksheet and task view data.
 */
public final class WorkSheetModule_ProviderWorkSheetLogPresenterFactory implements Factory<IWorkSheetLogPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> worksheetViewDataProvider;

    private final Provider<TaskViewData> taskViewDataProvider;

    public WorkSheetModule_ProviderWorkSheetLogPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider, Provider<TaskViewData> taskViewDataProvider) {
        // Skipped when assertions are disabled; a null provider then fails at get().
        assert module != null;
        this.module = module;
        assert worksheetViewDataProvider != null;
        this.worksheetViewDataProvider = worksheetViewDataProvider;
        assert taskViewDataProvider != null;
        this.taskViewDataProvider = taskViewDataProvider;
    }

    @Override
    public IWorkSheetLogPresenter get() {
        // The worksheet provider is read before the task provider because arguments are evaluated
        // left to right; a failure in the first skips the second call.
        IWorkSheetLogPresenter provided = module.providerWorkSheetLogPresenter(worksheetViewDataProvider.get(), taskViewDataProvider.get());
        // Rejecting null here makes a faulty module fail at injection time, not where the
        // presenter is first used.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IWorkSheetLogPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider, Provider<TaskViewData> taskViewDataProvider) {
        return new WorkSheetModule_ProviderWorkSheetLogPresenterFactory(module, worksheetViewDataProvider, taskViewDataProvider);
    }
}
