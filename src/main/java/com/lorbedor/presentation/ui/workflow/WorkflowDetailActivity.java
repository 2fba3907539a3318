package com.lorbedor.presentation.ui.workflow;

import android.support.v7.app.AppCompatActivity;

/**
 * The workflow item's detail screen; only its listener type is used so far.
 */
public class WorkflowDetailActivity extends AppCompatActivity {

    /**
     * Told when a worksheet row edited inside a workflow step has been submitted.
     */
    public interface OnWorkSheetRowSubmitListener {
    }
}
