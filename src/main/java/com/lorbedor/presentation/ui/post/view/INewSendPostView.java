package com.lorbedor.presentation.ui.post.view;

import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;

/**
 * The composer of posts, vote posts, replies and comments: each upload's progress and what each
 * send answered.
 */
public interface INewSendPostView extends IBaseView {

    void renderUploadPicture(PostUploadPicInfo info);

    void renderUploadDocument(PostUploadDocInfo info);

    void renderUploadVotePicture(PostUploadPicInfo info);

    void sendPostSuccess(Post post);

    void sendVotePostSuccess(Post post);

    void sendReplySuccess(DiscussionVM discussionVM);

    void comment2PostSuccess(DiscussionVM discussionVM);

    void sendPostReplySuccess(DiscussionVM discussionVM);
}
