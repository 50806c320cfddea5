package com.evsarel.erpsys.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose right compound drawable is a button: a tap on it goes to DrawableRightClickListener.
 * Java, so that Kotlin listeners may take the view as View or View?.
 */
public class TextViewDrawableClickView extends AppCompatTextView {
    private DrawableRightClickListener drawableRightClick;

    public TextViewDrawableClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableRightClick(DrawableRightClickListener drawableRightClick) {
        this.drawableRightClick = drawableRightClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (drawableRightClick != null && right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            drawableRightClick.onDrawableRightClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface DrawableRightClickListener {
        void onDrawableRightClick(View view);
    }
}
