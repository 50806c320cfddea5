/*
 * Empty activity with only what AppCompatActivity provides.
 */
package com.evsarel.common.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class QRCodeScanActivity extends AppCompatActivity {
}
