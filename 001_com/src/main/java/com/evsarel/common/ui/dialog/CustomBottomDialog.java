/*
 * Wraps a caller-supplied view in a dialog pinned near the bottom of the screen. Every constructor
 * passes the view to init, which sets the content and then adjusts the window's gravity,
 * animation, offset and width.
 */
package com.evsarel.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CustomBottomDialog extends Dialog {

    private Context mContext = null;

    public CustomBottomDialog(View view, Context context) {
        super(context);
        this.mContext = context;
        init(view);
    }

    public CustomBottomDialog(View view, Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init(view);
    }

    protected CustomBottomDialog(View view, Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init(view);
    }


    /**
     * Converts with the system display metrics and truncates to whole pixels; at density 2, 15 dp
     * gives 30.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private void init(View view) {
        setContentView(view);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.CustomBottomDialogTheme);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, y is the pixel offset up from the bottom edge.
        lp.y = 15;

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // For example, a 1080-pixel-wide display at density 2 gives 1080 - 30 = 1050.
        int width = display.getWidth();
        lp.width = width - dp2px(15); //设置宽度

        window.setAttributes(lp);
    }
}
