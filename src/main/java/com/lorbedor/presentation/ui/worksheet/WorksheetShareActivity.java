package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: sharing a worksheet
 * row.
 */
public class WorksheetShareActivity extends AppCompatActivity {
}
