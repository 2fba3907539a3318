package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * Picking a new owner for a worksheet row.
 */
public class SelectWorkSheetRowOwnerActivity extends AppCompatActivity {
}
