/*
 * Feeds a load-more list either with a row's comments or with the files attached to them. The mode
 * and source are set by getComments or getFiles, each of which stores mSourceId and mFiles before
 * calling the inherited refresh. onFetchListData builds the request for the inherited page
 * counter. Results are copied into List<Object> so that both kinds share one list type.
 * Comment-specific results (the count and removals) are sent to the view cast as
 * IWorkSheetRowCommentView.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowCommentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Pages a row's comments (20 a page, newest first) with its comment count, or lists the files of
 * its comments (all on the first page), for the view the screen attached; removes comments.
 */
public class WorkSheetCommentPresenter<T extends IBaseLoadMoreView<Object>> extends BaseLoadMorePresenter<T, Object>
        implements IWorkSheetCommentPresenter {
    private static final int PAGE_SIZE = 20;
    private final WorksheetViewData mWorksheetViewData;
    private final TaskViewData mTaskViewData;
    private final DiscussionViewData mDiscussionViewData;
    /**
     * mSourceId and mFiles are the state onFetchListData reads. They must be set before refresh
     * runs, which is why both entry points assign them first.
     */
    private String mSourceId;
    private boolean mFiles;

    public WorkSheetCommentPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData, DiscussionViewData discussionViewData) {
        mWorksheetViewData = worksheetViewData;
        mTaskViewData = taskViewData;
        mDiscussionViewData = discussionViewData;
    }

    @Override
    public void getComments(String sourceId) {
        mSourceId = sourceId;
        mFiles = false;
        refresh();
    }

    @Override
    public void getFiles(String sourceId) {
        mSourceId = sourceId;
        mFiles = true;
        refresh();
    }

    @Override
    public Observable<List<Object>> onFetchListData() {
        Observable<? extends List<?>> list;
        if (mFiles) {
            // All attachments come in the page 1 response, so any later page yields an empty list
            // and adds nothing.
            list = page == 1 ? mDiscussionViewData.getDiscussionAttachments(mSourceId) : Observable.just(new ArrayList<>());
        } else {
            if (page == 1) {
                // The count request is started separately and not chained to the list. It runs
                // only on page 1, so loading further pages does not fetch it again.
                getCommentCount();
            }
            list = mDiscussionViewData.getDiscussions(mSourceId, page, PAGE_SIZE);
        }
        return list.map(new Func1<List<?>, List<Object>>() {
            @Override
            public List<Object> call(List<?> items) {
                // The items are copied into a new ArrayList<Object> because a List<?> cannot be
                // returned as List<Object>.
                return new ArrayList<Object>(items);
            }
        }).compose(RxUtil.<List<Object>>common(mView)).compose(this.<List<Object>>bindToDestroyEvent());
    }

    @Override
    public void getCommentCount() {
        mDiscussionViewData.getDiscussionCount(mSourceId)
                .compose(RxUtil.<Integer>common(mView))
                .compose(this.<Integer>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    // mView is typed as IBaseLoadMoreView, so it is cast through IBaseView to
                    // IWorkSheetRowCommentView. A view that does not implement that interface
                    // throws ClassCastException here.
                    @Override
                    public void onNext(Integer count) {
                        ((IWorkSheetRowCommentView) (IBaseView) mView).renderCommentCount(count);
                    }
                });
    }

    @Override
    public boolean canDeleteComment(DiscussionVM discussionVM) {
        // Returns false when there is no current user or no user id. Otherwise it returns true
        // only when the comment author's contactId equals the current user id.
        // discussionVM.getUser() must be non-null.
        CurUser user = getCurUser();
        return user != null && user.curUserId != null && user.curUserId.equals(discussionVM.getUser().contactId);
    }

    @Override
    public void removeComment(String discussionId, final int position) {
        // position is carried back to the view unchanged, together with the server's success
        // value, including false.
        mDiscussionViewData.removeDiscussion(discussionId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        ((IWorkSheetRowCommentView) (IBaseView) mView).renderRemoveComment(success, position);
                    }
                });
    }
}
