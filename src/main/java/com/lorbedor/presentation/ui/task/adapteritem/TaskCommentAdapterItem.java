/*
 * Binds one comment into a recycled row and sends its taps to an ActionListener. setViews must run
 * before bind, because bind uses the views it looks up. bind fills in the author's initial and
 * name, the time and the text, rebuilds the attachment lines from scratch, shows or hides the
 * place, and installs fresh click listeners that capture this bind's position and item. Pictures
 * report their index within the whole picture list, knowledge files become a folder holding the
 * node id and name, and other files are passed on unchanged.
 */
package com.lorbedor.presentation.ui.task.adapteritem;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.utils.SpannableUtil;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.net.post.PostAttachmentFolder;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment of a comment list: the author (initial and name), the time, the text (with whom it
 * replies to), each attached picture, file or knowledge folder, the place, and "Reply" and "More";
 * a long press offers the text. What a tap does is the listener's.
 */
public class TaskCommentAdapterItem extends BaseAdapterItem<DiscussionVM> {

    /**
     * What the list's screen does for the taps on a comment at a position.
     */
    public interface ActionListener {
        void onItemLongClick(int position, String content);

        void onReplyClick(int position);

        void onAvatarClick(int position);

        void onImageClick(int imgIndex, ArrayList<? extends IPreviewModel> picList);

        void onFileClick(IPreviewModel file);

        void onFolderClick(PostAttachmentFolder folder);

        void onMoreAction(int position);

        void onLocationClick(int position);
    }

    /**
     * Receives every tap; it is never null-checked, so it must not be null.
     */
    private final ActionListener mListener;
    private TextView mTvAvatar;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvContent;
    private LinearLayout mLlAttachments;
    private TextView mTvLocation;
    private TextView mTvReply;
    private TextView mTvMore;

    public TaskCommentAdapterItem(ActionListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_task_comment;
    }

    @Override
    public void setViews() {
        mTvAvatar = mView.findViewById(R.id.tv_avatar);
        mTvName = mView.findViewById(R.id.tv_name);
        mTvTime = mView.findViewById(R.id.tv_time);
        mTvContent = mView.findViewById(R.id.tv_content);
        mLlAttachments = mView.findViewById(R.id.ll_attachments);
        mTvLocation = mView.findViewById(R.id.tv_location);
        mTvReply = mView.findViewById(R.id.tv_reply);
        mTvMore = mView.findViewById(R.id.tv_more);
    }

    @Override
    public void bind(List<DiscussionVM> list, final DiscussionVM item, final int position) {
        // A missing name becomes empty so the avatar and name line never show null, and an empty
        // name leaves the avatar blank instead of failing in substring; for the name "Sam Lee" the
        // avatar shows "S".
        String name = item.getUser().fullName == null ? "" : item.getUser().fullName;
        mTvAvatar.setText(name.isEmpty() ? "" : name.substring(0, 1));
        mTvName.setText(name);
        mTvTime.setText(item.getCreateTime());
        // The text without the leading ": " that follows a name on one line.
        mTvContent.setText(SpannableUtil.getTrendsReplyTextNoEvent(item.getContent(), item.getUserReplyTo(), mView.getContext())
                .replaceFirst("^: ", "").trim());
        // The row may be recycled from another comment, so its earlier attachment views are
        // dropped before this comment's are added.
        mLlAttachments.removeAllViews();
        final ArrayList<TaskpreviewImagesModel> images = item.getImages();
        // The loop runs by index so each click can pass the picture's position along with the full
        // list; with three pictures, a tap on the second reports index 1.
        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            addAttachment(mView.getContext().getString(R.string.comment_picture, images.get(i).getPreviewName()), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onImageClick(index, images);
                }
            });
        }
        for (final TaskpreviewImagesModel file : item.getFiles()) {
            // Knowledge files are shown as folders: a new PostAttachmentFolder gets only the node
            // id and preview name, and a tap sends it to onFolderClick instead of onFileClick.
            if (file.is_knowledge) {
                final PostAttachmentFolder folder = new PostAttachmentFolder();
                folder.nodeId = file.node_id;
                folder.nodeName = file.getPreviewName();
                addAttachment(mView.getContext().getString(R.string.comment_folder, folder.nodeName), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onFolderClick(folder);
                    }
                });
            } else {
                addAttachment(mView.getContext().getString(R.string.comment_file, file.getPreviewName()), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onFileClick(file);
                    }
                });
            }
        }
        // Hidden when the comment has no location; otherwise it shows the place name, or the
        // address when the name is empty.
        mTvLocation.setVisibility(item.getLocation() == null ? View.GONE : View.VISIBLE);
        if (item.getLocation() != null) {
            mTvLocation.setText(TextUtils.isEmpty(item.getLocation().name) ? item.getLocation().address : item.getLocation().name);
        }
        // The listener is set even when the view is hidden, which is harmless because a gone view
        // takes no taps.
        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLocationClick(position);
            }
        });
        // Listeners are set again on every bind so they hold this bind's position and item, not
        // those of the comment the row showed before.
        mTvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAvatarClick(position);
            }
        });
        mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onReplyClick(position);
            }
        });
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMoreAction(position);
            }
        });
        // Reports the raw content rather than the formatted text on screen, and returns true so
        // the long press is consumed.
        mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.onItemLongClick(position, item.getContent());
                return true;
            }
        });
    }

    /**
     * Adds one tappable text line to the attachment area; the padding values are in pixels.
     */
    private void addAttachment(String text, View.OnClickListener click) {
        TextView view = new TextView(mView.getContext());
        view.setText(text);
        view.setTextColor(0xFF1E88E5);
        view.setPadding(0, 6, 0, 6);
        view.setOnClickListener(click);
        mLlAttachments.addView(view);
    }
}
