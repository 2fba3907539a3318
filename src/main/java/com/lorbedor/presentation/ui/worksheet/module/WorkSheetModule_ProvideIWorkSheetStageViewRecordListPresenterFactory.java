/*
 * Supplies an IWorkSheetStageViewRecordListPresenter by passing the WorksheetViewData from its one
 * provider to the module's provide method. Each get() repeats both steps, since no presenter is
 * stored.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IWorkSheetStageViewRecordListPresenter, built from the worksheet view data.
 */
public final class WorkSheetModule_ProvideIWorkSheetStageViewRecordListPresenterFactory implements Factory<IWorkSheetStageViewRecordListPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> dataProvider;

    public WorkSheetModule_ProvideIWorkSheetStageViewRecordListPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> dataProvider) {
        // These checks run only when assertions are enabled, so a null may otherwise be stored
        // without error.
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    @Override
    public IWorkSheetStageViewRecordListPresenter get() {
        IWorkSheetStageViewRecordListPresenter provided = module.provideIWorkSheetStageViewRecordListPresenter(dataProvider.get());
        // Rejects a null presenter at once, so callers can rely on a non-null result.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Does the same as the constructor but returns the result typed as Factory.
     */
    public static Factory<IWorkSheetStageViewRecordListPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> dataProvider) {
        return new WorkSheetModule_ProvideIWorkSheetStageViewRecordListPresenterFactory(module, dataProvider);
    }
}
