/*
 * Produces a new IScheduleCommentsPresenter on every get by pulling the schedule, discussion and
 * knowledge view data from their providers and passing them to
 * ScheduleModule.provideScheduleCommentsPresenter. It keeps no instance itself;
 * DaggerScheduleComponent wraps it in a ScopedProvider so that within one component the module
 * method runs once.
 */
package com.lorbedor.presentation.ui.schedule.module;

import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IScheduleCommentsPresenter, from the schedule, discussion and knowledge view
 * data.
 */
public final class ScheduleModule_ProvideScheduleCommentsPresenterFactory implements Factory<IScheduleCommentsPresenter> {
    private final ScheduleModule module;

    private final Provider<ScheduleViewData> scheduleViewDataProvider;

    private final Provider<DiscussionViewData> discussionViewDataProvider;

    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public ScheduleModule_ProvideScheduleCommentsPresenterFactory(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider,
                                                                  Provider<DiscussionViewData> discussionViewDataProvider,
                                                                  Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        assert module != null;
        this.module = module;
        assert scheduleViewDataProvider != null;
        this.scheduleViewDataProvider = scheduleViewDataProvider;
        assert discussionViewDataProvider != null;
        this.discussionViewDataProvider = discussionViewDataProvider;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public IScheduleCommentsPresenter get() {
        // Arguments are fetched in the order schedule, discussion, knowledge; each provider get
        // may itself create its object if it is not cached yet.
        IScheduleCommentsPresenter provided = module.provideScheduleCommentsPresenter(scheduleViewDataProvider.get(),
                discussionViewDataProvider.get(), knowledgeViewDataProvider.get());
        // A null from the module method is reported here as a NullPointerException instead of
        // being handed on to the injector.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry used by DaggerScheduleComponent.initialize; it only calls the constructor.
     */
    public static Factory<IScheduleCommentsPresenter> create(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider,
                                                             Provider<DiscussionViewData> discussionViewDataProvider,
                                                             Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new ScheduleModule_ProvideScheduleCommentsPresenterFactory(module, scheduleViewDataProvider, discussionViewDataProvider,
                knowledgeViewDataProvider);
    }
}
