/*
 * Assembles an IWorkSheetCommentPresenter from three data sources: worksheet, task and discussion
 * view data. The constructor, or create, stores the module and the three providers; get then pulls
 * one value from each provider and passes them in that fixed order to
 * providerWorkSheetCommentPresenter on the module. No result is cached, so each get call runs the
 * module method again, and a null return is rejected with an exception rather than handed back.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IWorkSheetCommentPresenter, from the worksheet, task and discussion view data.
 */
public final class WorkSheetModule_ProviderWorkSheetCommentPresenterFactory implements Factory<IWorkSheetCommentPresenter> {
    private final WorkSheetModule module;

    private final Provider<WorksheetViewData> worksheetViewDataProvider;

    private final Provider<TaskViewData> taskViewDataProvider;

    private final Provider<DiscussionViewData> discussionViewDataProvider;

    public WorkSheetModule_ProviderWorkSheetCommentPresenterFactory(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider,
                                                                    Provider<TaskViewData> taskViewDataProvider,
                                                                    Provider<DiscussionViewData> discussionViewDataProvider) {
        // Active only when assertions are enabled; with them off, a null provider is stored
        // silently and fails later inside get.
        assert module != null;
        this.module = module;
        assert worksheetViewDataProvider != null;
        this.worksheetViewDataProvider = worksheetViewDataProvider;
        assert taskViewDataProvider != null;
        this.taskViewDataProvider = taskViewDataProvider;
        assert discussionViewDataProvider != null;
        this.discussionViewDataProvider = discussionViewDataProvider;
    }

    @Override
    public IWorkSheetCommentPresenter get() {
        // Arguments are evaluated left to right: worksheet, then task, then discussion provider.
        // If one of these get calls throws, the later providers are not queried and the module
        // method is not reached.
        IWorkSheetCommentPresenter provided = module.providerWorkSheetCommentPresenter(worksheetViewDataProvider.get(),
                taskViewDataProvider.get(), discussionViewDataProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * A static route to the same wiring as the constructor; each call returns a new factory and
     * keeps no reference to earlier ones.
     */
    public static Factory<IWorkSheetCommentPresenter> create(WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider,
                                                             Provider<TaskViewData> taskViewDataProvider,
                                                             Provider<DiscussionViewData> discussionViewDataProvider) {
        return new WorkSheetModule_ProviderWorkSheetCommentPresenterFactory(module, worksheetViewDataProvider, taskViewDataProvider,
                discussionViewDataProvider);
    }
}
