package com.lorbedor.presentation.ui.worksheet;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventSortViews;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * A worksheet with its views, one tab each, titled with the worksheet's name (the record
 * detail's worksheet title opens it): a table view lists its rows in a
 * NewWorkSheetViewRecordListFragment, a kanban view by stage (WorkSheetStageViewRecordListFragment),
 * a structure view by grade (WorkSheetGradeViewRecordListFragment). mViewId, when
 * given, is the tab shown first. Each touch on the screen is first handed to the fragments that
 * registered a MyOnTouchListener.
 */
@RequireBundler
public class NewWorkSheetViewTabActivity extends BaseActivityV2 implements INewWorkSheetViewTabView {

    /**
     * Told of each touch on the screen before the views under the finger take it.
     */
    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    @Arg
    String mAppId;
    @Arg
    AppWorkSheet mAppWorkSheet;
    @Arg
    @Required(false)
    String mViewId;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Inject
    INewWorkSheetViewTabPresenter mPresenter;

    private final ArrayList<MyOnTouchListener> mOnTouchListeners = new ArrayList<>();
    private WorkSheetDetail mWorkSheetDetail;
    private long mLoads;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_worksheet_view_tab;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * The views list (menu_views): its changes come back as EventSortViews.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_worksheet_view_tab, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_views) {
            Bundler.workSheetViewsListActivity(mAppId, mAppWorkSheet.worksheetId).start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The worksheet's views were reordered, added, changed or deleted: the tabs follow.
     */
    @Subscribe
    public void onEventSortViews(EventSortViews event) {
        if (mAppWorkSheet.worksheetId.equals(event.mWorkSheetId)) {
            mPresenter.getWorkSheetDetail(mAppWorkSheet.worksheetId, mAppId);
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle("");
    }

    @Override
    protected void initData() {
        mPresenter.getWorkSheetDetail(mAppWorkSheet.worksheetId, mAppId);
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        mWorkSheetDetail = workSheetDetail;
        setTitle(workSheetDetail.mEntityname);
        final List<WorkSheetView> views = workSheetDetail.mWorkSheetViews == null
                ? new ArrayList<WorkSheetView>() : workSheetDetail.mWorkSheetViews;
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createViewFragment(views.get(position));
            }

            // Each load makes its tabs anew (a view may have moved or changed since); the first
            // load's ids are the positions.
            private final long mLoad = mLoads++;

            @Override
            public long getItemId(int position) {
                return (mLoad << 16) + position;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return views.get(position).name;
            }

            @Override
            public int getCount() {
                return views.size();
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < views.size(); i++) {
            if (!TextUtils.isEmpty(mViewId) && mViewId.equals(views.get(i).viewId)) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * The tab of one view: a table view (0) lists its rows, a kanban view (1) shows them by
     * stage, a structure view (2) by grade.
     */
    protected Fragment createViewFragment(WorkSheetView view) {
        if (view.viewType == 0) {
            return Bundler.newWorkSheetViewRecordListFragment(mAppId, mWorkSheetDetail.mWorksheetId,
                    mWorkSheetDetail.mProjectId, view).create();
        }
        if (view.viewType == 1) {
            return Bundler.workSheetStageViewRecordListFragment(mAppId, mWorkSheetDetail.mWorksheetId,
                    mWorkSheetDetail.mProjectId, view).create();
        }
        if (view.viewType == 2) {
            return Bundler.workSheetGradeViewRecordListFragment(mAppId, mWorkSheetDetail.mWorksheetId,
                    mWorkSheetDetail.mProjectId, view).create();
        }
        return new Fragment();
    }

    /**
     * The worksheet with its template and views, once loaded (the tabs are made from it).
     */
    public WorkSheetDetail getWorkSheetDetail() {
        return mWorkSheetDetail;
    }

    public void registerMyOnTouchListener(MyOnTouchListener listener) {
        mOnTouchListeners.add(listener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener listener) {
        mOnTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyOnTouchListener listener : new ArrayList<>(mOnTouchListeners)) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
