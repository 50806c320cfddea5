/*
 * Clickable span whose click handling each subclass supplies, drawn with underlining turned off.
 */
package com.evsarel.common.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

//定义一个去掉下划线的类，默认的ClickableSpan是有下划线的，去掉下划线就让它显示自己原有的蓝色就行
public abstract class NoLineCllikcSpan extends ClickableSpan {
    @Override
    public abstract void onClick(View widget);

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
