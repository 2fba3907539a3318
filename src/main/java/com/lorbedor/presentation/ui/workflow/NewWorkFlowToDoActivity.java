package com.lorbedor.presentation.ui.workflow;

import android.support.v7.app.AppCompatActivity;

import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;

import javax.inject.Inject;

/**
 * The workflow to-do screen; outside this program, only injected by DaggerWorkflowModuleComponent.
 */
public class NewWorkFlowToDoActivity extends AppCompatActivity {
    @Inject
    INewWorkFlowToDoActivityPresenter mPresenter;
}
