/*
 * A schedule's comment tab. It lists comments, lets the user edit, reply to or delete one, and
 * opens a comment's images, files, folders, author or location. Dagger injection, Bundler
 * arguments and event-bus registration happen in initInjector, and the bus is unregistered in
 * onDestroyView. A delete request is remembered by the list position it was made at until the
 * presenter answers through renderRemoveComment, which then finds the remembered item by value.
 * Replies posted elsewhere come back as SendScheduleReplyResultEvent; they are put at the top of
 * the list, and the users mentioned in them are broadcast.
 */
package com.lorbedor.presentation.ui.schedule;

import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.utils.SpannableUtil;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.PostAttachmentFolder;
import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.model.net.schedule.ScheduleUser;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.post.event.SendScheduleReplyResultEvent;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.schedule.component.DaggerScheduleComponent;
import com.lorbedor.presentation.ui.schedule.event.EventScheduleCommentCount;
import com.lorbedor.presentation.ui.schedule.event.EventScheduleCommentDelete;
import com.lorbedor.presentation.ui.schedule.event.ScheduleAtUserEvent;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCommentsView;
import com.lorbedor.presentation.ui.task.BaseTaskDetailTabFragment;
import com.lorbedor.presentation.ui.task.adapteritem.TaskCommentAdapterItem;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.mylibs.utils.StringUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

@RequireBundler
public class ScheduleCommentsFragment extends BaseTaskDetailTabFragment<DiscussionVM> implements IScheduleCommentsView {

    @Inject
    IScheduleCommentsPresenter mPresenter;

    /**
     * Starts true and is only set true in loadData, so setUserVisibleHint refreshes only while
     * this is false.
     */
    private boolean mIsDataLoaded = true;
    /**
     * Set by controlCommentPermission from the schedule's role; onReplyClick checks it before
     * opening the reply screen.
     */
    private boolean mCanAddComment;
    /**
     * Maps the list position a delete was requested at to the comment itself. renderRemoveComment
     * can then still find the item after the list shifts. A second request at the same position
     * replaces the first entry.
     */
    private final Map<Integer, DiscussionVM> mPendingRemovals = new HashMap<>();
    @Arg
    String scheduleId;
    @Arg
    String recurTime;
    @Arg
    ArrayList<Contact> mMembers;
    /**
     * Taken from scheduleDetailVM's title in setView, and can be replaced through setScheduleName.
     * Used as the source name for replies and image previews.
     */
    private String mScheduleName;
    @Arg
    ScheduleDetailVM scheduleDetailVM;

    @Override
    public void setScheduleName(String scheduleName) {
        mScheduleName = scheduleName;
    }

    @Override
    protected void initInjector() {
        DaggerScheduleComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
        mPresenter.setSourceId(scheduleId);
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        super.setView();
        mView.setBackgroundColor(Color.TRANSPARENT);
        mRecyclerView.setBackgroundColor(util().res().getColor(R.color.bg_gray));
        // Decides reply permission, and the empty state for role 0, from the schedule detail
        // passed in as an argument.
        controlCommentPermission(scheduleDetailVM);
        mScheduleName = scheduleDetailVM.getTitle();
    }

    /**
     * Bottom dialog whose title is the author's full name followed by the reply text. Tapping
     * delete starts removal of the comment at that position and closes the dialog.
     */
    private void showDeleteCommentDialog(int position) {
        final DiscussionVM discussionVM = mList.get(position);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_comment, null);
        TextView mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mTvTitle.setText(discussionVM.getUser().fullName +
                SpannableUtil.getTrendsReplyTextNoEvent(discussionVM.getContent(),
                        discussionVM.getUserReplyTo(), getActivity()));
        TextView mTvDelete = (TextView) contentView.findViewById(R.id.tv_delete_comment);
        RxViewUtil.clicks(mTvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                removeDiscussion(discussionVM, position);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    private void controlCommentPermission(ScheduleDetailVM scheduleDetail) {
        // Role values are compared as raw ints. A private schedule allows roles 4, 2 and 8 to
        // comment, and a public one adds role 1. For example, role 1 on a private schedule gives
        // false, and role 0 also shows the empty state.
        int role = scheduleDetail.getData().roleInThisEvent;

        if (scheduleDetail.getData().isPrivate) {
            mCanAddComment = role == 4
                    || role == 2
                    || role == 8;
        } else {
            mCanAddComment = role == 4
                    || role == 2
                    || role == 1
                    || role == 8;
        }
        if (role == 0) {
            mAdapter.showEmpty();
        }
    }

    @Override
    protected void onBeforeLoadData() {

    }

    @Override
    public BaseAdapterItem createItem(int viewType) {
        return new TaskCommentAdapterItem(new TaskCommentAdapterItem.ActionListener() {

            @Override
            public void onItemLongClick(final int position, final String content) {
                final DiscussionVM discussionVM = mList.get(position);
                // The sheet always offers edit. Delete is added only when the presenter allows it.
                // Each menu item's id is its string resource id, which the switch below matches
                // on.
                BottomSheet.Builder builder = new BottomSheet.Builder(getActivity())
                        .sheet(R.string.edit_text, R.string.edit_text);
                if (mPresenter.canDeleteComment(discussionVM)) {
                    builder.sheet(R.string.task_delete_topic, R.string.task_delete_topic);
                }
                builder.listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.string.edit_text:
                                Bundler.taskCommentEditActivity(content).start(getActivity());
                                break;

                            case R.string.task_delete_topic:
                                removeDiscussion(discussionVM, position);
                                break;

                            default:
                                break;

                        }
                        return false;
                    }
                }).show();
            }

            @Override
            public void onReplyClick(int position) {
                // Without comment permission the reply screen is not opened and a message is shown
                // instead.
                if (!mCanAddComment) {
                    showMsg(R.string.no_permisson_reply_schedule_comment);
                    return;
                }
                final DiscussionVM projectComment = mList.get(position);
                // The reply carries the schedule id, the replied comment's id, its author's name,
                // the member list and the schedule name. Its result comes back as
                // SendScheduleReplyResultEvent.
                Bundler.newSendPostActivity(6, scheduleId, projectComment.getId(), ScheduleCommentsFragment.class)
                        .mRecurTime(recurTime)
                        .mReply2UserName(projectComment.getUser().fullName)
                        .mMembers(mMembers)
                        .mSourceName(mScheduleName)
                        .start(getActivity());
            }

            @Override
            public void onAvatarClick(int position) {
                Bundler.contactDetailActivity(mList.get(position).getUser().contactId).start(getActivity());
            }

            @Override
            public void onImageClick(int imgIndex, ArrayList<? extends IPreviewModel> picList) {
                PreviewUtil.previewNormalImages(getActivity(), picList, imgIndex, 2, scheduleId, mScheduleName);
            }

            @Override
            public void onFileClick(IPreviewModel file) {
                PreviewUtil.previewFile(getActivity(), file);
            }

            @Override
            public void onFolderClick(PostAttachmentFolder folder) {
                // The presenter's answer arrives in getUserRootExist, which opens the folder
                // preview.
                mPresenter.getUserRootExist(folder.nodeId);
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

    private void removeDiscussion(DiscussionVM discussionVM, int position) {
        // Recorded before the presenter call so that the callback always finds the entry, even if
        // it answers at once.
        mPendingRemovals.put(position, discussionVM);
        mPresenter.removeComment(discussionVM.getData().discussionId, position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void loadData() {
        mAdapter.notifyDataSetChanged();
        mIsDataLoaded = true;
    }

    @Override
    public void refreshData() {
        // Skips the refresh when the presenter has not been injected yet.
        if (mPresenter != null) {
            mPresenter.refreshData(scheduleId, recurTime, false, false);
        }
    }

    /**
     * A failure leaves the list unchanged. On success the comment asked for is removed, the
     * empty state is shown if none remain, and a deletion event is posted.
     */
    @Override
    public void renderRemoveComment(Boolean success, int position) {
        // The entry is dropped whatever the result, so a failed request leaves nothing stale
        // behind. Example: delete is asked at position 3 and a new reply is then added at the top;
        // indexOf finds the comment at 4 and removes that one. With no entry, the raw position is
        // used.
        DiscussionVM pending = mPendingRemovals.remove(position);
        if (success) {
            int index = pending != null ? mList.indexOf(pending) : position;
            // When the remembered comment is no longer in the list, indexOf gives -1, so nothing
            // is removed, but the adapter refresh and the deletion event still run.
            if (index >= 0) {
                mList.remove(index);
            }
            if (mList.size() == 0) {
                mAdapter.showEmpty();
            }
            mAdapter.notifyDataSetChanged();
            MDEventBus.getBus().post(new EventScheduleCommentDelete());
        }
    }

    @Override
    public void getUserRootExist(Boolean isExist, Node node) {
        PreviewUtil.previewFolder(getActivity(), node.share_url);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!mIsDataLoaded) {
                refreshData();
            }
        }
    }

    @Override
    public void renderCommentCount(int count) {
        MDEventBus.getBus().post(new EventScheduleCommentCount(count));
    }

    @Subscribe
    public void onSendSchedleReplyResult(SendScheduleReplyResultEvent scheduleEvent) {
        // Events for other schedules are ignored. An accepted reply goes at index 0, so the newest
        // comes first, and the empty state is hidden.
        if (scheduleEvent.mId.equals(scheduleId)) {
            if (scheduleEvent.mScheduleCommentVM != null) {
                mList.add(0, scheduleEvent.mScheduleCommentVM);
                mAdapter.hideEmpty();
                mAdapter.notifyDataSetChanged();
                List<ScheduleUser> mMenbers = getScheduleMembers(scheduleEvent.mScheduleCommentVM.getData());
                // The cast holds because getScheduleMembers builds an ArrayList.
                MDEventBus.getBus().post(new ScheduleAtUserEvent((ArrayList<ScheduleUser>) mMenbers));
            }

        }
    }

    private List<ScheduleUser> getScheduleMembers(Discussion scheduleComment) {
        ArrayList<ScheduleUser> dataList = new ArrayList<>();
        // Mentions are turned into comma-separated "id|name" pieces. Example:
        // "[aid]u1|Ann[/aid][aid]u2|Bob[/aid]hello" becomes "u1|Ann,u2|Bob,hello", which gives Ann
        // and Bob; "hello" is skipped because it has no "|".
        String[] users = scheduleComment.message.replace("[aid]", "").replace("[/aid]", ",").split(",");
        for (int i = 0; i < users.length; i++) {
            if (!StringUtil.isBlank(users[i]) && users[i].contains("|")) {
                ScheduleUser scheduleUser = new ScheduleUser();
                // The -1 limit keeps empty trailing fields, so "u1|" gives an empty full name
                // instead of failing on index 1.
                scheduleUser.contactId = users[i].split("\\|", -1)[0];
                scheduleUser.fullName = users[i].split("\\|", -1)[1];
                // Each parsed user starts with confirmStatus 0.
                scheduleUser.confirmStatus = 0;
                dataList.add(scheduleUser);
            }
        }
        return dataList;
    }

    @Override
    protected CommonEmptyLayout.EmptyOption getEmptyOption() {
        return new CommonEmptyLayout.EmptyOption()
                .mIconDrawableId(R.drawable.ic_task_comment_null)
                .mTitle(util().res().getString(R.string.schedule_comment_empty));
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

}
