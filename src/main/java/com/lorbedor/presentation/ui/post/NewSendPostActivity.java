package com.lorbedor.presentation.ui.post;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: composing a reply.
 */
public class NewSendPostActivity extends AppCompatActivity {
}
