/*
 * Extends SpannableStringBuilder with chainable setters, each attaching one span (bold, color,
 * strikethrough, dp size or URL) over a range that defaults to the whole current text, and each
 * returning this. The full constructor parses a color string, substitutes the given alpha, and
 * applies color, size and URL across the text. Ranges use the length at call time, and because
 * spans are exclusive at both ends, text appended later is not styled by them.
 */
package com.evsarel.common.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

public class MyString extends SpannableStringBuilder {

    public MyString(CharSequence text) {
        super(text);
    }

    public MyString(CharSequence text, String textColor, @IntRange(from = 0, to = 255) int Alpha
            , int textSize, String url) {
        super(text);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        int color = Color.parseColor(textColor);
        // The Alpha argument replaces whatever alpha the string had; "#FF0000" with 128 gives
        // 0x80FF0000.
        setColor(Color.argb(Alpha, Color.red(color), Color.green(color), Color.blue(color)));
        // The size is in dp, because setTextSize builds the span with dip set to true.
        setSize(textSize);
        setUrl(url);
    }

    public MyString setBold() {
        //加粗
        setSpan(new StyleSpan(Typeface.BOLD), 0, this.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public MyString setColor(@ColorInt int color) {
        return setTextColor(color);
    }

    //删除线
    public MyString setDeletLine(int start, int end) {
        setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public MyString setDeletLine() {
        return setDeletLine(0, this.length());
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     * @return
     */
    public MyString setSize(int textSize) {
        return setTextSize(textSize, 0, this.length());
    }

    /**
     * 设置局部的字体颜色
     *
     * @param color
     * @param start
     * @param end
     * @return
     */
    public MyString setTextColor(@ColorInt int color, int start, int end) {
        //当end大于text的长度，end = text的长度
        if (end > this.length() ) {
            end = this.length();
        }
        //当start小于0的时候，start = 0
        if (start < 0) {
            start = 0;
        }
        setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public MyString setTextColor(@ColorInt int color) {
        return setTextColor(color, 0, this.length());
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     * @param start
     * @param end
     * @return
     */
    public MyString setTextSize(int textSize, int start, int end) {
        // true makes textSize a dp value rather than pixels.
        setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public MyString setTextSize(int textSize) {
        return setTextSize(textSize, 0, this.length());
    }

    /**
     * 设置超链接
     *
     * @param url
     * @return
     */
    public MyString setUrl(String url, int start, int end) {
        setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public MyString setUrl(String url) {
        return setUrl(url, 0, this.length());
    }
}
