package com.lorbedor.presentation.ui.other;

import android.support.v7.app.AppCompatActivity;

/**
 * The video recorder.
 */
public class VideoRecordActivity extends AppCompatActivity {
}
