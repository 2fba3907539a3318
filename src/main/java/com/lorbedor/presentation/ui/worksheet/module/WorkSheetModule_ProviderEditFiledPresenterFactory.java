/*
 * Supplies an IEditFiledPresenter by asking the module's providerEditFiledPresenter to build one
 * from the WorksheetViewData that the stored provider returns. get repeats this on every call,
 * keeps no copy, and throws if the module gives back null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IEditFiledPresenter, built from worksheet view data alone.
 */
public final class WorkSheetModule_ProviderEditFiledPresenterFactory implements Factory<IEditFiledPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> worksheetViewDataProvider;

    public WorkSheetModule_ProviderEditFiledPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider) {
        assert module != null;
        this.module = module;
        assert worksheetViewDataProvider != null;
        this.worksheetViewDataProvider = worksheetViewDataProvider;
    }

    @Override
    public IEditFiledPresenter get() {
        IEditFiledPresenter provided = module.providerEditFiledPresenter(worksheetViewDataProvider.get());
        // Failing here turns a module that returns null into an error at injection time, before
        // any caller can hold a missing presenter.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IEditFiledPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider) {
        return new WorkSheetModule_ProviderEditFiledPresenterFactory(module, worksheetViewDataProvider);
    }
}
