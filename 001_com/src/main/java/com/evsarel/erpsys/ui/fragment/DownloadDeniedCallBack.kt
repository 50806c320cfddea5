/*
 * Denied-permission callback that shows a centered error toast saying authorization failed and the
 * file cannot be saved.
 */
package com.evsarel.erpsys.ui.fragment

import com.evsarel.common.ui.dialog.PermissionSetting
import com.evsarel.common.utils.ToastUtils

object DownloadDeniedCallBack : PermissionSetting.DeniedCallBack {
    override fun denied(permissions: List<String>?) {
        ToastUtils.toastErrorInCenter("授权失败,无法保存文件")
    }
}
