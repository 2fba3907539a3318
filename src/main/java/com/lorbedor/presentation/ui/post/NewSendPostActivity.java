/*
 * Composes and sends a post, a vote post, a comment on a post, or a reply on another source,
 * chosen by mSourceType as read from the intent by Bundler. Attachments arrive as picker events
 * matched against mEventBusId; each is added to mPictures or mDocs and handed to the presenter to
 * upload at once, and the presenter's render callbacks redraw the attachment list. The send menu
 * item calls the matching presenter method, and each success callback finishes the screen, the
 * reply callback first posting a result event for the screen that asked.
 */
package com.lorbedor.presentation.ui.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostVote;
import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.post.component.DaggerPostComponent;
import com.lorbedor.presentation.ui.post.event.SendScheduleReplyResultEvent;
import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.ui.post.view.INewSendPostView;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The composer. For a source (a worksheet row, mSourceType 8, "worksheetId|rowId"; a schedule, 6;
 * ...) it sends a comment, replying to the comment mReplyId when given, and posts what the comment
 * screens read: EventWorkSheetCommentAdd for mClass (a row), SendScheduleReplyResultEvent (a
 * schedule). With mSourceType SOURCE_POST it sends a post to the company mSourceId (a vote post
 * when options are typed, one a line), with SOURCE_POST_COMMENT a comment on the post mSourceId.
 * Pictures and files of the device are uploaded as soon as they are picked; a tap on one takes it
 * off, or, when its upload failed, uploads it again.
 */
@RequireBundler
public class NewSendPostActivity extends BaseActivityV2 implements INewSendPostView {
    /**
     * These are the mSourceType values that send() handles itself; any other value is sent as a
     * reply through sendReply.
     */
    public static final int SOURCE_POST = 0;
    public static final int SOURCE_POST_COMMENT = 9;
    /**
     * A vote post closes this many calendar days after the moment of sending: sent on the 28th of
     * a 30-day month, the deadline falls on the 5th of the next month at the same time of day.
     */
    private static final int VOTE_DAYS = 7;

    @Arg
    int mSourceType;
    @Arg
    String mSourceId;
    @Arg
    String mReplyId;
    @Arg
    Class<?> mClass;
    @Arg
    @Required(false)
    String mSourceName;
    @Arg
    @Required(false)
    String mExtendsId;
    @Arg
    @Required(false)
    ArrayList<WorkSheetMemberControl> mMemberJson;
    @Arg
    @Required(false)
    String mRecurTime;
    @Arg
    @Required(false)
    String mReply2UserName;
    @Arg
    @Required(false)
    ArrayList<Contact> mMembers;

    @Inject
    ISendPostPresenter mPresenter;

    /**
     * Tags this screen's picker requests so that only results for this instance are taken; it is
     * kept in the saved state, so a recreated screen still matches a picker opened before
     * recreation.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Picked pictures and documents in pick order, shared with the presenter's upload and render
     * calls; these same objects are sent with the post.
     */
    private final List<PostUploadPicInfo> mPictures = new ArrayList<>();
    private final List<PostUploadDocInfo> mDocs = new ArrayList<>();
    private EditText mEtContent;
    private EditText mEtVoteOptions;
    private LinearLayout mLlAttachments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so any step the base class runs during creation already sees
        // the restored id rather than a fresh one.
        if (savedInstanceState != null) {
            mEventBusId = savedInstanceState.getString("eventBusId", mEventBusId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("eventBusId", mEventBusId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_send_post;
    }

    @Override
    protected void initInjector() {
        // Bundler fills the @Arg fields first, Dagger then sets mPresenter, and registering on the
        // bus last lets picker results reach the @Subscribe methods.
        Bundler.inject(this);
        DaggerPostComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mEtContent = findViewById(R.id.et_content);
        mEtVoteOptions = findViewById(R.id.et_vote_options);
        mLlAttachments = findViewById(R.id.ll_attachments);
        TextView replyTo = findViewById(R.id.tv_reply_to);
        // A new post shows the vote options field; every other type titles the screen with
        // mSourceName, or with the generic reply text when that is empty.
        if (mSourceType == SOURCE_POST) {
            setTitle(R.string.new_post);
            mEtVoteOptions.setVisibility(View.VISIBLE);
            replyTo.setText(R.string.new_post);
        } else {
            setTitle(TextUtils.isEmpty(mSourceName) ? getString(R.string.reply) : mSourceName);
            // getTitle() is read after setTitle, so the comment_on text names the title that was
            // just set.
            replyTo.setText(TextUtils.isEmpty(mReply2UserName) ? getString(R.string.comment_on, getTitle())
                    : getString(R.string.send_reply_to, mReply2UserName));
        }
        findViewById(R.id.tv_add_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picture picker: up to 9 pictures with device files hidden; since video is off by
                // default in the fragment, only the picture entry is listed.
                new SelectFileV4Fragment.Builder(getSupportFragmentManager(), NewSendPostActivity.class, mEventBusId)
                        .setMaxSelectCount(9).setShowLocalFile(false).create().show();
            }
        });
        findViewById(R.id.tv_add_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // File picker: pictures are hidden, and with video off by default only the device
                // file entry is listed.
                new SelectFileV4Fragment.Builder(getSupportFragmentManager(), NewSendPostActivity.class, mEventBusId)
                        .setShowImageFile(false).create().show();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void send() {
        // knowledge stays empty; it fills the parameter that each presenter send method takes.
        List<PostDocFromKnowledge> knowledge = new ArrayList<>();
        if (mSourceType == SOURCE_POST) {
            List<PostVote.Option> options = new ArrayList<>();
            // Each non-blank line becomes one trimmed option: the text Yes, an empty line, then "
            // No " gives the two options Yes and No.
            for (String line : mEtVoteOptions.getText().toString().split("\n")) {
                if (!line.trim().isEmpty()) {
                    options.add(new PostVote.Option(line.trim()));
                }
            }
            // With no options the post goes out as a plain post with pictures and documents; with
            // options it becomes a vote post carrying only the picture paths, with no documents,
            // closing VOTE_DAYS from now.
            if (options.isEmpty()) {
                mPresenter.sendPost(mEtContent.getText(), null, null, mPictures, mDocs, knowledge, mSourceId, "", "");
            } else {
                Calendar deadline = Calendar.getInstance();
                deadline.add(Calendar.DAY_OF_MONTH, VOTE_DAYS);
                mPresenter.sendVotePost(mEtContent.getText(), null, paths(), options, false, deadline, 1, mSourceId);
            }
        } else if (mSourceType == SOURCE_POST_COMMENT) {
            // A comment on a post passes mReplyId through as the comment it answers.
            mPresenter.comment2Post(mEtContent.getText(), null, null, mPictures, mDocs, knowledge, "", "", mSourceId, 1, "", mReplyId);
        } else if (mExtendsId != null) {
            mPresenter.sendReply(mSourceType, mReplyId, mSourceId, mEtContent.getText(), mPictures, mDocs, knowledge, "", false, mExtendsId);
        } else {
            mPresenter.sendReply(mSourceType, mReplyId, mSourceId, mEtContent.getText(), mPictures, mDocs, knowledge, "", false);
        }
    }

    /**
     * Local paths of the picked pictures in pick order, whatever their upload state, for the vote
     * post.
     */
    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (PostUploadPicInfo picture : mPictures) {
            paths.add(picture.path);
        }
        return paths;
    }

    @Subscribe
    public void onSelectImagesResult(ImageSelectResultEvent event) {
        // Events for other screens, or for another instance of this one, carry a different class
        // or id and are ignored.
        if (event.check(NewSendPostActivity.class, mEventBusId)) {
            for (ImageFile image : event.getSelectedImages()) {
                PostUploadPicInfo picture = new PostUploadPicInfo(image.path);
                // The picture is listed before its upload starts, so the presenter's progress
                // callbacks find it when they redraw; nothing is drawn here until the first
                // callback arrives.
                mPictures.add(picture);
                mPresenter.uploadSinglePicture(picture);
            }
        }
    }

    @Subscribe
    public void onSelectFileResult(FileSelectResultEvent event) {
        if (event.check(NewSendPostActivity.class, mEventBusId)) {
            // One document per event, since the picker posts a single path for a file pick.
            PostUploadDocInfo doc = new PostUploadDocInfo(event.getSelectedFilePath());
            mDocs.add(doc);
            mPresenter.uploadSingleDocument(doc);
        }
    }

    /**
     * One line per picture and file: its name and upload state.
     */
    private void renderAttachments() {
        mLlAttachments.removeAllViews();
        // Pictures are listed first, then documents; a document is a PostUploadPicInfo too, and
        // the instanceof check tells the two apart for the label.
        List<PostUploadPicInfo> files = new ArrayList<>(mPictures);
        files.addAll(mDocs);
        for (final PostUploadPicInfo file : files) {
            String name = getString(file instanceof PostUploadDocInfo ? R.string.comment_file : R.string.comment_picture, file.getFileName());
            TextView line = new TextView(this);
            line.setPadding(0, 8, 0, 8);
            // State 3 shows the failed text, state 1 the name alone, and any other state the
            // progress: a percent of 0.456 shows as 45%, because the int cast drops the fraction.
            line.setText(file.status == 3 ? getString(R.string.attachment_failed, name)
                    : file.status == 1 ? name : getString(R.string.attachment_uploading, name, (int) (file.percent * 100) + "%"));
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a failed attachment uploads it again through the method of its own
                    // kind; a tap on any other, whether still uploading or done, flags it removed,
                    // drops it from whichever list holds it and redraws.
                    if (file.status == 3) {
                        if (file instanceof PostUploadDocInfo) {
                            mPresenter.uploadSingleDocument((PostUploadDocInfo) file);
                        } else {
                            mPresenter.uploadSinglePicture(file);
                        }
                    } else {
                        file.removed = true;
                        mPictures.remove(file);
                        mDocs.remove(file);
                        renderAttachments();
                    }
                }
            });
            mLlAttachments.addView(line);
        }
    }

    @Override
    public void renderUploadPicture(PostUploadPicInfo info) {
        // All three upload callbacks redraw the whole list from mPictures and mDocs, so the info
        // passed in is not read.
        renderAttachments();
    }

    @Override
    public void renderUploadDocument(PostUploadDocInfo info) {
        renderAttachments();
    }

    @Override
    public void renderUploadVotePicture(PostUploadPicInfo info) {
        renderAttachments();
    }

    @Override
    public void sendPostSuccess(Post post) {
        finish();
    }

    @Override
    public void sendVotePostSuccess(Post post) {
        finish();
    }

    @Override
    public void sendReplySuccess(DiscussionVM discussionVM) {
        // Source type 6 answers with a schedule result keyed by mSourceId; every other reply type
        // posts a one-element comment list for mClass and mSourceId.
        if (mSourceType == 6) {
            MDEventBus.getBus().post(new SendScheduleReplyResultEvent(mSourceId, discussionVM));
        } else {
            ArrayList<DiscussionVM> added = new ArrayList<>();
            added.add(discussionVM);
            MDEventBus.getBus().post(new EventWorkSheetCommentAdd(mSourceType, added, mClass, mSourceId));
        }
        finish();
    }

    @Override
    public void comment2PostSuccess(DiscussionVM discussionVM) {
        finish();
    }

    @Override
    public void sendPostReplySuccess(DiscussionVM discussionVM) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once unregistered, no later picker result adds to the lists; every attachment still
        // listed is then flagged removed, the same flag a tap sets.
        MDEventBus.getBus().unregister(this);
        for (PostUploadPicInfo picture : mPictures) {
            picture.removed = true;
        }
        for (PostUploadDocInfo doc : mDocs) {
            doc.removed = true;
        }
    }
}
