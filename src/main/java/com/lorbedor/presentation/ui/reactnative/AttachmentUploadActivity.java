package com.lorbedor.presentation.ui.reactnative;

import android.support.v7.app.AppCompatActivity;

/**
 * The attachment upload screen of a field.
 */
public class AttachmentUploadActivity extends AppCompatActivity {
}
