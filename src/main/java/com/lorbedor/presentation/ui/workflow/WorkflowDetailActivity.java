package com.lorbedor.presentation.ui.workflow;

import android.support.v7.app.AppCompatActivity;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;

import javax.inject.Inject;

/**
 * The workflow item's detail screen: its listener type is used, and DaggerWorkflowModuleComponent
 * injects it.
 */
public class WorkflowDetailActivity extends AppCompatActivity {
    @Inject
    IWorkflowDetailPresenter mPresenter;

    /**
     * Told when a worksheet row edited inside a workflow step has been submitted.
     */
    public interface OnWorkSheetRowSubmitListener {

        /**
         * The row was saved.
         */
        void onSubmitSuccess(String rowId);
    }
}
