package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * Editing the phone number of a worksheet field.
 */
public class EditWorkSheetPhoneControlActivity extends AppCompatActivity {
}
