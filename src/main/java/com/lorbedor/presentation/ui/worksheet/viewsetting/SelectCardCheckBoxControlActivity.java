package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: picking the check-box
 * control shown on a card.
 */
public class SelectCardCheckBoxControlActivity extends AppCompatActivity {
}
