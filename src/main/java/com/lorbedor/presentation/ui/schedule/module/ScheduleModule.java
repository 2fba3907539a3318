/*
 * Declares how the schedule detail and comments presenters are made from view data supplied by the
 * component. Both methods are per-activity scoped, which DaggerScheduleComponent carries out by
 * caching their results in ScopedProvider.
 */
package com.lorbedor.presentation.ui.schedule.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleDetailPresenter;

import dagger.Provides;

/**
 * Dagger module for the schedule screens' presenters.
 */
@dagger.Module
public class ScheduleModule {

    @PerActivity
    @Provides
    IScheduleDetailPresenter provideScheduleDetailPresenter(ScheduleViewData scheduleViewData) {
        return new ScheduleDetailPresenter<>(scheduleViewData);
    }

    /**
     * Takes the schedule view data as well as discussion and knowledge, because the comments
     * presenter also looks up the schedule's title.
     */
    @PerActivity
    @Provides
    IScheduleCommentsPresenter provideScheduleCommentsPresenter(ScheduleViewData scheduleViewData, DiscussionViewData discussionViewData,
                                                                KnowledgeViewData knowledgeViewData) {
        return new ScheduleCommentsPresenter<>(scheduleViewData, discussionViewData, knowledgeViewData);
    }
}
