package com.lorbedor.presentation.ui.task;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: the text of a comment,
 * to select from (a comment's long press).
 */
public class TaskCommentEditActivity extends AppCompatActivity {
}
