package com.lorbedor.presentation.ui.worksheet;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A worksheet with its views, one tab each, titled with the worksheet's name (the record
 * detail's worksheet title opens it): a table view lists its rows in a
 * NewWorkSheetViewRecordListFragment; a view of another kind shows nothing yet. mViewId, when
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
     * The tab of one view: a table view (0) lists its rows; kanban (1) and structure (2) views
     * show nothing yet.
     */
    protected Fragment createViewFragment(WorkSheetView view) {
        if (view.viewType == 0) {
            return Bundler.newWorkSheetViewRecordListFragment(mAppId, mWorkSheetDetail.mWorksheetId,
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
