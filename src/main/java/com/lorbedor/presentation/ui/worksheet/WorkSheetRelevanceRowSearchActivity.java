package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: searching the rows
 * linked through a relation field.
 */
public class WorkSheetRelevanceRowSearchActivity extends AppCompatActivity {
}
