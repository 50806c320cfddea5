package com.evsarel.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * permissions refused for good: tells which, and offers the app's settings page; 取消 calls the DeniedCallBack
 */
public class PermissionSetting {

    public interface DeniedCallBack {
        void denied(List<String> permissions);
    }

    private static final int REQUEST_CODE_SETTING = 300;

    private final Context context;
    private DeniedCallBack deniedCallBack;

    public PermissionSetting(Context context) {
        this.context = context;
    }

    public void setDeniedCallBack(DeniedCallBack deniedCallBack) {
        this.deniedCallBack = deniedCallBack;
    }

    public void showSetting(List<String> permissions) {
        final List<String> denied = permissions == null ? new ArrayList<>() : permissions;
        String names = TextUtils.join("\n", Permission.transformText(context, denied));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("以下权限已被拒绝,请在设置中开启:\n\n" + names)
                .setPositiveButton("去设置", (dialog, which) ->
                        AndPermission.with(context).runtime().setting().start(REQUEST_CODE_SETTING))
                .setNegativeButton("取消", (dialog, which) -> {
                    if (deniedCallBack != null) deniedCallBack.denied(denied);
                })
                .show();
    }
}
