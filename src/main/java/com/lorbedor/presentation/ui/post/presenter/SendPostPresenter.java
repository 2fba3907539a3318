package com.lorbedor.presentation.ui.post.presenter;

import android.text.Editable;

import com.lorbedor.data.model.net.post.PostVote;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.util.audio.Compressor;

import java.util.Calendar;
import java.util.List;

/**
 * Presenter of the compose screen for posts, replies and comments. Nothing in the program starts
 * that screen yet, so this class holds only what its Dagger module line needs (the view data it is
 * built from) and the compressor; every sending and uploading call says plainly that it is not
 * written yet rather than doing nothing.
 */
public class SendPostPresenter<T extends IBaseView> extends BasePresenter<T> implements ISendPostPresenter {
    private final PostViewData mPostViewData;
    private final TaskViewData mTaskViewData;
    private final WorksheetViewData mWorksheetViewData;
    private final DiscussionViewData mDiscussionViewData;
    private Compressor mCompressor;

    public SendPostPresenter(PostViewData postViewData, TaskViewData taskViewData, WorksheetViewData worksheetViewData, DiscussionViewData discussionViewData) {
        mPostViewData = postViewData;
        mTaskViewData = taskViewData;
        mWorksheetViewData = worksheetViewData;
        mDiscussionViewData = discussionViewData;
    }

    @Override
    public void setCompressor(Compressor compressor) {
        mCompressor = compressor;
    }

    @Override
    public void uploadSinglePicture(PostUploadPicInfo model) {
        throw notWritten("uploadSinglePicture");
    }

    @Override
    public void uploadSingleDocument(PostUploadDocInfo model) {
        throw notWritten("uploadSingleDocument");
    }

    @Override
    public void uploadVotePicture(PostUploadPicInfo model) {
        throw notWritten("uploadVotePicture");
    }

    @Override
    public void sendPost(Editable editText, List<String> removePathList, List<String> imgPathList, List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String projectId, String groupId, String address) {
        throw notWritten("sendPost");
    }

    @Override
    public void sendVotePost(Editable editText, List<String> removePathList, List<String> imgPathList, List<PostVote.Option> voteOptions, boolean anonymous, Calendar deadLineTime, int maxChoice, String projectId) {
        throw notWritten("sendVotePost");
    }

    @Override
    public void sendReply(int sourceType, String msg, String id, Editable etCommentPostReply, List<PostUploadPicInfo> imgList, List<PostUploadDocInfo> docList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String deletedPicIds, boolean isAnonymous) {
        throw notWritten("sendReply");
    }

    @Override
    public void sendReply(int sourceType, String msg, String id, Editable etCommentPostReply, List<PostUploadPicInfo> imgList, List<PostUploadDocInfo> docList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String deletedPicIds, boolean isAnonymous, String extend) {
        throw notWritten("sendReply");
    }

    @Override
    public void comment2Post(Editable content, List<String> removePathList, List<String> imgPathList, List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String deletedPicIds, String deletedDocIds, String id, int type, String projectId, String tId) {
        throw notWritten("comment2Post");
    }

    @Override
    public void sendPostReply(String msg, String atAccountId, Editable etCommentPostReply, Boolean isAnonymous, List<String> removePathList, List<String> imgPathList, List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList, String extend, List<PostDocFromKnowledge> attachmentFromKnowledgeList) {
        throw notWritten("sendPostReply");
    }

    @Override
    public String getAttachmentString(List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList) {
        throw notWritten("getAttachmentString");
    }

    @Override
    public String getAttachmentFromKnowledgeString(List<PostDocFromKnowledge> attachmentFromKnowledgeList) {
        throw notWritten("getAttachmentFromKnowledgeString");
    }

    @Override
    public String getMsgString(Editable editText) {
        throw notWritten("getMsgString");
    }

    @Override
    public int getType(int type, int level, String parentId, String tId) {
        throw notWritten("getType");
    }

    private static UnsupportedOperationException notWritten(String method) {
        return new UnsupportedOperationException("SendPostPresenter." + method + " is not written yet");
    }
}
