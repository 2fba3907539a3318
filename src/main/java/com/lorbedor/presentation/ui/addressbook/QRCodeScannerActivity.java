package com.lorbedor.presentation.ui.addressbook;

import android.support.v7.app.AppCompatActivity;

/**
 * The QR-code scanner.
 */
public class QRCodeScannerActivity extends AppCompatActivity {
}
