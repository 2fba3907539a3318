/*
 * Supplies an IAddWorkSheetViewPresenter by passing the WorksheetViewData from its provider to the
 * module's provide method. Nothing is cached, so each get() fetches the view data again and calls
 * the module again.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IAddWorkSheetViewPresenter, built from worksheet view data alone.
 */
public final class WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory implements Factory<IAddWorkSheetViewPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> worksheetViewDataProvider;

    public WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider) {
        // These checks run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert worksheetViewDataProvider != null;
        this.worksheetViewDataProvider = worksheetViewDataProvider;
    }

    @Override
    public IAddWorkSheetViewPresenter get() {
        IAddWorkSheetViewPresenter provided = module.provideIAddWorkSheetViewPresenter(worksheetViewDataProvider.get());
        // Turns a null from the module into an immediate exception, so null never reaches the code
        // that asked for the presenter.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Does the same as the constructor but returns the result typed as Factory.
     */
    public static Factory<IAddWorkSheetViewPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider) {
        return new WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory(module, worksheetViewDataProvider);
    }
}
