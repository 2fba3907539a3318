/*
 * Sends posts and post comments through an IPostRepository. An optional PostVote is flattened into
 * separate arguments, with its options serialised by Gson. A new comment comes back wrapped in a
 * DiscussionVM, the same view model used for other comments.
 */
package com.lorbedor.domain.viewdata.post;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostVote;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;

import rx.Observable;
import rx.functions.Func1;

public class PostViewData {
    private final IPostRepository mPostRepository;

    public PostViewData(IPostRepository postRepository) {
        mPostRepository = postRepository;
    }

    /**
     * A post, with a vote when vote is not null.
     */
    public Observable<Post> sendPost(String message, String attachments, String knowledgeAttachments, String projectId,
                                     String groupId, String address, PostVote vote) {
        // Without a vote the repository gets an empty options string, false for anonymous, an
        // empty deadline and 0 for maxChoice. With a vote, its options go as their Gson JSON and
        // its other fields pass as they are. A new Gson is made on each call.
        return mPostRepository.addPost(message, attachments, knowledgeAttachments, projectId, groupId, address,
                vote == null ? "" : new Gson().toJson(vote.options), vote != null && vote.anonymous,
                vote == null ? "" : vote.deadline, vote == null ? 0 : vote.maxChoice);
    }

    public Observable<DiscussionVM> commentPost(String postId, String message, String attachments, String knowledgeAttachments,
                                                String replyId, String replyAccountId, int type, boolean isAnonymous, String extend) {
        // All arguments pass through unchanged. Only the Discussion the server returns is mapped,
        // giving a DiscussionVM.
        return mPostRepository.addPostComment(postId, message, attachments, knowledgeAttachments, replyId, replyAccountId, type,
                isAnonymous, extend).map(new Func1<Discussion, DiscussionVM>() {
            @Override
            public DiscussionVM call(Discussion discussion) {
                return new DiscussionVM(discussion);
            }
        });
    }
}
