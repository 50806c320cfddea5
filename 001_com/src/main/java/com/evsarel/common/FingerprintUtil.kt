package com.evsarel.common

import android.app.KeyguardManager
import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

/**
 * 指纹验证：未开启锁屏、未录入指纹时直接告知，否则开始验证并把结果交给 IFingerprintResultListener
 */
class FingerprintUtil(private val context: Context) {
    private val manager = FingerprintManagerCompat.from(context)
    private var cancellationSignal: CancellationSignal? = null

    fun callFingerPrintVerify(listener: IFingerprintResultListener) {
        if (!(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure) {
            listener.onInSecurity()
            return
        }
        if (!manager.hasEnrolledFingerprints()) {
            listener.onNoEnroll()
            return
        }
        cancelAuthenticate()
        cancellationSignal = CancellationSignal()
        listener.onAuthenticateStart()
        manager.authenticate(null, 0, cancellationSignal, object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) = listener.onAuthenticateError(errMsgId, errString)
            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) = listener.onAuthenticateHelp(helpMsgId, helpString)
            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) = listener.onAuthenticateSucceeded(result)
            override fun onAuthenticationFailed() = listener.onAuthenticateFailed()
        }, null)
    }

    fun cancelAuthenticate() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }

    fun onDestroy() = cancelAuthenticate()

    interface IFingerprintResultListener {
        fun onAuthenticateStart()
        fun onAuthenticateError(errMsgId: Int, errString: CharSequence)
        fun onAuthenticateFailed()
        fun onAuthenticateSucceeded(result: FingerprintManagerCompat.AuthenticationResult)
        fun onAuthenticateHelp(helpMsgId: Int, helpString: CharSequence)
        fun onNoEnroll()
        fun onInSecurity()
    }
}
