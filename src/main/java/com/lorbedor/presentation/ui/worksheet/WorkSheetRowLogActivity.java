package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: the change log of a
 * worksheet row.
 */
public class WorkSheetRowLogActivity extends AppCompatActivity {
}
