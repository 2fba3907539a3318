/*
 * Feeds a schedule's comment list to IScheduleCommentsView through BaseLoadMorePresenter, whose
 * page field onFetchListData reads. refreshData stores the schedule id, recurrence time and
 * loading flag before triggering refresh or loadMore, so the fetch takes them from fields rather
 * than parameters. On page 1 the schedule's title and comment count are loaded alongside. The
 * remaining methods act on single comments: checking authorship against the signed-in user,
 * deleting one and echoing its position, and loading the knowledge node a comment refers to.
 */
package com.lorbedor.presentation.ui.schedule.presenter.impl;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCommentsView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;

/**
 * Pages a schedule's comments (20 a page, newest first); with the first page it tells the view the
 * schedule's name and its comment count.
 */
public class ScheduleCommentsPresenter<T extends IScheduleCommentsView> extends BaseLoadMorePresenter<T, DiscussionVM>
        implements IScheduleCommentsPresenter {
    private static final int PAGE_SIZE = 20;
    private final ScheduleViewData mScheduleViewData;
    private final DiscussionViewData mDiscussionViewData;
    private final KnowledgeViewData mKnowledgeViewData;
    private String mScheduleId;
    private String mRecurTime;
    private boolean mShowLoading;

    public ScheduleCommentsPresenter(ScheduleViewData scheduleViewData, DiscussionViewData discussionViewData,
                                     KnowledgeViewData knowledgeViewData) {
        mScheduleViewData = scheduleViewData;
        mDiscussionViewData = discussionViewData;
        mKnowledgeViewData = knowledgeViewData;
    }

    /**
     * Sets only the id; mRecurTime and mShowLoading keep whatever the last refreshData call left.
     */
    @Override
    public void setSourceId(String scheduleId) {
        mScheduleId = scheduleId;
    }

    @Override
    public void refreshData(String scheduleId, String recurTime, boolean loadMore, boolean showLoading) {
        mScheduleId = scheduleId;
        // A null recurrence time is normalized so getScheduleDetail never receives null.
        mRecurTime = recurTime == null ? "" : recurTime;
        // These fields must be set before refresh or loadMore runs, because onFetchListData reads
        // them.
        mShowLoading = showLoading;
        if (loadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    @Override
    public Observable<List<DiscussionVM>> onFetchListData() {
        // Only on the first page, so a refresh reloads title and count while later pages do not;
        // these two requests run apart from the list request and their results arrive
        // independently of it.
        if (page == 1) {
            getNameAndCount();
        }
        Observable<List<DiscussionVM>> list = mDiscussionViewData.getDiscussions(mScheduleId, page, PAGE_SIZE)
                .compose(RxUtil.<List<DiscussionVM>>common(mView));
        // The dialog is added only when the last refreshData call passed showLoading as true.
        if (mShowLoading) {
            list = list.compose(RxUtil.<List<DiscussionVM>>loadingDialog(mView));
        }
        return list.compose(this.<List<DiscussionVM>>bindToDestroyEvent());
    }

    private void getNameAndCount() {
        mScheduleViewData.getScheduleDetail(mScheduleId, mRecurTime)
                .compose(RxUtil.<ScheduleDetailVM>common(mView))
                .compose(this.<ScheduleDetailVM>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ScheduleDetailVM>() {
                    @Override
                    public void onNext(ScheduleDetailVM scheduleDetailVM) {
                        mView.setScheduleName(scheduleDetailVM.getTitle());
                    }
                });
        mDiscussionViewData.getDiscussionCount(mScheduleId)
                .compose(RxUtil.<Integer>common(mView))
                .compose(this.<Integer>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        mView.renderCommentCount(count);
                    }
                });
    }

    @Override
    public boolean canDeleteComment(DiscussionVM discussionVM) {
        CurUser user = getCurUser();
        // False when no user is signed in or the user has no id; the comment counts as the user's
        // own only when its author's contactId equals curUserId.
        return user != null && user.curUserId != null && user.curUserId.equals(discussionVM.getUser().contactId);
    }

    @Override
    public void getUserRootExist(String nodeId) {
        mKnowledgeViewData.getNodeDetail(nodeId)
                .compose(RxUtil.<Node>commonWithDialog(mView))
                .compose(this.<Node>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node node) {
                        // Only onNext reports to the view, and it always passes true along with
                        // the node.
                        mView.getUserRootExist(true, node);
                    }
                });
    }

    @Override
    public void removeComment(String discussionId, final int position) {
        mDiscussionViewData.removeDiscussion(discussionId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // The caller's list position is echoed back with the result so the view
                        // knows which row the outcome refers to.
                        mView.renderRemoveComment(success, position);
                    }
                });
    }
}
