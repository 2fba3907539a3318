/*
 * Hands out an ISelectWorkSheetStageViewFiledPresenter by reading one WorksheetViewData from its
 * provider and passing it to the module's provideSelectWorkSheetStageViewFiledPresenter. The
 * module and provider are fixed at construction, and every get call repeats the whole lookup, with
 * a null result rejected.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ISelectWorkSheetStageViewFiledPresenter, built from the worksheet view data.
 */
public final class WorkSheetModule_ProvideSelectWorkSheetStageViewFiledPresenterFactory implements Factory<ISelectWorkSheetStageViewFiledPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> dataProvider;

    public WorkSheetModule_ProvideSelectWorkSheetStageViewFiledPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> dataProvider) {
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    @Override
    public ISelectWorkSheetStageViewFiledPresenter get() {
        // The provider is read on every call, so a presenter built later receives whatever
        // WorksheetViewData the provider returns at that moment.
        ISelectWorkSheetStageViewFiledPresenter provided = module.provideSelectWorkSheetStageViewFiledPresenter(dataProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ISelectWorkSheetStageViewFiledPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> dataProvider) {
        return new WorkSheetModule_ProvideSelectWorkSheetStageViewFiledPresenterFactory(module, dataProvider);
    }
}
