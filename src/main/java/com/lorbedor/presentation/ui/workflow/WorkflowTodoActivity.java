package com.lorbedor.presentation.ui.workflow;

import android.support.v7.app.AppCompatActivity;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;

import javax.inject.Inject;

/**
 * The older workflow to-do screen; outside this program, only injected by
 * DaggerWorkflowModuleComponent.
 */
public class WorkflowTodoActivity extends AppCompatActivity {
    @Inject
    IWorkflowTodoPresenter mPresenter;
}
