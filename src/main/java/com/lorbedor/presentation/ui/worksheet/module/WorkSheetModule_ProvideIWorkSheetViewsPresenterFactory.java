/*
 * Builds an IWorkSheetViewsPresenter on each get call by reading the current value from both
 * providers and passing them to the module's provideIWorkSheetViewsPresenter. The module and the
 * two providers are set once, either by the constructor or through create, and the factory keeps
 * no other state. Nothing is cached, so two get calls run the module method twice, and a null
 * result becomes an exception instead of being returned.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IWorkSheetViewsPresenter, built from the worksheet and APK view data.
 */
public final class WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory implements Factory<IWorkSheetViewsPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> dataProvider;

    private final Provider<APKViewData> apkViewDataProvider;

    public WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> dataProvider, Provider<APKViewData> apkViewDataProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null argument is
        // stored and only shows up later as a NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert apkViewDataProvider != null;
        this.apkViewDataProvider = apkViewDataProvider;
    }

    @Override
    public IWorkSheetViewsPresenter get() {
        IWorkSheetViewsPresenter provided = module.provideIWorkSheetViewsPresenter(dataProvider.get(), apkViewDataProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IWorkSheetViewsPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> dataProvider, Provider<APKViewData> apkViewDataProvider) {
        return new WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory(module, dataProvider, apkViewDataProvider);
    }
}
