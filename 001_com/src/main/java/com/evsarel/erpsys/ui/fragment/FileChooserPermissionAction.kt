/*
 * Handles a failed file-chooser permission request for WebFragment. If a permission was denied
 * with "don't ask again", a PermissionSetting dialog opens and cleanup waits for its denied
 * callback. Otherwise cleanup runs at once. Cleanup builds the chooser intent from params and
 * stores it on the fragment. It answers the pending file path callback with null, clears that
 * callback and shows an error toast.
 */
package com.evsarel.erpsys.ui.fragment

import com.evsarel.common.ui.dialog.PermissionSetting
import com.evsarel.common.utils.ToastUtils
import com.tencent.smtt.sdk.WebChromeClient
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class FileChooserPermissionAction//回调方法中的所传递的参数，我们需要使用，因此把参数传递到类中。
internal constructor(private val fragment: WebFragment, private val params: WebChromeClient.FileChooserParams) : Action<List<String>> {

    override fun onAction(permissions: List<String>?) {
            //判断是否因拒绝且勾选了不再提示而导致权限获取失败
            if (AndPermission.hasAlwaysDeniedPermission(fragment.weakFragment, permissions)) {
                val setting = PermissionSetting(fragment.weakActivity)
                setting.setDeniedCallBack(object :
                    PermissionSetting.DeniedCallBack {
                    override fun denied(permissions: List<String>?) {
                        fragment.pendingIntent = params.createIntent()
                        fragment.fileResultCallback = fragment.fileResultCallback
                        // A null answer tells the web view that no file was chosen; clearing the
                        // field afterwards stops the same callback from being answered twice.
                        fragment.filePathCallback?.onReceiveValue(null)
                        fragment.filePathCallback = null
                        ToastUtils.toastErrorInCenter("授权失败,无法保存文件")
                    }
                })
                setting.showSetting(permissions)
            } else {
                fragment.pendingIntent = params.createIntent()
                fragment.fileResultCallback = fragment.fileResultCallback
                fragment.filePathCallback?.onReceiveValue(null)
                fragment.filePathCallback = null
                ToastUtils.toastErrorInCenter("授权失败,无法保存文件")
            }
    }
}
