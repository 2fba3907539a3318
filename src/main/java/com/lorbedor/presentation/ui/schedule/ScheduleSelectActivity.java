package com.lorbedor.presentation.ui.schedule;

import android.support.v7.app.AppCompatActivity;

/**
 * Picking schedules to relate to a worksheet row.
 */
public class ScheduleSelectActivity extends AppCompatActivity {
}
