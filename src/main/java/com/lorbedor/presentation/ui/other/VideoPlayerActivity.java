package com.lorbedor.presentation.ui.other;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program.
 */
public class VideoPlayerActivity extends AppCompatActivity {
}
