/*
 * Reads and changes discussions on a source by handing each call to IDiscussionService along with
 * the token that ILoginRepository holds at call time. The three reading methods first URL-encode
 * sourceId as UTF-8, so an id such as "worksheetId|rowId" is sent as "worksheetId%7CrowId". A
 * failure to encode comes back as an error Observable rather than as a thrown exception.
 * addDiscussion and removeDiscussion forward their arguments unchanged.
 */
package com.lorbedor.data.repository.discussion;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.net.discussion.IDiscussionService;
import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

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
        // Only UnsupportedEncodingException is caught here. The token is read when this method
        // runs, not when the returned Observable is subscribed.
        try {
            return mDiscussionService.getDiscussionCount(mLoginRepository.getToken(), URLEncoder.encode(sourceId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<List<Discussion>> getDiscussions(String sourceId, int pageIndex, int pageSize) {
        try {
            return mDiscussionService.getDiscussions(mLoginRepository.getToken(), URLEncoder.encode(sourceId, "UTF-8"), pageIndex, pageSize);
        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<Discussion> addDiscussion(String sourceId, int sourceType, String message, String replyId, String attachments,
                                                String knowledgeAttachments, boolean isAnonymous, String extend) {
        // sourceId goes to the service as given, without the URL-encoding that the reading methods
        // apply.
        return mDiscussionService.addDiscussion(mLoginRepository.getToken(), sourceId, sourceType, message, replyId, attachments,
                knowledgeAttachments, isAnonymous, extend);
    }

    @Override
    public Observable<Boolean> removeDiscussion(String discussionId) {
        return mDiscussionService.removeDiscussion(mLoginRepository.getToken(), discussionId);
    }

    @Override
    public Observable<List<TaskpreviewImagesModel>> getDiscussionAttachments(String sourceId) {
        try {
            // Same encode-then-forward steps as getDiscussionCount, so a failure to encode reaches
            // the subscriber through onError.
            return mDiscussionService.getDiscussionAttachments(mLoginRepository.getToken(), URLEncoder.encode(sourceId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }
}
