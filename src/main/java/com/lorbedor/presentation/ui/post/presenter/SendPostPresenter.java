/*
 * Drives the composer: the view starts uploads of pictures and documents, and each upload updates
 * the item's status, percent, key and server while re-rendering it through the view. A later send
 * call filters the item lists and checks with canSend that nothing is pending or failed and that
 * something will be sent. It then turns the text and finished files into strings and calls the
 * post or discussion view data. Only pictures are remembered, by path, for vote posts. Results
 * come back through the view's success callbacks.
 */
package com.lorbedor.presentation.ui.post.presenter;

import android.text.Editable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostVote;
import com.lorbedor.data.model.net.worksheet.WorkSheetAttachments;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.ui.post.view.INewSendPostView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.audio.Compressor;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;

/**
 * Presenter of the composer of posts, vote posts, replies and comments. Pictures and documents go
 * to the server's file store first, each on its own; a send then names the stored files. A send is
 * refused with a message while a file uploads or failed, and when it has neither text nor a file.
 */
public class SendPostPresenter<T extends INewSendPostView> extends BasePresenter<T> implements ISendPostPresenter {
    private final PostViewData mPostViewData;
    private final TaskViewData mTaskViewData;
    private final WorksheetViewData mWorksheetViewData;
    private final DiscussionViewData mDiscussionViewData;
    private Compressor mCompressor;
    /**
     * The pictures uploaded here, by their path (the path lists of sendPost and sendVotePost name
     * them).
     */
    private final Map<String, PostUploadPicInfo> mUploadedPictures = new LinkedHashMap<>();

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
    public void uploadSinglePicture(final PostUploadPicInfo model) {
        // The three upload entry points share upload and differ only in which view method
        // re-renders the item after each change.
        upload(model, new Runnable() {
            @Override
            public void run() {
                mView.renderUploadPicture(model);
            }
        });
    }

    @Override
    public void uploadSingleDocument(final PostUploadDocInfo model) {
        upload(model, new Runnable() {
            @Override
            public void run() {
                mView.renderUploadDocument(model);
            }
        });
    }

    @Override
    public void uploadVotePicture(final PostUploadPicInfo model) {
        upload(model, new Runnable() {
            @Override
            public void run() {
                mView.renderUploadVotePicture(model);
            }
        });
    }

    /**
     * Sends the file to the file store through the app's upload path, telling the view at each
     * step; a file taken off stops at its next chunk.
     */
    private void upload(final PostUploadPicInfo model, final Runnable render) {
        // The upload manager fills in info's result, key and server; onCompleted copies them to
        // the model.
        final AttachmentUploadInfo info = new AttachmentUploadInfo(model.path);
        // Set before the first render so the view shows the item as uploading from 0; an item
        // uploaded again restarts here.
        model.status = 2;
        model.percent = 0;
        // Documents are left out, so only pictures can be found again by path for vote posts; a
        // second picture with the same path replaces the first entry.
        if (!(model instanceof PostUploadDocInfo)) {
            mUploadedPictures.put(model.path, model);
        }
        render.run();
        // The supplier reads removed on each check, so taking an item off in the view ends its
        // upload. The subscription is bound to the view's destroy event.
        util().qiNiuUploadManage().upload(info, () -> model.removed)
                .compose(RxUtil.<QiNiuUploadResult>applyAsySchedulers())
                .compose(this.<QiNiuUploadResult>bindToDestroyEvent())
                .subscribe(new Subscriber<QiNiuUploadResult>() {
                    @Override
                    public void onNext(QiNiuUploadResult result) {
                        // Only the percent changes here; status stays 2 until the stream ends.
                        model.percent = result.percent;
                        render.run();
                    }

                    @Override
                    public void onCompleted() {
                        // A stream that completes can still have failed: info.result decides
                        // between 1 (done) and 3 (failed). The key and server are copied either
                        // way.
                        model.status = info.result ? 1 : 3;
                        model.key = info.key;
                        model.server = info.server;
                        render.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The key and server are left as they were; canSend will refuse the send,
                        // naming this file, until it is uploaded again.
                        model.status = 3;
                        render.run();
                    }
                });
    }

    @Override
    public void sendPost(Editable editText, List<String> removePathList, List<String> imgPathList, List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String projectId, String groupId, String address) {
        // imgPathList limits the items to paths still shown, and removePathList drops the ones
        // taken off; nothing is sent if canSend refuses.
        List<PostUploadPicInfo> pictures = picked(imaFileIdList, removePathList, imgPathList);
        if (!canSend(editText, pictures, docFileIdList, attachmentFromKnowledgeList)) {
            return;
        }
        // The trailing null is the vote, so this is a plain post; only onNext is handled here.
        mPostViewData.sendPost(getMsgString(editText), getAttachmentString(pictures, docFileIdList),
                getAttachmentFromKnowledgeString(attachmentFromKnowledgeList), projectId, groupId, address, null)
                .compose(RxUtil.<Post>commonWithDialog(mView))
                .compose(this.<Post>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Post>() {
                    @Override
                    public void onNext(Post post) {
                        mView.sendPostSuccess(post);
                    }
                });
    }

    /**
     * A vote post: at least two options, and 1 to that many choices, until deadLineTime.
     */
    @Override
    public void sendVotePost(Editable editText, List<String> removePathList, List<String> imgPathList, List<PostVote.Option> voteOptions, boolean anonymous, Calendar deadLineTime, int maxChoice, String projectId) {
        // Pictures come from the ones uploaded here, looked up by path, rather than from the
        // caller; they are then filtered as in sendPost.
        List<PostUploadPicInfo> pictures = picked(uploadedPictures(imgPathList), removePathList, imgPathList);
        // Documents and knowledge files are not part of a vote post, so only text and pictures
        // count.
        if (!canSend(editText, pictures, null, null)) {
            return;
        }
        PostVote vote = new PostVote();
        vote.options = voteOptions;
        vote.anonymous = anonymous;
        // Locale.US keeps the digits ASCII whatever the device locale; a deadline at five past
        // nine in the morning gives the time part 09:05.
        vote.deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(deadLineTime.getTime());
        vote.maxChoice = maxChoice;
        // Knowledge files, group and address are sent as empty strings.
        mPostViewData.sendPost(getMsgString(editText), getAttachmentString(pictures, null), "", projectId, "", "", vote)
                .compose(RxUtil.<Post>commonWithDialog(mView))
                .compose(this.<Post>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Post>() {
                    @Override
                    public void onNext(Post post) {
                        mView.sendVotePostSuccess(post);
                    }
                });
    }

    @Override
    public void sendReply(int sourceType, String msg, String id, Editable etCommentPostReply, List<PostUploadPicInfo> imgList, List<PostUploadDocInfo> docList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String deletedPicIds, boolean isAnonymous) {
        // The short form passes an empty extend.
        sendReply(sourceType, msg, id, etCommentPostReply, imgList, docList, attachmentFromKnowledgeList, deletedPicIds, isAnonymous, "");
    }

    /**
     * A comment on the source id (of sourceType), replying to the comment msg when it is given;
     * the pictures whose keys deletedPicIds lists (comma-separated) are left out.
     */
    @Override
    public void sendReply(int sourceType, String msg, String id, Editable etCommentPostReply, List<PostUploadPicInfo> imgList, List<PostUploadDocInfo> docList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String deletedPicIds, boolean isAnonymous, String extend) {
        // Pictures whose key is in deletedPicIds are dropped before the check, so a deleted
        // picture can neither block nor join the send.
        List<PostUploadPicInfo> pictures = withoutKeys(imgList, deletedPicIds);
        if (!canSend(etCommentPostReply, pictures, docList, attachmentFromKnowledgeList)) {
            return;
        }
        // msg goes to the view data as the comment being answered, alongside the new comment's
        // text and attachment strings.
        mDiscussionViewData.addDiscussion(id, sourceType, getMsgString(etCommentPostReply), msg, getAttachmentString(pictures, docList),
                getAttachmentFromKnowledgeString(attachmentFromKnowledgeList), isAnonymous, extend)
                .compose(RxUtil.<DiscussionVM>commonWithDialog(mView))
                .compose(this.<DiscussionVM>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<DiscussionVM>() {
                    @Override
                    public void onNext(DiscussionVM discussionVM) {
                        mView.sendReplySuccess(discussionVM);
                    }
                });
    }

    /**
     * A comment on the post id, answering the comment tId when it is given.
     */
    @Override
    public void comment2Post(Editable content, List<String> removePathList, List<String> imgPathList, List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList, List<PostDocFromKnowledge> attachmentFromKnowledgeList, String deletedPicIds, String deletedDocIds, String id, int type, String projectId, String tId) {
        // Pictures are filtered by path first and then by key; documents only by key.
        List<PostUploadPicInfo> pictures = withoutKeys(picked(imaFileIdList, removePathList, imgPathList), deletedPicIds);
        List<PostUploadDocInfo> docs = withoutKeys(docFileIdList, deletedDocIds);
        if (!canSend(content, pictures, docs, attachmentFromKnowledgeList)) {
            return;
        }
        // With tId empty the level is 1 and getType returns type. With tId given, for example
        // "c1", the level is 2 and the kind is 2.
        mPostViewData.commentPost(id, getMsgString(content), getAttachmentString(pictures, docs),
                getAttachmentFromKnowledgeString(attachmentFromKnowledgeList), tId, null,
                getType(type, TextUtils.isEmpty(tId) ? 1 : 2, id, tId), false, "")
                .compose(RxUtil.<DiscussionVM>commonWithDialog(mView))
                .compose(this.<DiscussionVM>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<DiscussionVM>() {
                    @Override
                    public void onNext(DiscussionVM discussionVM) {
                        mView.comment2PostSuccess(discussionVM);
                    }
                });
    }

    /**
     * A comment on the post msg that answers the person atAccountId.
     */
    @Override
    public void sendPostReply(String msg, String atAccountId, Editable etCommentPostReply, Boolean isAnonymous, List<String> removePathList, List<String> imgPathList, List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList, String extend, List<PostDocFromKnowledge> attachmentFromKnowledgeList) {
        List<PostUploadPicInfo> pictures = picked(imaFileIdList, removePathList, imgPathList);
        if (!canSend(etCommentPostReply, pictures, docFileIdList, attachmentFromKnowledgeList)) {
            return;
        }
        // getType(1, 2, msg, atAccountId) gives 2 when msg or atAccountId is non-empty, otherwise
        // 1; a null isAnonymous counts as false.
        mPostViewData.commentPost(msg, getMsgString(etCommentPostReply), getAttachmentString(pictures, docFileIdList),
                getAttachmentFromKnowledgeString(attachmentFromKnowledgeList), null, atAccountId,
                getType(1, 2, msg, atAccountId), isAnonymous != null && isAnonymous, extend)
                .compose(RxUtil.<DiscussionVM>commonWithDialog(mView))
                .compose(this.<DiscussionVM>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<DiscussionVM>() {
                    @Override
                    public void onNext(DiscussionVM discussionVM) {
                        mView.sendPostReplySuccess(discussionVM);
                    }
                });
    }

    /**
     * The uploaded files (status 1) as the server takes them: key (without extension), extension,
     * the file store's address, name and size. Empty when there are none.
     */
    @Override
    public String getAttachmentString(List<PostUploadPicInfo> imaFileIdList, List<PostUploadDocInfo> docFileIdList) {
        // Pictures come before documents, each in list order.
        List<PostUploadPicInfo> files = new ArrayList<>();
        if (imaFileIdList != null) {
            files.addAll(imaFileIdList);
        }
        if (docFileIdList != null) {
            files.addAll(docFileIdList);
        }
        List<WorkSheetAttachments> attachments = new ArrayList<>();
        for (PostUploadPicInfo file : files) {
            // Waiting, uploading, failed and removed items are skipped, so the string names only
            // stored files.
            if (file.status == 1 && !file.removed) {
                WorkSheetAttachments attachment = new WorkSheetAttachments();
                attachment.fileExt = file.ext;
                // Key "a1.jpg" with ext ".jpg" gives "a1". A key without that ending is kept as it
                // is, and an empty ext leaves every key unchanged.
                attachment.key = file.key.endsWith(file.ext) ? file.key.substring(0, file.key.length() - file.ext.length()) : file.key;
                attachment.serverName = file.server;
                attachment.originalFileName = file.originalFileName;
                attachment.fileSize = file.size;
                attachments.add(attachment);
            }
        }
        // Gson writes the list as a JSON array; when no file is finished the result is an empty
        // string rather than "[]".
        return attachments.isEmpty() ? "" : new Gson().toJson(attachments);
    }

    @Override
    public String getAttachmentFromKnowledgeString(List<PostDocFromKnowledge> attachmentFromKnowledgeList) {
        // Null and empty both give an empty string, matching getAttachmentString.
        return attachmentFromKnowledgeList == null || attachmentFromKnowledgeList.isEmpty() ? "" : new Gson().toJson(attachmentFromKnowledgeList);
    }

    /**
     * The text as sent: without the blanks around it.
     */
    @Override
    public String getMsgString(Editable editText) {
        // A null editor counts as empty text; text of only blanks becomes empty and so does not
        // count in canSend.
        return editText == null ? "" : editText.toString().trim();
    }

    /**
     * The kind of a post comment: type itself at the first level (on the post), 2 (a reply) below
     * it when it answers a comment or a person (parentId or tId).
     */
    @Override
    public int getType(int type, int level, String parentId, String tId) {
        // Level 1 always keeps type. For example, type 1 at level 2 with parentId "p" and tId
        // empty gives 2, while level 2 with both empty gives type.
        return level > 1 && (!TextUtils.isEmpty(parentId) || !TextUtils.isEmpty(tId)) ? 2 : type;
    }

    /**
     * False, with a message, while a file uploads or when one failed, and when there is neither
     * text nor a file.
     */
    private boolean canSend(Editable text, List<? extends PostUploadPicInfo> pictures, List<? extends PostUploadPicInfo> docs,
                            List<PostDocFromKnowledge> knowledge) {
        // Pictures are checked before documents, and removed items are skipped entirely, so a
        // failed file that was taken off does not block the send.
        List<PostUploadPicInfo> files = new ArrayList<>();
        if (pictures != null) {
            files.addAll(pictures);
        }
        if (docs != null) {
            files.addAll(docs);
        }
        // Knowledge files need no upload, so each counts as sendable from the start.
        int sendable = knowledge == null ? 0 : knowledge.size();
        for (PostUploadPicInfo file : files) {
            if (file.removed) {
                continue;
            }
            // Items are checked in list order and the first pending or failed one decides the
            // message; an uploading picture hides a failed document after it.
            if (file.status == 0 || file.status == 2) {
                mView.showMsg(R.string.wait_upload_finish);
                return false;
            }
            if (file.status == 3) {
                mView.showMsg(mView.context().getString(R.string.file_upload_failed_retry, file.getFileName()));
                return false;
            }
            // Any other status, in practice 1, counts as a file to send.
            sendable++;
        }
        // Blank text with one finished picture gives sendable 1 and passes; blank text with
        // nothing at all gives the empty-reply message.
        if (getMsgString(text).isEmpty() && sendable == 0) {
            mView.showMsg(R.string.reply_empty);
            return false;
        }
        return true;
    }

    /**
     * The pictures picked (in imgPathList, when it is given) and not taken off (removePathList).
     */
    private static List<PostUploadPicInfo> picked(List<PostUploadPicInfo> pictures, List<String> removePathList, List<String> imgPathList) {
        List<PostUploadPicInfo> picked = new ArrayList<>();
        if (pictures != null) {
            for (PostUploadPicInfo picture : pictures) {
                // A null imgPathList sets no path limit and a null removePathList removes nothing;
                // the caller's order is kept, and null pictures give an empty list.
                if ((imgPathList == null || imgPathList.contains(picture.path))
                        && (removePathList == null || !removePathList.contains(picture.path))) {
                    picked.add(picture);
                }
            }
        }
        return picked;
    }

    private List<PostUploadPicInfo> uploadedPictures(List<String> imgPathList) {
        List<PostUploadPicInfo> pictures = new ArrayList<>();
        // With no path list, every picture uploaded here is used, in upload order, since the map
        // keeps insertion order.
        for (String path : imgPathList != null ? imgPathList : new ArrayList<String>(mUploadedPictures.keySet())) {
            PostUploadPicInfo picture = mUploadedPictures.get(path);
            // A path repeated in the list, or one not uploaded here, adds nothing.
            if (picture != null && !pictures.contains(picture)) {
                pictures.add(picture);
            }
        }
        return pictures;
    }

    private static <F extends PostUploadPicInfo> List<F> withoutKeys(List<F> files, String keys) {
        List<F> kept = new ArrayList<>();
        // Keys are compared as split, without trimming: "k1,k2" drops keys "k1" and "k2", while
        // "k1, k2" yields " k2", which matches no key.
        List<String> left = TextUtils.isEmpty(keys) ? new ArrayList<String>() : Arrays.asList(keys.split(","));
        if (files != null) {
            for (F file : files) {
                // Items with no key yet, because they have not been uploaded, are always kept.
                if (file.key == null || !left.contains(file.key)) {
                    kept.add(file);
                }
            }
        }
        return kept;
    }
}
