package com.lorbedor.data.repository.discussion;

import com.lorbedor.data.net.discussion.IDiscussionService;
import com.lorbedor.data.repository.login.ILoginRepository;

import rx.Observable;

public class DiscussionRepository implements IDiscussionRepository {
    private final IDiscussionService mDiscussionService;
    private final ILoginRepository mLoginRepository;

    public DiscussionRepository(IDiscussionService discussionService, ILoginRepository loginRepository) {
        mDiscussionService = discussionService;
        mLoginRepository = loginRepository;
    }

    @Override
    public Observable<Integer> getDiscussionCount(String sourceId) {
        return mDiscussionService.getDiscussionCount(mLoginRepository.getToken(), sourceId);
    }
}
