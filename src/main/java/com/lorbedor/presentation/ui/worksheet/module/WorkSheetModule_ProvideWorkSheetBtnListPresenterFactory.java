/*
 * Supplies an IWorkSheetBtnListPresenter by calling
 * WorkSheetModule.provideWorkSheetBtnListPresenter with worksheet, APK and workflow view data
 * drawn from three providers. The constructor, which create wraps, stores the module and providers
 * once. get() reads each provider on every call and refuses a null result from the module.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory implements Factory<IWorkSheetBtnListPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> dataProvider;

    private final Provider<APKViewData> apkViewDataProvider;

    private final Provider<WorkflowViewData> workflowViewDataProvider;

    /**
     * APK data comes second here and workflow data last, unlike the record-detail factory, and
     * create must pass its arguments in this same order.
     */
    public WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> dataProvider, Provider<APKViewData> apkViewDataProvider, Provider<WorkflowViewData> workflowViewDataProvider) {
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert apkViewDataProvider != null;
        this.apkViewDataProvider = apkViewDataProvider;
        assert workflowViewDataProvider != null;
        this.workflowViewDataProvider = workflowViewDataProvider;
    }

    @Override
    public IWorkSheetBtnListPresenter get() {
        // The providers are read left to right, worksheet before APK before workflow, so any side
        // effects of their get() calls happen in that order and before the module is called.
        IWorkSheetBtnListPresenter provided = module.provideWorkSheetBtnListPresenter(dataProvider.get(), apkViewDataProvider.get(), workflowViewDataProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IWorkSheetBtnListPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> dataProvider, Provider<APKViewData> apkViewDataProvider, Provider<WorkflowViewData> workflowViewDataProvider) {
        return new WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory(module, dataProvider, apkViewDataProvider, workflowViewDataProvider);
    }
}
