/*
 * Hosts the pages of a completed-workflow filter inside one container layout: a first page that
 * holds the filter, and an app picker stacked over it on demand. setView reuses or creates the
 * first page and registers this fragment as its container view, so the first page can ask it to
 * open the picker or go back. The picker reports the chosen app through onAppChanged, which passes
 * it to the first page, and getFilter reads the filter back from the first page. Back navigation
 * uses only the child fragment manager's back stack.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowCompleteFilterContainerView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

@RequireBundler
public class WorkFlowCompleteFilterContainerFragment extends BaseFragmentV2 implements IWorkFlowCompleteFilterContainerView, SelectWorkFlowFilterAppFragment.AppChageListener {

    Unbinder unbinder;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    @Arg
    public int mFilterType;

    @Arg
    public WorkFlowFilter mWorkFlowFilter;

    private WorkFlowCompleteFilterFirstFragment mWorkFlowCompleteFilterFirstFragment;
    private SelectWorkFlowFilterAppFragment mSelectWorkFlowFilterAppFragment;

    private static final String TAG_FIRST_PAGE = "workflow_complete_filter_first_page";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter_container;
    }

    @Override
    protected void initInjector() {
        // Fills the @Arg fields mFilterType and mWorkFlowFilter from the fragment arguments; both
        // are handed to the first page in setView.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter is bound: the logic here is navigation between child fragments.
        return null;
    }

    @Override
    protected void setView() {
        // After recreation the child fragment manager restores the first page under
        // TAG_FIRST_PAGE, so it is looked up first to avoid adding a second copy to the container.
        WorkFlowCompleteFilterFirstFragment held = (WorkFlowCompleteFilterFirstFragment) getChildFragmentManager().findFragmentByTag(TAG_FIRST_PAGE);
        if (held != null) {
            mWorkFlowCompleteFilterFirstFragment = held;
        } else if (mWorkFlowCompleteFilterFirstFragment == null) {
            mWorkFlowCompleteFilterFirstFragment = Bundler.workFlowCompleteFilterFirstFragment(mFilterType, mWorkFlowFilter).create();
        }
        // Runs in both branches, so a restored first page is pointed at this instance as well as a
        // newly created one.
        mWorkFlowCompleteFilterFirstFragment.setProjectFilterContainerView(this);
        if (held == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, mWorkFlowCompleteFilterFirstFragment, TAG_FIRST_PAGE).commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so mFlContainer must not be used after this.
        unbinder.unbind();
    }

    @Override
    public WorkFlowFilter getFilter() {
        // Depends on setView having assigned the first page; before that the field is null.
        return mWorkFlowCompleteFilterFirstFragment.getFilter();
    }

    @Override
    public void goToSelectAppFragment(HomeApp selectApp) {
        // The picker is created and given its listener once; later calls only update its selected
        // app before it is added again.
        if (mSelectWorkFlowFilterAppFragment == null) {
            mSelectWorkFlowFilterAppFragment = Bundler.selectWorkFlowFilterAppFragment(selectApp).create();
            mSelectWorkFlowFilterAppFragment.setAppChageListener(this);
        } else {
            mSelectWorkFlowFilterAppFragment.setSelectApp(selectApp);
        }
        // Added over the first page rather than replacing it, and put on the back stack so
        // gotoPreviousPage can pop it and show the first page again.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, mSelectWorkFlowFilterAppFragment).addToBackStack(null).commit();
    }

    @Override
    public void onBack() {
        gotoPreviousPage();
    }

    @Override
    public boolean gotoPreviousPage() {
        // Returns false when nothing is on the back stack, meaning only the first page is showing
        // and the caller must handle back itself.
        int count = getChildFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void gotoFirstPage() {
        // Pops a single entry; since this fragment only pushes picker entries, after one picker
        // this lands back on the first page.
        gotoPreviousPage();
    }

    @Override
    public void onAppChanged(HomeApp selectApp) {
        // Called by the picker through the listener set in goToSelectAppFragment.
        mWorkFlowCompleteFilterFirstFragment.setSelectApp(selectApp);
    }
}
