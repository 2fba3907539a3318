package com.lorbedor.data.net.discussion;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IDiscussionService {

    /**
     * The number of comments on a source (a worksheet row is "worksheetId|rowId"); sourceId comes
     * URL-encoded, as OkHttp leaves "|" as it is.
     */
    @GET("v1/discussion/get_discussion_count")
    Observable<Integer> getDiscussionCount(@Query("access_token") String accessToken,
                                           @Query(value = "source_id", encoded = true) String sourceId);

    /**
     * A page (from 1) of the comments on a source, newest first.
     */
    @GET("v1/discussion/get_discussions")
    Observable<List<Discussion>> getDiscussions(@Query("access_token") String accessToken,
                                                @Query(value = "source_id", encoded = true) String sourceId,
                                                @Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    /**
     * Adds a comment of the account on a source (of sourceType), replying to replyId when given;
     * attachments is the JSON list of the uploaded files, extend a JSON of where the source lies.
     */
    @FormUrlEncoded
    @POST("v1/discussion/add_discussion")
    Observable<Discussion> addDiscussion(@Field("access_token") String accessToken, @Field("source_id") String sourceId,
                                         @Field("source_type") int sourceType, @Field("message") String message,
                                         @Field("reply_id") String replyId, @Field("attachments") String attachments,
                                         @Field("knowledge_attachments") String knowledgeAttachments,
                                         @Field("is_anonymous") boolean isAnonymous, @Field("extends") String extend);

    /**
     * Removes a comment; its author and the source's owner may.
     */
    @FormUrlEncoded
    @POST("v1/discussion/remove_discussion")
    Observable<Boolean> removeDiscussion(@Field("access_token") String accessToken, @Field("discussion_id") String discussionId);

    /**
     * The files attached to the comments on a source, newest first.
     */
    @GET("v1/discussion/get_discussion_attachments")
    Observable<List<TaskpreviewImagesModel>> getDiscussionAttachments(@Query("access_token") String accessToken,
                                                                      @Query(value = "source_id", encoded = true) String sourceId);
}
