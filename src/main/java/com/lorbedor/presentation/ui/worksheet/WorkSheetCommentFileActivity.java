/*
 * Shows one worksheet row in a two-tab pager, with a replies tab and a files tab, plus a bar that
 * opens a post screen and a badge holding the reply count. initInjector fills the @Arg fields from
 * the launch extras and registers the activity on the event bus. setView builds the pager and
 * creates each tab's fragment under a key made of the worksheet id and row id joined by "|". The
 * badge count changes in three ways: a count event sets it, a matching comment-add event raises it
 * by one, and the reply fragment's delete callback lowers it by one and posts the new value.
 * onDestroy unregisters from the bus.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.BaseTaskDetailTabFragment;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.event.EventRowCommentDeleted;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkRecordCommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

@RequireBundler
public class WorkSheetCommentFileActivity extends BaseActivityV2 implements ITaskCommentView.OnTaskCommentDeletedListener {

    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @Arg
    String mTitle;
    @Arg
    Class mClass;
    @Arg
    String mCommentSourceName;
    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_topic_count)
    DrawableBoundsTextView mTvTopicCount;

    @Arg
    boolean mHideComment;
    @Arg
    String mRowName;
    @Arg
    @Required(false)
    ArrayList<WorkSheetMemberControl> mMemberJson;
    @Arg
    String mExtendId;

    /**
     * The tab count comes from this array's length, here 2; getItem handles only positions 0 and
     * 1, so a new title also needs a new case there.
     */
    String[] mTitles = new String[]{res().getString(R.string.task_reply), res().getString(R.string.task_file)};
    /**
     * Badge value, starting at 0; count events set it outright, and add and delete step it by one.
     */
    private int mTopicCount;
    private WorkSheetRowCommentFragment mIWorkSheetRowCommentView;
    private WorkSheetRecordFileFragment iWorkSheetRecordFileView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_comment_file;
    }

    @Override
    protected void initInjector() {
        // Registering here pairs with the unregister in onDestroy; without it none of the
        // @Subscribe methods below receive events.
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(mTitle);
        // A hidden bar is GONE, so it takes no space and no taps reach the click handler from
        // initClick.
        if (mHideComment) {
            mRlComment.setVisibility(View.GONE);
        }
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                BaseTaskDetailTabFragment fragment = null;
                switch (position) {
                    case 0:
                        // FragmentPagerAdapter calls getItem only when it holds no fragment for a
                        // position; instantiateItem below attaches the delete listener.
                        if (mIWorkSheetRowCommentView == null) {
                            // The key "worksheetId|rowId", e.g. "w1|r9", is the same string passed
                            // to the post screen and checked in onCommentAddSuccess, so all three
                            // must keep one format.
                            mIWorkSheetRowCommentView = Bundler.workSheetRowCommentFragment(mWorkSheetId + "|" + mRowId, mRowId, mClass, mExtendId).mRowName(mRowName).create();
                        }
                        fragment = mIWorkSheetRowCommentView;
                        break;
                    case 1:
                        if (iWorkSheetRecordFileView == null) {
                            iWorkSheetRecordFileView = Bundler.workSheetRecordFileFragment(mWorkSheetId + "|" + mRowId, mRowName).create();
                        }
                        fragment = iWorkSheetRecordFileView;
                        break;
                }
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                // When fragments are restored, the adapter returns the existing instance without
                // calling getItem, so the cached field is reassigned here and the listener is
                // attached to new and restored fragments alike.
                if (item instanceof WorkSheetRowCommentFragment) {
                    mIWorkSheetRowCommentView = (WorkSheetRowCommentFragment) item;
                    mIWorkSheetRowCommentView.setOnTaskCommentDeletedListener(WorkSheetCommentFileActivity.this);
                }
                return item;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Fixed mode shows all tabs at once; setupWithViewPager takes the tab labels from
        // getPageTitle.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        // Moves the pager to the tapped tab's position.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initClick();
    }

    private void initClick() {
        RxViewUtil.clicks(mRlComment).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Source type 8 and this class, together with the joined key, are the same values
                // onCommentAddSuccess checks before it counts a new reply.
                Bundler.newSendPostActivity(8, mWorkSheetId + "|" + mRowId, null, WorkSheetCommentFileActivity.class)
                        .mSourceName(mCommentSourceName)
                        .mExtendsId(mExtendId)
                        .mMemberJson(mMemberJson)
                        .start(WorkSheetCommentFileActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
        mTabLayout.removeOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Subscribe
    public void onEventWorkRecordCommentCount(EventWorkRecordCommentCount event) {
        if (event.check(mClass, mRowId)) {
            mTopicCount = event.count;
            refreshCount();
        }
    }

    private void refreshCount() {
        // A zero count shows empty text instead of "0".
        if (mTopicCount == 0) {
            mTvTopicCount.setText("");
        } else {
            mTvTopicCount.setText(String.valueOf(mTopicCount));
        }
    }

    @Subscribe
    public void onCommentAddSuccess(EventWorkSheetCommentAdd event) {
        boolean releted = event.check(WorkSheetCommentFileActivity.class, mWorkSheetId + "|" + mRowId);
        // Counts only an event for this class and key that has source type 8 and a non-null
        // mDiscussionVMS; each such event adds one, e.g. 3 becomes 4.
        if (releted && event.sourceType == 8 && event.mDiscussionVMS != null) {
            mTopicCount++;
            refreshCount();
        }
    }

    @Override
    public void onTaskCommentDeleted() {
        mTopicCount--;
        refreshCount();
        MDEventBus.getBus().post(new EventRowCommentDeleted(mTopicCount, mClass, mRowId));
    }
}
