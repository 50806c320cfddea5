package com.evsarel.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evsarel.App;
import com.evsarel.erpsys.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * 提示工具: centred toasts with an icon, plain toasts and snackbars on the current screen
 */
public class ToastUtils {

    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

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

    private static Context context() {
        return App.getInstance();
    }

    public static void showShort(String msg) {
        Toast.makeText(context(), StringUtils.safetyString(msg), Toast.LENGTH_SHORT).show();
    }

    public static void toastOkInCenter(String msg) {
        showImageToastCenter(msg, context().getResources().getDrawable(R.drawable.toast_utils_ok), Toast.LENGTH_SHORT);
    }

    public static void toastErrorInCenter(String msg) {
        showImageToastCenter(msg, context().getResources().getDrawable(R.drawable.toast_utils_error), Toast.LENGTH_SHORT);
    }

    public static void toastErrorInCenter(ErrorType errorType) {
        toastErrorInCenter(errorType.getName());
    }

    /** warning toast, shown long when [duration] (ms) is over 2 s */
    public static void toastWarning(String msg, int duration) {
        showImageToastCenter(msg, context().getResources().getDrawable(R.drawable.toast_utils_warning),
                duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showImageToastCenter(String msg) {
        showImageToastCenter(msg, context().getResources().getDrawable(R.drawable.toast_utils_warning), Toast.LENGTH_SHORT);
    }

    public static void showImageToastCenter(String msg, Drawable image) {
        showImageToastCenter(msg, image, Toast.LENGTH_SHORT);
    }

    private static void showImageToastCenter(String msg, Drawable image, int length) {
        Context context = context();
        View view = LayoutInflater.from(context).inflate(R.layout.toast_utils, null);
        ImageView imageView = view.findViewById(R.id.toast_utils_image);
        if (image == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(image);
        }
        ((TextView) view.findViewById(R.id.toast_utils_text)).setText(StringUtils.safetyString(msg));
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void snackbarShort(String msg) {
        snackbarShort(msg, null, null);
    }

    /** snackbar whose action only closes it */
    public static void snackbarShort(String msg, String action) {
        snackbarShort(msg, action, view -> {
        });
    }

    /** snackbar on the current screen; a plain toast when no screen is shown */
    public static void snackbarShort(String msg, String action, View.OnClickListener listener) {
        Activity activity = App.getInstance().currentActivity();
        if (activity == null || activity.isFinishing()) {
            showShort(msg);
            return;
        }
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                StringUtils.safetyString(msg), Snackbar.LENGTH_SHORT);
        if (action != null) {
            snackbar.setAction(action, listener);
        }
        snackbar.show();
    }
}
