package com.lorbedor.data.repository.discussion;

import com.lorbedor.data.net.discussion.IDiscussionService;
import com.lorbedor.data.repository.login.ILoginRepository;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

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
        try {
            return mDiscussionService.getDiscussionCount(mLoginRepository.getToken(), URLEncoder.encode(sourceId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }
}
