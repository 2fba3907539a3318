package com.lorbedor.presentation.ui.preview;

import android.support.v7.app.AppCompatActivity;

/**
 * The image editor for a photo just taken.
 */
public class IMGEditActivity extends AppCompatActivity {
}
