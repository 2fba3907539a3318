/*
 * Declares reads and writes of discussions on a source; each is answered asynchronously through an
 * Rx Observable rather than a direct value.
 */
package com.lorbedor.data.repository.discussion;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;

import java.util.List;

import rx.Observable;

/**
 * The server's discussions and comments.
 */
public interface IDiscussionRepository {

    /**
     * The number of comments on a source (a worksheet row is "worksheetId|rowId").
     */
    Observable<Integer> getDiscussionCount(String sourceId);

    /**
     * pageIndex and pageSize are forwarded as given; DiscussionRepository URL-encodes sourceId
     * before sending it.
     */
    Observable<List<Discussion>> getDiscussions(String sourceId, int pageIndex, int pageSize);

    Observable<Discussion> addDiscussion(String sourceId, int sourceType, String message, String replyId, String attachments,
                                         String knowledgeAttachments, boolean isAnonymous, String extend);

    /**
     * Takes a discussion id, not a source id; the Boolean is whatever the service answers.
     */
    Observable<Boolean> removeDiscussion(String discussionId);

    Observable<List<TaskpreviewImagesModel>> getDiscussionAttachments(String sourceId);
}
