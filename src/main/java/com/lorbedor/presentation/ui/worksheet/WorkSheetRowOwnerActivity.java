package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * The owner of a worksheet row, where it can be changed.
 */
public class WorkSheetRowOwnerActivity extends AppCompatActivity {
}
