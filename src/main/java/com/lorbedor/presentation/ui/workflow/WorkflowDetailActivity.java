/*
 * Hosts the worksheet record detail fragment for one workflow item, named by the required instance
 * and work ids read from the launch intent. initInjector fills those ids through Bundler and fills
 * the presenter through the workflow Dagger component. setView then finds or builds the fragment,
 * wires it to the toolbar and to this activity as its action listener, and adds it if needed. The
 * submit menu item checks required input in the fragment; on a successful row update it shows a
 * message and closes the screen.
 */
package com.lorbedor.presentation.ui.workflow;

import android.view.Menu;
import android.view.MenuItem;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

/**
 * A workflow item's detail: the worksheet row it is about, as the record detail in workflow mode
 * (each field read-only, editable, required or hidden as the item's node says). Submit saves the
 * changed fields with the item.
 */
@RequireBundler
public class WorkflowDetailActivity extends BaseActivityV2 implements WorkSheetRecordDetailFragment.OnRecordDetailActionListener {
    /**
     * Filled from the intent extras by Bundler.inject in initInjector, and passed on to the
     * fragment when it is first built.
     */
    @Arg
    @Required
    String mInstanceId;
    @Arg
    @Required
    String mWorkId;

    @Inject
    IWorkflowDetailPresenter mPresenter;

    /**
     * Either found in the container, for example when fragments are restored, or newly built in
     * setView. The submit handler reads it, so it must be set before the menu is used.
     */
    private WorkSheetRecordDetailFragment mFragment;

    /**
     * Told when a worksheet row edited inside a workflow step has been submitted.
     */
    public interface OnWorkSheetRowSubmitListener {

        /**
         * The row was saved.
         */
        void onSubmitSuccess(String rowId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_record_detail_fragment;
    }

    @Override
    protected void initInjector() {
        // Fills the two @Arg fields that setView passes to a newly built fragment.
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mFragment = (WorkSheetRecordDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (mFragment == null) {
            // The worksheet id comes with the item (setWorkSheetId); the node's field rules fill
            // the list.
            mFragment = Bundler.workSheetRecordDetailFragment("", 1)
                    .mIsFromWorkFlow(true)
                    .mInstanceId(mInstanceId)
                    .mWorkId(mWorkId)
                    .mWorkflowFormProperties(new ArrayList<WorkflowFormProperties>())
                    .create();
        }
        // Set for a found fragment as well as a new one, so a restored fragment reports to this
        // activity instance and its toolbar.
        mFragment.setToolbar(mToolbar);
        mFragment.setOnRecordDetailActionListener(this);
        if (!mFragment.isAdded()) {
            // commitNow adds the fragment at once rather than on a later pass, so it is attached
            // before this method returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mFragment).commitNow();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workflow_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_submit) {
            // When checkMustInput is false, nothing is submitted, but the menu item still counts
            // as handled.
            if (mFragment.checkMustInput()) {
                mFragment.updateWorkSheetRowByWorkFlow(new OnWorkSheetRowSubmitListener() {
                    @Override
                    public void onSubmitSuccess(String rowId) {
                        showMsg(R.string.workflow_submitted);
                        finishView();
                    }
                });
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refreshMenu() {
        // Each of the fragment's callbacks below just rebuilds the options menu.
        invalidateOptionsMenu();
    }

    @Override
    public void refreshOwnerItem() {
        invalidateOptionsMenu();
    }

    @Override
    public void changeToEditMode(boolean isEdit) {
        invalidateOptionsMenu();
    }
}
