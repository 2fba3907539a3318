package com.lorbedor.domain.viewdata.discussion;

import com.lorbedor.data.repository.discussion.IDiscussionRepository;

import rx.Observable;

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
}
