package com.lorbedor.presentation.ui.addressbook;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: the contact picker,
 * which answers with a ContactSelectResultEvent.
 */
public class AddressBookSelectActivity extends AppCompatActivity {
}
