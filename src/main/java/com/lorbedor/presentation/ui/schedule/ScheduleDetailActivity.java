package com.lorbedor.presentation.ui.schedule;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: a schedule (a related
 * item of a worksheet row).
 */
public class ScheduleDetailActivity extends AppCompatActivity {
}
