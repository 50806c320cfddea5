// Stand-in for zBarLibary's QrManager (not served): starts the scan screen and hands its result to the caller.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();

    private QrConfig config;
    private OnScanResultCallback resultCallback;

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    /** Opens QRActivity (the "camera"); when it reads a code, callback.onScanSuccess gets it. */
    public void startScan(Activity activity, OnScanResultCallback callback) {
        resultCallback = callback;
        activity.startActivity(new Intent(activity, QRActivity.class));
    }

    QrConfig getConfig() {
        return config;
    }

    OnScanResultCallback getResultCallback() {
        return resultCallback;
    }
}
