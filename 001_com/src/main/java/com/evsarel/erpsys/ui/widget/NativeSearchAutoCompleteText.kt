/*
 * Turns the keyboard's search action into a left-drawable click. On IME_ACTION_SEARCH it calls the
 * inherited leftDrawableClickListen, if one is set, and consumes the action. Any other action
 * returns false, so the default editor handling runs.
 */
package com.evsarel.erpsys.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo

import androidx.databinding.library.baseAdapters.R

import com.evsarel.common.utils.L

class NativeSearchAutoCompleteText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : OneKeyClearAutoCompleteText(context, attrs, defStyleAttr) {
    var nso: NativeSearch<*>? = null

    init {
        this.setOnEditorActionListener { _, actionId, _ ->
            L.d("rrb")
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                leftDrawableClickListen?.onLeftDrawableClick()
                return@setOnEditorActionListener true
            }
            false
        }
    }
}
