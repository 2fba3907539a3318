package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.app.AppCompatActivity;

/**
 * The members of a member field of a worksheet row, where members can be removed.
 */
public class WorkSheetControlMembersListActivity extends AppCompatActivity {
}
