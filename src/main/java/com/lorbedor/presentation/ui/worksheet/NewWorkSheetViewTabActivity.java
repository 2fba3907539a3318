package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: a worksheet with its
 * views.
 */
public class NewWorkSheetViewTabActivity extends AppCompatActivity {
}
