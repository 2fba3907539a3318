/*
 * Supplies an ICustomPagePresenter for Dagger injection by calling
 * WorkSheetModule.provideCustomPagePresenter with the worksheet, workflow and knowledge view data
 * taken from three providers. The constructor stores the module and the providers once. Each get()
 * call asks every provider again before calling the module, so whether objects are shared depends
 * on how those providers are scoped. If the module returns null, get() throws a
 * NullPointerException instead.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideCustomPagePresenterFactory implements Factory<ICustomPagePresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> dataProvider;

    private final Provider<WorkflowViewData> workflowViewDataProvider;

    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    /**
     * The assert checks run only when the JVM has assertions enabled; otherwise a null argument is
     * stored here and only fails later, inside get().
     */
    public WorkSheetModule_ProvideCustomPagePresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> dataProvider, Provider<WorkflowViewData> workflowViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert workflowViewDataProvider != null;
        this.workflowViewDataProvider = workflowViewDataProvider;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public ICustomPagePresenter get() {
        // The arguments must be passed in the order of the module method's parameters: worksheet
        // view data, then workflow, then knowledge.
        ICustomPagePresenter provided = module.provideCustomPagePresenter(dataProvider.get(), workflowViewDataProvider.get(), knowledgeViewDataProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ICustomPagePresenter> create(WorkSheetModule module, Provider<WorksheetViewData> dataProvider, Provider<WorkflowViewData> workflowViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new WorkSheetModule_ProvideCustomPagePresenterFactory(module, dataProvider, workflowViewDataProvider, knowledgeViewDataProvider);
    }
}
