package com.lorbedor.data.net.post;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.post.Post;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IPostService {

    /**
     * Adds a post of the account to a project (or its group); voteOptions is the JSON list of a
     * vote's options, empty for a post without a vote.
     */
    @FormUrlEncoded
    @POST("v1/post/add_post")
    Observable<Post> addPost(@Field("access_token") String accessToken, @Field("message") String message,
                             @Field("attachments") String attachments, @Field("knowledge_attachments") String knowledgeAttachments,
                             @Field("project_id") String projectId, @Field("group_id") String groupId,
                             @Field("address") String address, @Field("vote_options") String voteOptions,
                             @Field("anonymous") boolean anonymous, @Field("deadline") String deadline,
                             @Field("max_choice") int maxChoice);

    /**
     * Adds a comment of the account on a post, replying to a comment (replyId) or a person
     * (replyAccountId) when given.
     */
    @FormUrlEncoded
    @POST("v1/post/add_post_comment")
    Observable<Discussion> addPostComment(@Field("access_token") String accessToken, @Field("post_id") String postId,
                                          @Field("message") String message, @Field("attachments") String attachments,
                                          @Field("knowledge_attachments") String knowledgeAttachments,
                                          @Field("reply_id") String replyId, @Field("reply_account_id") String replyAccountId,
                                          @Field("type") int type, @Field("is_anonymous") boolean isAnonymous,
                                          @Field("extends") String extend);
}
