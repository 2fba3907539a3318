/*
 * Shows a tabbed pager of the rows linked through each relation field and keeps every tab's counts
 * in step with link and unlink events. initInjector copies the launch arguments into the @Arg
 * fields and registers on the event bus. setView then settles which control list to use, publishes
 * each control for its tab, builds the pager adapter and selects tab mIndex. Both @Subscribe
 * handlers go through countChanged, which finds the live tab fragments by their control-id
 * argument. onDestroy unregisters and then posts the close event carrying mRowId.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventCloseRelevanceActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventNewAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragmentBundler;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * The rows linked to a row, one tab (a WorkSheetRelevanceRowListFragment) per multi-row relation
 * field of the record detail's bottom bar, opened at the field tapped. The record detail hands its
 * fields over in WeakDataHolder ("mRelevanceControls"); each is saved again under "control" + its
 * id, where its tab reads it. Rows linked or unlinked in a tab change its field's count, which the
 * record detail keeps; the tab is then told both, for its hidden-rows label. Closing tells the
 * record detail (EventCloseRelevanceActivity).
 */
@RequireBundler
public class WorkSheetRelevanceRowListActivity extends BaseActivityV2 {
    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @Arg
    ArrayList<WorksheetTemplateControl> mRelevanceControls;
    @Arg
    boolean mEditable;
    @Arg
    String mProjectId;
    @Arg
    int mIndex;
    @Arg
    String mAppId;
    @Arg
    String mViewId;
    @Arg
    @Required(false)
    String mInstanceId;
    @Arg
    @Required(false)
    String mWorkId;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_relevance_row_list;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // This is paired with the unregister in onDestroy; without it, the priority -1 handlers
        // below never fire.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setView() {
        setTitle(R.string.related_rows);
        // The held list wins over the one from the launch extras. One of the two must supply a
        // list, because the loop below iterates it without a null check.
        ArrayList<WorksheetTemplateControl> heldControls = (ArrayList<WorksheetTemplateControl>) WeakDataHolder.getInstance().getData("mRelevanceControls");
        if (heldControls != null) {
            mRelevanceControls = heldControls;
        }
        for (WorksheetTemplateControl control : mRelevanceControls) {
            // For example, a control id "abc" is saved under the key "controlabc".
            WeakDataHolder.getInstance().saveData("control" + control.mControlId, control);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position p builds the tab for the p-th control and passes its id.
                // FragmentPagerAdapter calls getItem only when the fragment for p is not already
                // in the fragment manager.
                return Bundler.workSheetRelevanceRowListFragment(mAppId, mWorkSheetId, mProjectId, mRowId, mViewId,
                        mRelevanceControls.get(position).mControlId, mEditable)
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .create();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mRelevanceControls.get(position).mControlName;
            }

            @Override
            public int getCount() {
                return mRelevanceControls.size();
            }
        });
        // setupWithViewPager makes one tab per page, titled by getPageTitle, so the tabs follow
        // the order of mRelevanceControls.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(mIndex);
    }

    @Override
    protected void initData() {
    }

    /**
     * Runs after the record detail has counted the change (lower priority).
     */
    @Subscribe(priority = -1)
    public void onEventDeleteRelevanceRow(EventDeleteRelevanceRow event) {
        // Deleting removes one row, so the change is -1.
        countChanged(event.mControl, -1);
    }

    @Subscribe(priority = -1)
    public void EventNewAddRelevanceRow(EventNewAddRelevanceRow event) {
        // Adding can link several rows at once, so the change is the number added; three picked
        // rows give +3.
        countChanged(event.mControl, event.mAddList.size());
    }

    private void countChanged(WorksheetTemplateControl control, int change) {
        // Only fragments that already exist are checked, so a tab that was never created gets no
        // update.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Integer.parseInt needs control.value to be numeric text. For a value of "4" after a
            // delete, the matching tab receives setAllCount(4, -1).
            if (control.mControlId.equals(fragment.getArguments().getString(WorkSheetRelevanceRowListFragmentBundler.Keys.M_CONTROL_ID))) {
                ((WorkSheetRelevanceRowListFragment) fragment).setAllCount(Integer.parseInt(control.value), change);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The posted event carries mRowId, which identifies the row whose linked lists were shown.
        MDEventBus.getBus().unregister(this);
        MDEventBus.getBus().post(new EventCloseRelevanceActivity(mRowId));
    }
}
