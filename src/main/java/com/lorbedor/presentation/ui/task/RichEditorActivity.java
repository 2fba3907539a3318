package com.lorbedor.presentation.ui.task;

import android.support.v7.app.AppCompatActivity;

/**
 * The rich-text editor of a field.
 */
public class RichEditorActivity extends AppCompatActivity {
}
