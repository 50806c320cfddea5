package com.evsarel.common.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.evsarel.App;
import com.google.android.material.snackbar.Snackbar;

/**
 * 提示：Toast 与当前页面上的 Snackbar
 */
public class ToastUtils {

    public enum ErrorType {
        InterfaceNotExist("接口不存在");

        private final String name;

        ErrorType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static void showShort(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastErrorInCenter(String msg) {
        Toast toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toastErrorInCenter(ErrorType type) {
        toastErrorInCenter(type.getName());
    }

    /** 在当前页面底部提示，带一个操作按钮；没有页面时用 Toast */
    public static void snackbarShort(String msg, String action, View.OnClickListener listener) {
        Activity activity = App.getInstance().currentActivity();
        if (activity == null) {
            showShort(msg);
            return;
        }
        Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT)
                .setAction(action, listener).show();
    }
}
