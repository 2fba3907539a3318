package com.lorbedor.presentation.ui.knowledge;

import android.support.v7.app.AppCompatActivity;

/**
 * Picking knowledge files to relate to a worksheet row.
 */
public class SelectFileActivity extends AppCompatActivity {
}
