/*
 * A dialog button starts fingerprint verification, and FingerprintUpdateResultListener handles the
 * outcome. It does nothing when fingerprintUtil is null.
 */
package com.evsarel.common.ui.activity

import android.content.DialogInterface

internal class UpdateClickListener(val activity: LoginActivity) : DialogInterface.OnClickListener {
    override fun onClick(
            dialog: DialogInterface?,
            which: Int
    ) {
        activity.fingerprintUtil?.callFingerPrintVerify(FingerprintUpdateResultListener(this))
    }
}
