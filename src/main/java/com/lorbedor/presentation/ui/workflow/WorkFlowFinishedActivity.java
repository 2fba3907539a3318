/*
 * Shows three pages of finished workflow lists in a tabbed ViewPager, with a right-side drawer
 * that hosts a filter panel for whichever page is showing. Each page index from 0 to 2 ties
 * together one list fragment, one filter container fragment and one WorkFlowFilter field.
 * onPageSelected swaps the matching container into the drawer and records the index. Closing the
 * drawer reads the filter back from that container, stores it in the page's field and asks the
 * page's list to reload with it. invalidateOptionsMenu runs after each page switch and each close
 * to redraw the filter icon, which is gray while the current page's filter is default and blue
 * otherwise.
 */
package com.lorbedor.presentation.ui.workflow;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.adapters.HomePagerAdapter;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.event.EventConfirmWorkFlowFilter;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterContainerFragment;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowCompleteFilterContainerView;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.RightDisableDrawerLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 已完成
 */
@RequireBundler
public class WorkFlowFinishedActivity extends BaseActivityV2 {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.shadow_view)
    View mShadowView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.fl_filter)
    FrameLayout mFlFilter;

    @BindView(R.id.drawer)
    RightDisableDrawerLayout mDrawer;
    @BindView(R.id.my_toolbar)
    Toolbar mMyToolbar;

    /**
     * The add order in setView fixes the tab order and the meaning of indexes 0, 1 and 2 in every
     * switch below.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    List<String> mFragmentTitles = new ArrayList<>();
    private HomePagerAdapter mPagerAdapter;

    private NewWorkFlowToDoListFragment mMyRequestFragment;
    private NewWorkFlowToDoListFragment mMyCcRequestFragment;
    private NewWorkFlowToDoListFragment mWaitHandleFragment;

    /**
     * One filter per page. The filter pages edit it in place (it reaches them by reference); when
     * the drawer closes on that page it is set again from the container.
     */
    private WorkFlowFilter mMyRequestFilter = new WorkFlowFilter();
    private WorkFlowFilter mMyCcRequestFilter = new WorkFlowFilter();
    private WorkFlowFilter mWaitHandleFilter = new WorkFlowFilter();

    /**
     * Starts at 0, which matches the first page and the container that setView places before any
     * page change fires.
     */
    private int mCurrentSelectedPageIndex;
    /**
     * The filter panel currently in the drawer. onDrawerClosed reads from it, so it has to stay in
     * step with mCurrentSelectedPageIndex.
     */
    private IWorkFlowCompleteFilterContainerView mCurrentContainerView;

    private WorkFlowCompleteFilterContainerFragment mHandledFilterFragment;
    private WorkFlowCompleteFilterContainerFragment mLookedFilterFragment;
    private WorkFlowCompleteFilterContainerFragment mMyCreateCompleteFilterFragment;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workflow_finished;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initToolbar() {
        // hasToolbar returns false, so the layout's own toolbar is handed to the base class before
        // the base setup runs.
        mToolbar = mMyToolbar;
        super.initToolbar();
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
    protected void initInjector() {
        Bundler.inject(this);
        // Paired with the unregister in onDestroy. It is what lets onEventConfirmWorkFlowFilter
        // receive events from the bus.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected void setView() {
        setTitle(R.string.finished);

        // From Lollipop on, the tab layout gets a real 3dp elevation shadow, so the separate
        // shadow view is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mShadowView.setVisibility(View.GONE);
            ViewCompat.setElevation(mTabLayout, DisplayUtil.dip2px(this, 3));
        }
        // Each list gets its own first argument and true. Pages follow the add order below: index
        // 0 is mMyRequestFragment, 1 is mMyCcRequestFragment and 2 is mWaitHandleFragment.
        mMyRequestFragment = Bundler.newWorkFlowToDoListFragment(-1, true).create();
        mMyCcRequestFragment = Bundler.newWorkFlowToDoListFragment(5, true).create();
        mWaitHandleFragment = Bundler.newWorkFlowToDoListFragment(0, true).create();
        mFragments.add(mMyRequestFragment);
        mFragments.add(mMyCcRequestFragment);
        mFragments.add(mWaitHandleFragment);

        mFragmentTitles.add(getString(R.string.work_flow_todo_finish));
        mFragmentTitles.add(getString(R.string.work_flow_looked));
        mFragmentTitles.add(getString(R.string.work_flow_my_create_finished));
        // A limit equal to the page count (3) keeps every page's fragment alive while another page
        // shows, so onDrawerClosed can refresh any of them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mPagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager(), mFragments, mFragmentTitles);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Each container gets the page index and that page's filter object, so edits in the panel
        // land on the same instance that the activity holds.
        mHandledFilterFragment = Bundler.workFlowCompleteFilterContainerFragment(0, mMyRequestFilter).create();
        mLookedFilterFragment = Bundler.workFlowCompleteFilterContainerFragment(1, mMyCcRequestFilter).create();
        mMyCreateCompleteFilterFragment = Bundler.workFlowCompleteFilterContainerFragment(2, mWaitHandleFilter).create();

        // Page 0 is shown first, and the page listener is only added later in initClickListener,
        // so page 0's panel is placed here by hand.
        mCurrentContainerView = mHandledFilterFragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_filter, mHandledFilterFragment).commit();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // Runs on every drawer close, whether from back, from the confirm event or from a
                // swipe. The panel is reset to its first page, its filter becomes the current
                // page's filter, and that page's list reloads with it. An index outside 0 to 2
                // stores and refreshes nothing.
                if (mCurrentContainerView != null) {
                    mCurrentContainerView.gotoFirstPage();
                    WorkFlowFilter workFlowFilter = mCurrentContainerView.getFilter();
                    switch (mCurrentSelectedPageIndex) {
                        case 0:
                            mMyRequestFilter = workFlowFilter;
                            mMyRequestFragment.refreshDataByFilter(mMyRequestFilter);
                            break;
                        case 1:
                            mMyCcRequestFilter = workFlowFilter;
                            mMyCcRequestFragment.refreshDataByFilter(mMyCcRequestFilter);
                            break;
                        case 2:
                            mWaitHandleFilter = workFlowFilter;
                            mWaitHandleFragment.refreshDataByFilter(mWaitHandleFilter);
                            break;
                    }
                }
                // Redraws the menu so the filter icon reflects the filter just stored.
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        mDrawer.addDrawerListener(toggle);

        initClickListener();
    }

    private void initClickListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab's index.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Selecting page 0 writes an empty string under the install_app_project_id
                    // preference key, and the other pages leave that key as it is.
                    util().preferenceManager().uPut("install_app_project_id", "");
                }

                // Stored before the swap so that isDefaultFilter and onDrawerClosed read the new
                // page.
                mCurrentSelectedPageIndex = position;
                // Any exception from the fragment transaction is printed and dropped, so the menu
                // still redraws afterwards.
                try {
                    switch (position) {
                        case 0:
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fl_filter, mHandledFilterFragment).commit();
                            mCurrentContainerView = mHandledFilterFragment;
                            break;
                        case 1:
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fl_filter, mLookedFilterFragment).commit();
                            mCurrentContainerView = mLookedFilterFragment;
                            break;
                        case 2:
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fl_filter, mMyCreateCompleteFilterFragment).commit();
                            mCurrentContainerView = mMyCreateCompleteFilterFragment;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For example, swiping to page 1 while mMyCcRequestFilter is not default redraws
                // the filter icon blue.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void onBackPressed() {
        // Back first closes an open right drawer, which also applies the filter through
        // onDrawerClosed. Only a second back goes on to the base handling.
        if (mDrawer.isDrawerOpen(Gravity.RIGHT)) {
            mDrawer.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    public void showTaskFilterLayout() {
        mDrawer.openDrawer(Gravity.RIGHT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        MenuItem settingItem = menu.findItem(R.id.menu_filter);
        // The icon follows isDefaultFilter for the current page: gray when the filter is default,
        // blue otherwise.
        settingItem.setIcon((isDefaultFilter() ? R.drawable.btn_filter_gray : R.drawable.btn_filter_blue_lorbedor));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each filter is checked against its own page index, and an index outside 0 to 2 counts as
     * default.
     */
    private boolean isDefaultFilter() {
        boolean isDefaultFilter = true;
        switch (mCurrentSelectedPageIndex) {
            case 0:
                isDefaultFilter = mMyRequestFilter.isDefault(0);
                break;
            case 1:
                isDefaultFilter = mMyCcRequestFilter.isDefault(1);
                break;
            case 2:
                isDefaultFilter = mWaitHandleFilter.isDefault(2);
                break;
        }

        return isDefaultFilter;
    }

    /**
     * Returns the current page's filter, falling back to page 0's filter for any other index.
     */
    private WorkFlowFilter getFilterByIndex() {
        WorkFlowFilter workFlowFilter;
        switch (mCurrentSelectedPageIndex) {
            case 0:
                workFlowFilter = mMyRequestFilter;
                break;
            case 1:
                workFlowFilter = mMyCcRequestFilter;
                break;
            case 2:
                workFlowFilter = mWaitHandleFilter;
                break;
            default:
                workFlowFilter = mMyRequestFilter;
                break;
        }

        return workFlowFilter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter:
                // The filter item opens the right drawer, which holds the current page's panel.
                // Every item, this one included, still falls through to the base class result.
                showTaskFilterLayout();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closing the drawer hands off to onDrawerClosed, which stores and applies the confirmed
     * filter.
     */
    @Subscribe
    public void onEventConfirmWorkFlowFilter(EventConfirmWorkFlowFilter event) {
        mDrawer.closeDrawer(Gravity.RIGHT);
    }
}
