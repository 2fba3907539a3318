/*
 * Sits between the comment screens and an IDiscussionRepository. The count, removal and attachment
 * calls pass through unchanged. The two calls that yield comments wrap each Discussion in a
 * DiscussionVM inside an Rx map, so callers get view models without building them. The map runs on
 * whatever thread the repository's Observable emits on, since nothing here switches schedulers.
 */
package com.lorbedor.domain.viewdata.discussion;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class DiscussionViewData {
    private final IDiscussionRepository mDiscussionRepository;

    public DiscussionViewData(IDiscussionRepository discussionRepository) {
        mDiscussionRepository = discussionRepository;
    }

    /**
     * The number of comments on a source (a worksheet row is "worksheetId|rowId").
     */
    public Observable<Integer> getDiscussionCount(String sourceId) {
        return mDiscussionRepository.getDiscussionCount(sourceId);
    }

    /**
     * A page (from 1) of the comments on a source, newest first.
     */
    public Observable<List<DiscussionVM>> getDiscussions(String sourceId, int pageIndex, int pageSize) {
        return mDiscussionRepository.getDiscussions(sourceId, pageIndex, pageSize)
                .map(new Func1<List<Discussion>, List<DiscussionVM>>() {
                    @Override
                    public List<DiscussionVM> call(List<Discussion> discussions) {
                        // A new list is made for each emitted page and filled in the repository's
                        // order, so newest-first order is kept and an empty page gives an empty
                        // list. A null list would make the loop throw, and inside map that arrives
                        // at subscribers as onError.
                        List<DiscussionVM> vms = new ArrayList<>();
                        for (Discussion discussion : discussions) {
                            vms.add(new DiscussionVM(discussion));
                        }
                        return vms;
                    }
                });
    }

    public Observable<DiscussionVM> addDiscussion(String sourceId, int sourceType, String message, String replyId, String attachments,
                                                  String knowledgeAttachments, boolean isAnonymous, String extend) {
        // Every argument goes through unchanged; attachments and knowledgeAttachments are already
        // strings built by the caller. The one Discussion that comes back is wrapped in a
        // DiscussionVM, the same view model getDiscussions emits.
        return mDiscussionRepository.addDiscussion(sourceId, sourceType, message, replyId, attachments, knowledgeAttachments, isAnonymous, extend)
                .map(new Func1<Discussion, DiscussionVM>() {
                    @Override
                    public DiscussionVM call(Discussion discussion) {
                        return new DiscussionVM(discussion);
                    }
                });
    }

    public Observable<Boolean> removeDiscussion(String discussionId) {
        return mDiscussionRepository.removeDiscussion(discussionId);
    }

    /**
     * The files attached to the comments on a source, newest first.
     */
    public Observable<List<TaskpreviewImagesModel>> getDiscussionAttachments(String sourceId) {
        return mDiscussionRepository.getDiscussionAttachments(sourceId);
    }
}
