/*
 * A ScrollView that works out on each scroll change whether it sits at the top, at the bottom or
 * in between. It keeps the result in two flags for callers to read. The flags start as top true
 * and bottom false, matching a view that has not scrolled.
 */
package com.evsarel.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StretchScrollView extends ScrollView
{
    public StretchScrollView(Context context)
    {
        super(context);
    }

    public StretchScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StretchScrollView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private boolean isScrolledToBottom;

    /**
     * True at start, because a new view has scroll offset 0.
     */
    private boolean isScrolledToTop = true;

    public boolean isScrolledToBottom()
    {
        return isScrolledToBottom;
    }

    public boolean isScrolledToTop()
    {
        return isScrolledToTop;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        // Top is tested first. Bottom means the visible height, scroll offset plus height minus
        // padding, equals the single child's height. For example, with height 800, no padding and
        // a child 2000 tall, bottom is reached at scrollY 1200.
        if (getScrollY() == 0)
        {
            setScrolledToTop(true);
            setScrolledToBottom(false);
        }
        else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight())
        {
            setScrolledToTop(false);
            setScrolledToBottom(true);
        }
        else
        {
            setScrolledToTop(false);
            setScrolledToBottom(false);
        }
    }

    /**
     * A value set here holds only until the next scroll change recomputes both flags.
     */
    public void setScrolledToBottom(boolean scrolledToBottom)
    {
        isScrolledToBottom = scrolledToBottom;
    }

    public void setScrolledToTop(boolean scrolledToTop)
    {
        isScrolledToTop = scrolledToTop;
    }
}
