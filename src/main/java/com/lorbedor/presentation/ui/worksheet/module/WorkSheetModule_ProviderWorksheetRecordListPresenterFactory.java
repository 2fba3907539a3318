/*
 * Supplies an IWorksheetRecordListPresenter by calling
 * WorkSheetModule.providerWorksheetRecordListPresenter with worksheet view data read from a single
 * provider on each get() call.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorksheetRecordListPresenterFactory implements Factory<IWorksheetRecordListPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> worksheetViewDataProvider;

    /**
     * The null checks here use assert, so they take effect only when assertions are enabled at run
     * time.
     */
    public WorkSheetModule_ProviderWorksheetRecordListPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider) {
        assert module != null;
        this.module = module;
        assert worksheetViewDataProvider != null;
        this.worksheetViewDataProvider = worksheetViewDataProvider;
    }

    @Override
    public IWorksheetRecordListPresenter get() {
        IWorksheetRecordListPresenter provided = module.providerWorksheetRecordListPresenter(worksheetViewDataProvider.get());
        // A null from the module would otherwise be injected where a presenter is expected, so it
        // is rejected here with a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IWorksheetRecordListPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider) {
        return new WorkSheetModule_ProviderWorksheetRecordListPresenterFactory(module, worksheetViewDataProvider);
    }
}
