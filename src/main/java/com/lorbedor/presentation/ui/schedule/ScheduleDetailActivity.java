/*
 * Shows a schedule: initInjector fills the @Arg fields from the launch arguments, builds the
 * Dagger component and registers on the event bus. initData asks the presenter for the detail, and
 * the presenter's renderScheduleDetail call sets the title and places the comment fragment. The
 * comment count is local state that three bus handlers change and refreshCount shows.
 * Unregistering happens in onDestroy.
 */
package com.lorbedor.presentation.ui.schedule;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.event.SendScheduleReplyResultEvent;
import com.lorbedor.presentation.ui.schedule.component.DaggerScheduleComponent;
import com.lorbedor.presentation.ui.schedule.event.EventScheduleCommentCount;
import com.lorbedor.presentation.ui.schedule.event.EventScheduleCommentDelete;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleDetailView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * A schedule (a related item of a worksheet row): its name from the server as the title, and its
 * comment tab (ScheduleCommentsFragment) under the comment count, which follows the tab's events.
 * The schedule's other details are not part of this program.
 */
@RequireBundler
public class ScheduleDetailActivity extends BaseActivityV2 implements IScheduleDetailView {
    @Arg
    @Required(false)
    String scheduleId;
    @Arg
    @Required(false)
    String recurTime;

    @Inject
    IScheduleDetailPresenter mPresenter;

    private TextView mTvCommentCount;
    private int mCommentCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void initInjector() {
        // Must run before initData, which reads scheduleId and recurTime; without it, both stay
        // null.
        Bundler.inject(this);
        DaggerScheduleComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        // Registering here means count events can arrive from the moment injection ends.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mTvCommentCount = findViewById(R.id.tv_comment_count);
    }

    @Override
    protected void initData() {
        // Both arguments may be null, since neither is required.
        mPresenter.getScheduleDetail(scheduleId, recurTime);
    }

    @Override
    public void renderScheduleDetail(ScheduleDetailVM scheduleDetailVM) {
        setTitle(scheduleDetailVM.getTitle());
        // The fragment gets the detail's recurTime, not the one this screen was launched with.
        // commitAllowingStateLoss avoids an IllegalStateException when the detail arrives after
        // state is saved, at the risk of losing this change on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, Bundler.scheduleCommentsFragment(scheduleId, scheduleDetailVM.getRecurTime(),
                        scheduleDetailVM.getData().members, scheduleDetailVM).create())
                .commitAllowingStateLoss();
    }

    private void refreshCount() {
        // Needs setView to have found the text view first.
        mTvCommentCount.setText(getString(R.string.schedule_comments_count, mCommentCount));
    }

    @Subscribe
    public void onEventScheduleCommentCount(EventScheduleCommentCount event) {
        // Replaces the count outright, for example with the total the comment tab reports.
        mCommentCount = event.count;
        refreshCount();
    }

    @Subscribe
    public void onCommentDelete(EventScheduleCommentDelete event) {
        // Each delete event lowers the count by one, whichever schedule it came from.
        mCommentCount--;
        refreshCount();
    }

    @Subscribe
    public void onSendSchedleReplyResult(SendScheduleReplyResultEvent event) {
        // Only a reply with a comment, for this schedule, adds one. With a null scheduleId, equals
        // is false and nothing is counted.
        if (event.mId.equals(scheduleId) && event.mScheduleCommentVM != null) {
            mCommentCount++;
            refreshCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and keep calling
        // its handlers.
        MDEventBus.getBus().unregister(this);
    }
}
