package com.lorbedor.presentation.ui.addressbook;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen the program routes to whose content is not part of this program: a contact's detail.
 */
public class ContactDetailActivity extends AppCompatActivity {
}
