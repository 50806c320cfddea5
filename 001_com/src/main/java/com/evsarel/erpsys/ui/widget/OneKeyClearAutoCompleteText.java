package com.evsarel.erpsys.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * The search box of the choice lists: OneKeySearchAutoCompleteText whose right (clear) icon empties the text;
 * a tap on the left icon goes to LeftDrawableClickListen, text changes to TextChanged.
 */
public class OneKeyClearAutoCompleteText extends OneKeySearchAutoCompleteText {
    private LeftDrawableClickListen leftDrawableClickListen;

    public OneKeyClearAutoCompleteText(Context context, AttributeSet attrs) {
        this(context, attrs, com.evsarel.erpsys.R.attr.editTextStyle);
    }

    public OneKeyClearAutoCompleteText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDrawableClickListen(new DrawableClickListen() {
            @Override
            public void onRightDrawableClick() {
                setText("");
            }

            @Override
            public void onLeftDrawableClick() {
                if (leftDrawableClickListen != null) {
                    leftDrawableClickListen.onLeftDrawableClick();
                }
            }
        });
    }

    public LeftDrawableClickListen getLeftDrawableClickListen() {
        return leftDrawableClickListen;
    }

    public void setLeftDrawableClickListen(LeftDrawableClickListen leftDrawableClickListen) {
        this.leftDrawableClickListen = leftDrawableClickListen;
    }

    public void setTextChanged(TextChanged textChanged) {
        super.setTextChanged((OneKeySearchAutoCompleteText.TextChanged) textChanged::onTextChanged);
    }

    public interface TextChanged {
        void onTextChanged(Editable s);
    }

    public interface LeftDrawableClickListen {
        void onLeftDrawableClick();
    }
}
