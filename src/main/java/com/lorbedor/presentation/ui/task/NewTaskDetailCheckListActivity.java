package com.lorbedor.presentation.ui.task;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: a check list (a
 * related item of a worksheet row).
 */
public class NewTaskDetailCheckListActivity extends AppCompatActivity {
}
