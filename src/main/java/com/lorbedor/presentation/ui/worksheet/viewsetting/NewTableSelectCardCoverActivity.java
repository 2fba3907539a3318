package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: picking a card's cover
 * control and its look.
 */
public class NewTableSelectCardCoverActivity extends AppCompatActivity {
}
