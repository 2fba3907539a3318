/*
 * Creates posts and post comments by passing every argument unchanged to IPostService, preceded by
 * the token that ILoginRepository holds when each method runs. Nothing is checked, encoded or
 * stored here, so the service's Observable is returned as is.
 */
package com.lorbedor.data.repository.post;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.net.post.IPostService;
import com.lorbedor.data.repository.login.ILoginRepository;

import rx.Observable;

public class PostRepository implements IPostRepository {
    private final IPostService mPostService;
    private final ILoginRepository mLoginRepository;

    public PostRepository(IPostService postService, ILoginRepository loginRepository) {
        mPostService = postService;
        mLoginRepository = loginRepository;
    }

    @Override
    public Observable<Post> addPost(String message, String attachments, String knowledgeAttachments, String projectId, String groupId,
                                    String address, String voteOptions, boolean anonymous, String deadline, int maxChoice) {
        // After the token, the argument order matches the service call exactly, so any reordering
        // of parameters here has to be matched there.
        return mPostService.addPost(mLoginRepository.getToken(), message, attachments, knowledgeAttachments, projectId, groupId,
                address, voteOptions, anonymous, deadline, maxChoice);
    }

    @Override
    public Observable<Discussion> addPostComment(String postId, String message, String attachments, String knowledgeAttachments,
                                                 String replyId, String replyAccountId, int type, boolean isAnonymous, String extend) {
        // Like addPost, this forwards in the declared order; type and extend are not checked here.
        return mPostService.addPostComment(mLoginRepository.getToken(), postId, message, attachments, knowledgeAttachments,
                replyId, replyAccountId, type, isAnonymous, extend);
    }
}
