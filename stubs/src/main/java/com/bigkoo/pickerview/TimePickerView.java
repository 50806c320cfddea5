// Stand-in for Android-PickerView 3.x's TimePickerView (not served): a date/time picker dialog of NumberPickers.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A bar (cancel, title, submit) over one wheel per shown field (year, month, day, hour, minute, second),
 * limited to the range; submit hands the chosen date and the view given to show(View, boolean) to the listener.
 * A custom layout (Builder.setLayoutRes) must hold a ViewGroup with id "timepicker" for the wheels; the ids
 * "btnSubmit", "btnCancel", "tvTitle" and "rv_topbar" are used where present.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] LOWEST = {0, 1, 1, 0, 0, 0};
    private static final int[] HIGHEST = {0, 12, 31, 23, 59, 59};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;
    private final Calendar start;
    private final Calendar end;
    private final int[] values = new int[6];
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Dialog dialog;
    private View clickView;

    private TimePickerView(Builder builder) {
        b = builder;
        Context context = b.context;
        start = b.startDate != null ? b.startDate : calendar(1900, 0, 1, 0, 0, 0);
        end = b.endDate != null ? b.endDate : calendar(2100, 11, 31, 23, 59, 59);

        View content;
        ViewGroup wheels;
        TextView submit, cancel, title;
        View topbar;
        if (b.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(b.layoutRes, null);
            wheels = content.findViewById(id(context, "timepicker"));
            submit = content.findViewById(id(context, "btnSubmit"));
            cancel = content.findViewById(id(context, "btnCancel"));
            title = content.findViewById(id(context, "tvTitle"));
            topbar = content.findViewById(id(context, "rv_topbar"));
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(Color.WHITE);
            RelativeLayout bar = new RelativeLayout(context);
            bar.setBackgroundColor(0xFFF5F5F5);
            cancel = barText(context, "取消", 17, 0xFF057DFF);
            title = barText(context, "", 18, Color.BLACK);
            submit = barText(context, "确定", 17, 0xFF057DFF);
            bar.addView(cancel, barParams(RelativeLayout.ALIGN_PARENT_LEFT));
            bar.addView(title, barParams(RelativeLayout.CENTER_IN_PARENT));
            bar.addView(submit, barParams(RelativeLayout.ALIGN_PARENT_RIGHT));
            column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));
            wheels = new LinearLayout(context);
            column.addView(wheels);
            content = column;
            topbar = bar;
        }
        if (title != null && b.title != null) title.setText(b.title);
        if (title != null && b.titleColor != null) title.setTextColor(b.titleColor);
        if (topbar != null && b.titleBgColor != null) topbar.setBackgroundColor(b.titleBgColor);
        if (submit != null && b.submitColor != null) submit.setTextColor(b.submitColor);
        if (cancel != null && b.cancelColor != null) cancel.setTextColor(b.cancelColor);
        if (submit != null) {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.listener != null) b.listener.onTimeSelect(chosen().getTime(), clickView);
                    dialog.dismiss();
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // three rows per wheel, each the text height times the line spacing, at least NumberPicker's 48dp
        float row = b.lineSpacingMultiplier * 18 * context.getResources().getDisplayMetrics().scaledDensity;
        int wheelHeight = 3 * Math.max(dp(context, 48), Math.round(row));
        for (int i = 0; i < 6; i++) {
            final int field = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    values[field] = newVal;
                    refresh();
                }
            });
            pickers[i] = picker;
            LinearLayout cell = new LinearLayout(context);
            cell.setGravity(Gravity.CENTER);
            cell.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, wheelHeight));
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            cell.addView(label);
            cell.setVisibility(b.type[i] ? View.VISIBLE : View.GONE);
            wheels.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setDate(b.date);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(b.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        int width = b.dialog ? context.getResources().getDisplayMetrics().widthPixels - 2 * dp(context, 20)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Selects the date (now if null), kept within the range. */
    public void setDate(Calendar date) {
        Calendar c = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) values[i] = get(c, i);
        refresh();
    }

    public void show() {
        show(clickView, true);
    }

    /** Shows the picker; v is handed back to the listener. */
    public void show(View v, boolean withAnim) {
        clickView = v;
        dialog.getWindow().setWindowAnimations(!withAnim ? 0
                : b.dialog ? android.R.style.Animation_Dialog : android.R.style.Animation_InputMethod);
        dialog.show();
    }

    /** Bounds each wheel by the range and the fields before it, e.g. the days by the month. */
    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int lo = atStart ? get(start, i) : LOWEST[i];
            int hi = atEnd ? get(end, i) : HIGHEST[i];
            if (i == 2) hi = Math.min(hi, calendar(values[0], values[1] - 1, 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH));
            values[i] = Math.max(lo, Math.min(hi, values[i]));
            atStart &= values[i] == get(start, i);
            atEnd &= values[i] == get(end, i);
            NumberPicker p = pickers[i];
            p.setMinValue(0);
            p.setMaxValue(hi);
            p.setMinValue(lo);
            p.setValue(values[i]);
            p.setWrapSelectorWheel(b.cyclic);
        }
    }

    private Calendar chosen() {
        Calendar c = calendar(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        c.set(Calendar.DAY_OF_MONTH, values[2]);
        return c;
    }

    private static int get(Calendar c, int i) {
        return c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c;
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static TextView barText(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(context, 15), 0, dp(context, 15), 0);
        return view;
    }

    private static RelativeLayout.LayoutParams barParams(int rule) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        return lp;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean dialog;
        private boolean cyclic;
        private int layoutRes;
        private String title;
        private float lineSpacingMultiplier = 1.6f;
        private Integer submitColor, cancelColor, titleColor, titleBgColor;
        private Calendar date, startDate, endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Centred dialog instead of a sheet at the bottom. */
        public Builder isDialog(boolean isDialog) {
            this.dialog = isDialog;
            return this;
        }

        /** Custom layout of the picker (see the class comment for its ids). */
        public Builder setLayoutRes(int res) {
            this.layoutRes = res;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        /** Whether the wheels wrap around. */
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
