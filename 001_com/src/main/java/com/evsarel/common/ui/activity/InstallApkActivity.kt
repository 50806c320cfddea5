/*
 * Installs an APK file given by its path, as a screen with no layout of its own started through
 * install. onCreate reads the path extra and passes it to installApkO, which first checks that the
 * file exists. On Android 8.0 and later it then checks permission to install unknown apps. Without
 * that permission, a dialog opens the system setting under request code 10086. onActivityResult
 * retries the install when that returns OK or the permission is now granted, and otherwise reports
 * failure and finishes.
 */
package com.evsarel.common.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.evsarel.common.utils.L
import com.evsarel.common.utils.ToastUtils

class InstallApkActivity : AppCompatActivity() {

    companion object {
        fun install(ct: Context, apkPath: String) {
            val intent = Intent(ct, InstallApkActivity::class.java)
            intent.putExtra(installPath, apkPath)
            // NEW_TASK lets callers start this from a Context that is not an Activity, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ct.startActivity(intent)
        }

        val installPath = "installPath"
    }

    private fun installApkO(path: String) {
        if (!FileUtils.isFileExists(path)) {
            ToastUtils.toastErrorInCenter("安装文件不存在")
            finish()
            return
        }
        //兼容8.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val hasInstallPermission = packageManager.canRequestPackageInstalls()
            if (hasInstallPermission) {
                L.i("8.0手机已经拥有安装未知来源应用的权限，直接安装！")
                AppUtils.installApp(path)
                finish()
            } else {
                AlertDialog.Builder(this)
                    .setMessage("安装应用需要打开安装未知来源应用权限，请去设置中开启权限")
                    .setPositiveButton("确定") { dialog, which ->
                        val packageURI = Uri.parse("package:" + AppUtils.getAppPackageName())
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                        startActivityForResult(intent, 10086)
                    }
                    .show()
            }
        } else {
            AppUtils.installApp(path)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The permission is checked again here because the result code alone may not show whether
        // the user switched it on.
        if (requestCode == 10086 && (resultCode == Activity.RESULT_OK ||
                    (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && packageManager.canRequestPackageInstalls()))) {
            // The path is read again from the launching intent, which still holds the extra passed
            // to install.
            val path = intent.getStringExtra(installPath)
            installApkO(path)
        } else {
            ToastUtils.toastErrorInCenter("安装权限未通过")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra(installPath)
        installApkO(path)
    }
}
