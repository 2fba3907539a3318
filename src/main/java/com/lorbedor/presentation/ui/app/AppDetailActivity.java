package com.lorbedor.presentation.ui.app;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program.
 */
public class AppDetailActivity extends AppCompatActivity {
}
