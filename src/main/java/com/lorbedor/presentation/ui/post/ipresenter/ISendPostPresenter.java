/*
 * Declares what a post-composing screen asks of its presenter: uploading single pictures or
 * documents, and sending posts, replies, comments and vote posts. The send methods take an
 * Editable along with lists of PostUploadPicInfo, PostUploadDocInfo and PostDocFromKnowledge
 * items. The helper methods turn the same Editable and list types into strings.
 */
package com.lorbedor.presentation.ui.post.ipresenter;

import android.text.Editable;

import com.lorbedor.data.model.net.post.PostVote;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.util.audio.Compressor;

import java.util.Calendar;
import java.util.List;

public interface ISendPostPresenter extends IPresenter {

    void uploadSinglePicture(PostUploadPicInfo model);

    void uploadSingleDocument(PostUploadDocInfo model);

    /**
     * Local image paths come in as removePathList and imgPathList, separate from the
     * PostUploadPicInfo and PostUploadDocInfo lists. The address String is specific to this send
     * method.
     */
    void sendPost(Editable editText, List<String> removePathList, List<String> imgPathList, List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String projectId, String groupId, String address);

    void sendReply(int sourceType, String msg, String id, Editable etCommentPostReply, List<PostUploadPicInfo> imgList,
                   List<PostUploadDocInfo> docList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String deletedPicIds, boolean isAnonymous);

    void comment2Post(Editable content, List<String> removePathList, List<String> imgPathList, List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String deletedPicIds, String deletedDocIds, String id, int type, String projectId, String tId);

    /**
     * Joins the picture and document lists into one String. PostDocFromKnowledge items are handled
     * separately by getAttachmentFromKnowledgeString.
     */
    String getAttachmentString(List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList);

    /**
     * Takes the same Editable type the send methods receive, so any of them can derive message
     * text from editor content through it.
     */
    String getMsgString(Editable editText);

    /**
     * isAnonymous is a boxed Boolean here, unlike the primitive in sendReply, so callers can pass
     * null.
     */
    void sendPostReply(String msg, String atAccountId, Editable etCommentPostReply, Boolean isAnonymous, List<String> removePathList, List<String> imgPathList, List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList, String extend, List<PostDocFromKnowledge> attachmentFromKnowledgeList);

    void sendVotePost(Editable editText, List<String> removePathList, List<String> imgPathList, List<PostVote.Option> voteOptions, boolean anonymous, Calendar deadLineTime, int maxChoice, String projectId);

    String getAttachmentFromKnowledgeString(List<PostDocFromKnowledge> attachmentFromKnowledgeList);

    int getType(int type, int level, String parentId, String tId);

    /**
     * A separate upload entry point from uploadSinglePicture, taking the same PostUploadPicInfo
     * model.
     */
    void uploadVotePicture(PostUploadPicInfo model);

    void setCompressor(Compressor compressor);

    /**
     * Same as the nine-argument sendReply plus a trailing extend String; the shorter overload
     * carries no extend value.
     */
    void sendReply(int sourceType, String msg, String id, Editable etCommentPostReply, List<PostUploadPicInfo> imgList, List<PostUploadDocInfo> docList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String deletedPicIds, boolean isAnonymous, String extend);
}
