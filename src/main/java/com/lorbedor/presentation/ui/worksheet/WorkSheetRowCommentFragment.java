/*
 * Loads, shows and deletes the comments of one worksheet row. The presenter does the remote work
 * and answers through the IWorkSheetRowCommentView methods. initInjector builds the Dagger
 * component, copies the launch arguments and registers on the event bus, in that order, and
 * refreshData asks the presenter for the comments of mSourceId. Both delete paths, the long-press
 * sheet and the "More" dialog, record the comment in mPendingRemovals under its list position
 * before calling removeComment. renderRemoveComment uses that record to find the comment again.
 * Comments sent from the composer arrive as an event and are inserted at the top of mList.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.utils.SpannableUtil;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.net.post.PostAttachmentFolder;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.task.BaseTaskDetailTabFragment;
import com.lorbedor.presentation.ui.task.adapteritem.TaskCommentAdapterItem;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkRecordCommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowCommentView;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The reply tab of a worksheet row (WorkSheetCommentFileActivity): the row's comments, newest
 * first, paged. A comment's "Reply" opens the composer; its author deletes it through "More" or a
 * long press, and the listener is told. The row's comment count goes out as an
 * EventWorkRecordCommentCount for mClass and mRowId (the record detail and the comment bar).
 */
@RequireBundler
public class WorkSheetRowCommentFragment extends BaseTaskDetailTabFragment<DiscussionVM> implements IWorkSheetRowCommentView {

    @Inject
    IWorkSheetCommentPresenter mPresenter;

    /**
     * "worksheetId|rowId".
     */
    @Arg
    String mSourceId;
    @Arg
    String mRowId;
    @Arg
    Class<?> mClass;
    @Arg
    String mExtendId;
    @Arg
    @Required(false)
    String mRowName;

    private ITaskCommentView.OnTaskCommentDeletedListener mOnTaskCommentDeletedListener;
    /**
     * The key is the list position at the time of the request, and the value is the comment asked
     * to be removed. The presenter reports back with the same position, and this map recovers
     * which comment was meant even if the list has shifted since.
     */
    private final Map<Integer, DiscussionVM> mPendingRemovals = new HashMap<>();

    public void setOnTaskCommentDeletedListener(ITaskCommentView.OnTaskCommentDeletedListener listener) {
        mOnTaskCommentDeletedListener = listener;
    }

    @Override
    protected void initInjector() {
        // Dagger fills mPresenter first, and Bundler.inject then fills the @Arg fields;
        // refreshData and the handlers rely on both.
        DaggerWorkSheetComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
        Bundler.inject(this);
        // This is undone in onDestroyView.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    public void refreshData() {
        // mSourceId is the "worksheetId|rowId" string. The same id tags replies, image previews
        // and the add events checked below.
        mPresenter.getComments(mSourceId);
    }

    @Override
    protected CommonEmptyLayout.EmptyOption getEmptyOption() {
        return new CommonEmptyLayout.EmptyOption()
                .mIconDrawableId(R.drawable.ic_task_comment_null)
                .mTitle(util().res().getString(R.string.row_comment_empty));
    }

    @Override
    public BaseAdapterItem createItem(int viewType) {
        return new TaskCommentAdapterItem(new TaskCommentAdapterItem.ActionListener() {
            @Override
            public void onItemLongClick(int position, final String content) {
                // The comment and its position are captured now, because the menu choice arrives
                // later, when the list may have changed.
                final DiscussionVM discussionVM = mList.get(position);
                final int at = position;
                // Each string resource id doubles as its menu item id, which is how
                // onMenuItemClick tells the choices apart.
                BottomSheet.Builder builder = new BottomSheet.Builder(getActivity()).sheet(R.string.edit_text, R.string.edit_text);
                if (mPresenter.canDeleteComment(discussionVM)) {
                    builder.sheet(R.string.task_delete_topic, R.string.task_delete_topic);
                }
                builder.listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.string.edit_text) {
                            Bundler.taskCommentEditActivity(content).start(getActivity());
                        } else if (item.getItemId() == R.string.task_delete_topic) {
                            mPendingRemovals.put(at, discussionVM);
                            mPresenter.removeComment(discussionVM.getId(), at);
                        }
                        return false;
                    }
                }).show();
            }

            // The value 8 is the same source type that onCommentAddSuccess checks for. The reply
            // targets the comment at position and prefills its author's full name.
            @Override
            public void onReplyClick(int position) {
                // Sent for WorkSheetCommentFileActivity, whose comment bar counts what comes back.
                Bundler.newSendPostActivity(8, mSourceId, mList.get(position).getId(), WorkSheetCommentFileActivity.class)
                        .mSourceName(mRowName)
                        .mExtendsId(mExtendId)
                        .mReply2UserName(mList.get(position).getUser().fullName)
                        .start(getActivity());
            }

            @Override
            public void onAvatarClick(int position) {
                Bundler.contactDetailActivity(mList.get(position).getUser().contactId).start(getActivity());
            }

            @Override
            public void onImageClick(int imgIndex, ArrayList<? extends IPreviewModel> picList) {
                // Images open at imgIndex within picList and are tagged with the same 8 and
                // mSourceId that replies use.
                PreviewUtil.previewNormalImages(getActivity(), picList, imgIndex, 8, mSourceId, mRowName);
            }

            @Override
            public void onFileClick(IPreviewModel file) {
                PreviewUtil.previewFile(getActivity(), file);
            }

            @Override
            public void onFolderClick(PostAttachmentFolder folder) {
                // The row's comments carry no knowledge-base folders: the composer attaches files only.
            }

            @Override
            public void onMoreAction(int position) {
                showDeleteCommentDialog(position);
            }

            @Override
            public void onLocationClick(int position) {
                MapUtils.selectOpenMapType(getActivity(), mList.get(position).getLocation());
            }
        });
    }

    /**
     * The comment, and deleting it when the account wrote it.
     */
    private void showDeleteCommentDialog(final int position) {
        final DiscussionVM discussionVM = mList.get(position);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        // The view is inflated with a null parent because setContentView below places it in the
        // dialog.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_comment, null);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(discussionVM.getUser().fullName
                + SpannableUtil.getTrendsReplyTextNoEvent(discussionVM.getContent(), discussionVM.getUserReplyTo(), getActivity()));
        View delete = contentView.findViewById(R.id.tv_delete_comment);
        // When the presenter refuses, the delete entry is hidden, but the dialog still shows the
        // author and text.
        delete.setVisibility(mPresenter.canDeleteComment(discussionVM) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same bookkeeping as the long-press path; the dialog closes without
                // waiting for the result.
                mPendingRemovals.put(position, discussionVM);
                mPresenter.removeComment(discussionVM.getId(), position);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    public void setRowName(String rowName) {
        mRowName = rowName;
    }

    @Override
    public void renderCommentCount(int count) {
        // Nothing on this screen shows the count; it is posted tagged with mClass and mRowId.
        MDEventBus.getBus().post(new EventWorkRecordCommentCount(count, mClass, mRowId));
    }

    @Override
    public void renderRemoveComment(Boolean success, int position) {
        // The pending entry is removed whether or not the delete succeeded, so a failed attempt
        // leaves no stale record for that position.
        DiscussionVM pending = mPendingRemovals.remove(position);
        if (success) {
            // indexOf finds where the comment sits now. For example, a delete asked at position 2,
            // followed by two new comments added at the top, removes index 4. If the comment is
            // already gone, indexOf gives -1 and nothing is removed. Without a pending record, the
            // reported position is used as it is.
            int index = pending != null ? mList.indexOf(pending) : position;
            if (index >= 0) {
                mList.remove(index);
            }
            if (mList.isEmpty()) {
                mAdapter.showEmpty();
            }
            mAdapter.notifyDataSetChanged();
            // The listener is optional and hears only about successful deletes.
            if (mOnTaskCommentDeletedListener != null) {
                mOnTaskCommentDeletedListener.onTaskCommentDeleted();
            }
        }
    }

    /**
     * A comment sent on this row from the composer goes to the top; the count is asked for again.
     */
    @Subscribe
    public void onCommentAddSuccess(EventWorkSheetCommentAdd event) {
        // Only events with source type 8 and this row's mSourceId match, for example "ws1|r9"; a
        // comment sent on another row is ignored.
        if (event.sourceType == 8 && mSourceId.equals(event.mId) && event.mDiscussionVMS != null) {
            // Inserting at index 0 keeps the newest-first order, and the event's own list order is
            // kept as given.
            mList.addAll(0, event.mDiscussionVMS);
            mAdapter.hideEmpty();
            mAdapter.notifyDataSetChanged();
            // The count is asked for again rather than adjusted locally by the event's size.
            mPresenter.getCommentCount();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, later comment-add events no longer reach this fragment or touch mList.
        MDEventBus.getBus().unregister(this);
    }
}
