package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * The signature board of a signature field.
 */
public class WorkSheetSignatureBoardActivity extends AppCompatActivity {
}
