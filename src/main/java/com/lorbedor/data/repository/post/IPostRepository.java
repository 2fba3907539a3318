/*
 * Declares the calls for creating posts and commenting on them; each is answered through an Rx
 * Observable.
 */
package com.lorbedor.data.repository.post;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.post.Post;

import rx.Observable;

/**
 * The server's posts.
 */
public interface IPostRepository {

    /**
     * The vote options, deadline and maxChoice travel with the message; PostRepository forwards
     * them unchanged.
     */
    Observable<Post> addPost(String message, String attachments, String knowledgeAttachments, String projectId, String groupId,
                             String address, String voteOptions, boolean anonymous, String deadline, int maxChoice);

    Observable<Discussion> addPostComment(String postId, String message, String attachments, String knowledgeAttachments,
                                          String replyId, String replyAccountId, int type, boolean isAnonymous, String extend);
}
