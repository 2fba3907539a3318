/*
 * Yields an IShareSettingPresenter built by the module's providerSharePresenter from the
 * WorksheetViewData that the stored provider returns. get performs the lookup on each call with
 * nothing cached, and a null from the module ends in a NullPointerException.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IShareSettingPresenter, built from worksheet view data alone.
 */
public final class WorkSheetModule_ProviderSharePresenterFactory implements Factory<IShareSettingPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> worksheetViewDataProvider;

    public WorkSheetModule_ProviderSharePresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider) {
        // Skipped when assertions are disabled; a null provider then fails at get().
        assert module != null;
        this.module = module;
        assert worksheetViewDataProvider != null;
        this.worksheetViewDataProvider = worksheetViewDataProvider;
    }

    @Override
    public IShareSettingPresenter get() {
        // The provider is consulted each time, so the presenter is built from whatever
        // WorksheetViewData is current when get runs.
        IShareSettingPresenter provided = module.providerSharePresenter(worksheetViewDataProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IShareSettingPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider) {
        return new WorkSheetModule_ProviderSharePresenterFactory(module, worksheetViewDataProvider);
    }
}
