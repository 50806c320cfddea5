/*
 * A click starts fingerprint verification for login, and FingerprintLoginResultListener receives
 * the outcome; nothing happens if fingerprintUtil is null.
 */
package com.evsarel.common.ui.activity

import android.view.View

internal class FingerprintClickListener(val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.fingerprintUtil?.callFingerPrintVerify(FingerprintLoginResultListener(this))
    }
}
