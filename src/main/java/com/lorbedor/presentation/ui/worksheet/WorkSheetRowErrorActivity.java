package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: the message shown when
 * a worksheet row cannot be opened.
 */
public class WorkSheetRowErrorActivity extends AppCompatActivity {
}
