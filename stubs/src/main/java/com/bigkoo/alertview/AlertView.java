// Stand-in for the app's modified Android-AlertView (not served): an iOS-style action sheet over the activity.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A box with the title, the message and the items (destructive ones first, then the others), and below it a
 * cancel box; a click on an item calls the listener with its position, cancel with -1, and closes the sheet.
 */
public class AlertView {
    private static final int CANCELPOSITION = -1;

    public enum Style { ACTIONSHEET }

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private final LinearLayout root;
    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        int gap = dp(10);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(gap, gap, gap, gap);

        LinearLayout box = box();
        if (title != null) box.addView(text(title, 13, Color.GRAY, false, dp(40)));
        if (msg != null) box.addView(text(msg, 13, Color.GRAY, false, dp(40)));
        int position = 0;
        for (String[] items : new String[][]{destructive, others}) {
            if (items == null) continue;
            for (String item : items) {
                if (box.getChildCount() > 0) box.addView(divider());
                TextView button = text(item, 18, items == destructive ? 0xFFFF3B30 : 0xFF007AFF, false, dp(52));
                button.setOnClickListener(click(position++));
                box.addView(button);
            }
        }
        root.addView(box);
        if (cancel != null) {
            LinearLayout cancelBox = box();
            TextView button = text(cancel, 18, 0xFF007AFF, true, dp(52));
            button.setOnClickListener(click(CANCELPOSITION));
            cancelBox.addView(button);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = gap;
            root.addView(cancelBox, lp);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The items under a title, with a cancel button. */
    public AlertView(Context context, Style style, String[] items, String title, String cancel,
                     OnItemClickListener onItemClickListener) {
        this(title, null, cancel, null, items, context, style, onItemClickListener);
    }

    /** Space in pixels between the bottom of the screen and the sheet. */
    public AlertView setMarginBottom(int marginBottom) {
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), marginBottom);
        return this;
    }

    /** Whether a touch outside the sheet closes it. */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private View.OnClickListener click(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, position);
                dismiss();
            }
        };
    }

    private LinearLayout box() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        box.setBackground(bg);
        return box;
    }

    private TextView text(String s, int sp, int color, boolean bold, int minHeight) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextSize(sp);
        view.setTextColor(color);
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(minHeight);
        view.setPadding(dp(10), dp(6), dp(10), dp(6));
        return view;
    }

    private View divider() {
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    private int dp(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
