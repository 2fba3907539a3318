package com.lorbedor.presentation.ui.workflow.fragment;

import android.support.v4.app.Fragment;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;

import javax.inject.Inject;

/**
 * A workflow item's progress page; outside this program, only injected by
 * DaggerWorkflowModuleComponent.
 */
public class WorkflowProgressFragment extends Fragment {
    @Inject
    IWorkflowDetailPresenter mPresenter;
}
