/*
 * Supplies an IWorkSheetRowListFragmentPresenter by passing the worksheet view data from its one
 * provider to WorkSheetModule.provideIWorkSheetRowListFragmentPresenter. The provider is queried
 * again on every get() call, and create only wraps the constructor.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory implements Factory<IWorkSheetRowListFragmentPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> dataProvider;

    public WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> dataProvider) {
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    @Override
    public IWorkSheetRowListFragmentPresenter get() {
        IWorkSheetRowListFragmentPresenter provided = module.provideIWorkSheetRowListFragmentPresenter(dataProvider.get());
        // The module method is not marked nullable, so a null presenter is rejected here with a
        // NullPointerException rather than being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IWorkSheetRowListFragmentPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> dataProvider) {
        return new WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory(module, dataProvider);
    }
}
