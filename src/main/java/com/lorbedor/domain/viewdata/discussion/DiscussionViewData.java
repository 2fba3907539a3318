package com.lorbedor.domain.viewdata.discussion;

import com.lorbedor.data.repository.discussion.IDiscussionRepository;

public class DiscussionViewData {
    private final IDiscussionRepository mDiscussionRepository;

    public DiscussionViewData(IDiscussionRepository discussionRepository) {
        mDiscussionRepository = discussionRepository;
    }
}
