package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: the rows related to a
 * worksheet row, one tab per relation field.
 */
public class WorkSheetRelevanceRowListActivity extends AppCompatActivity {
}
