package com.lorbedor.presentation.ui.task;

import android.support.v7.app.AppCompatActivity;

/**
 * Typing the value of a text or number field.
 */
public class TaskControlInputActivity extends AppCompatActivity {
}
