package com.evsarel.common.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

/**
 * clickable text to append to a TextView (with LinkMovementMethod), in its own colour
 */
public class ClickString extends SpannableStringBuilder {

    private Integer color;

    public ClickString(CharSequence text) {
        super(text);
    }

    public ClickString setColor(@ColorInt int color) {
        this.color = color;
        setSpan(new ForegroundColorSpan(color), 0, length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public ClickString setClickText(ClickableSpan clickableSpan) {
        setSpan(clickableSpan, 0, length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (color != null) {
            // after the link colour of the clickable span
            setSpan(new ForegroundColorSpan(color), 0, length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
