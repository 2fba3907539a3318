package com.lorbedor.presentation.ui.task;

import android.support.v7.app.AppCompatActivity;

/**
 * Picking tasks, projects or approvals to relate to a worksheet row.
 */
public class AssociatedControlsActivity extends AppCompatActivity {
}
