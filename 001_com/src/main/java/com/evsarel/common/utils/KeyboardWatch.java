/*
 * Detects the soft keyboard opening and closing by watching layout passes of a view and comparing
 * the window's visible-frame bottom with the first bottom it recorded. The constructor registers
 * the layout listener and one resize listener. After the first pass, each change in the gap
 * notifies listeners: OnSoftPop if the gap is positive, otherwise OnSoftClose. reMove unregisters
 * the layout listener. The view's context must be an Activity.
 */
package com.evsarel.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class KeyboardWatch {
    /**
     * -1 marks that no layout pass has run yet, so the first pass only records a baseline and
     * notifies nobody.
     */
    private int mOldh = -1;
    private int mNowh = -1;

    protected int mScreenHeight = 0;    // 屏幕高度,首次布局时缓存

    protected boolean mIsSoftKeyboardPop = false;   // 软键盘是否弹出

    View view;

    List<OnResizeListener> mListenerList;

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // 布局变化时调用，用于判断软键盘弹出或收起
        @Override
        public void onGlobalLayout() {
            final Rect rect = new Rect();
            // The cast needs an Activity context; any other context throws ClassCastException on
            // the first layout pass.
            final Activity act = (Activity) view.getContext();
            // 获取根布局的可见区域
            act.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(rect);
            if (mScreenHeight == 0) {
                // 首次记录可见区域底部作为屏幕高度
                mScreenHeight = rect.bottom;
            }
            // Example: the first pass records 1920; the keyboard shows with bottom 1120, giving
            // 800 and OnSoftPop(800); it hides with bottom 1920, giving 0 and OnSoftClose(0).
            mNowh = mScreenHeight - rect.bottom;

            if (mOldh != -1) {  // 非首次布局
                // Only a change notifies, so a resize from 800 to 600 while open fires OnSoftPop
                // again, and repeated equal passes fire nothing.
                if (mNowh != mOldh) {   //软键盘状态弹出或收起
                    if (mNowh > 0) {    // 软键盘弹出时
                        mIsSoftKeyboardPop = true;
                        if (mListenerList != null) {
                            for (OnResizeListener mListener : mListenerList) {
                                mListener.OnSoftPop(mNowh);
                            }
                        }
                    } else {
                        mIsSoftKeyboardPop = false;
                        if (mListenerList != null) {
                            for (OnResizeListener mListener : mListenerList) {
                                mListener.OnSoftClose(mNowh);
                            }
                        }
                    }
                }
            }
            mOldh = mNowh;
        }
    };


    public KeyboardWatch(View layoutView, OnResizeListener listener) {
        view = layoutView;
        if (mListenerList == null) {
            mListenerList = new ArrayList<>();
        }
        mListenerList.add(listener);

        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener);
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    /**
     * Stops further callbacks; the listener list and the last state stay as they were.
     */
    public void reMove() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    public interface OnResizeListener {
        /**
         * keyboardHeight is the pixel gap below the visible frame, 0 or less when closing.
         */
        void OnSoftPop(int keyboardHeight);

        void OnSoftClose(int keyboardHeight);
    }
}
