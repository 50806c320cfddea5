/*
 * Extends AppCompatAutoCompleteTextView with a tinted left icon and a clear icon on the right that
 * shows only while the text is non-empty. The view registers itself as its own TextWatcher.
 * onTextChanged toggles the clear icon, and afterTextChanged forwards the Editable to textChanged.
 * On ACTION_UP, onTouchEvent hit-tests the right icon and then the left one, and reports a hit to
 * drawableClickListen. It consumes the event only when a listener is set.
 */
package com.evsarel.erpsys.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.databinding.library.baseAdapters.R

import com.evsarel.common.utils.DrawableCompatUtil

open class OneKeySearchAutoCompleteText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr), TextWatcher {
    private var clearDrawable: Drawable? = null
    private var leftDrawable: Drawable? = null
    //左右图标点击事件
    internal var drawableClickListen: DrawableClickListen? = null
    //外部文本变化文本监听事件
    var textChanged: TextChanged? = null
    private val leftTintColor: Int
    private val rightTintColor: Int

    init {
        // 获取自定义颜色
        val typedArray = context.theme.obtainStyledAttributes(
            intArrayOf(
                android.R.attr.colorAccent
            )
        )
        // Falls back to the app's colorAccent resource when the theme lacks the attribute. Both
        // tints must be set before initDrawables runs, because it uses them.
        leftTintColor = typedArray.getColor(0, resources.getColor(com.evsarel.erpsys.R.color.colorAccent))
        rightTintColor = resources.getColor(com.evsarel.erpsys.R.color.grey)
        typedArray.recycle()
        // 初始化 Drawable
        initDrawables(context)
    }

    // 初始化 Drawable 并设置 bounds 和文本监听
    private fun initDrawables(context: Context) {
        // 获取左和右的 Drawable
        leftDrawable = compoundDrawables[0]
        // Indices 0 and 2 of compoundDrawables are the left and right drawables. A missing right
        // one is replaced by the default clear icon.
        clearDrawable = compoundDrawables[2]

        // 如果 clearDrawable 为空，则使用默认的 drawable
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, com.evsarel.erpsys.R.drawable.app_icon_clear_text)
        }
        // 设置 clearDrawable 的颜色
        clearDrawable =
            clearDrawable?.let { DrawableCompatUtil.tintDrawable(it, rightTintColor) }
        // 设置 clearDrawable 的 bounds
        clearDrawable?.setBounds(
            0, 0, textSize.toInt(), textSize.toInt()
        )
        // setCompoundDrawables uses each drawable's existing bounds, so the clear icon is sized
        // above to a textSize square, for example 42x42 for a 42px text. It starts hidden.
        setClearIconVisible(false)
        addTextChangedListener(this)
    }
    // 设置删除按钮的可见性
    private fun setClearIconVisible(visible: Boolean) {
        leftDrawable = leftDrawable?.let { DrawableCompatUtil.tintDrawable(it, leftTintColor) }
        // Hiding drops the right drawable from the view while clearDrawable keeps it. The top and
        // bottom drawables pass through unchanged.
        setCompoundDrawables(leftDrawable, compoundDrawables[1], if (visible) clearDrawable else null, compoundDrawables[3]
        )
    }

    override fun beforeTextChanged(
        charSequence: CharSequence, i: Int, i1: Int, i2: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable) {
        textChanged?.onChanged(editable)
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // Runs on every edit, so emptying the text hides the icon again.
        setClearIconVisible(text.toString().isNotEmpty())

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 检查 clearDrawable 是否被点击
        clearDrawable?.let { drawable ->
            if (event.action == MotionEvent.ACTION_UP) {
                val x = event.x.toInt()
                // The right icon's column lies between width minus totalPaddingRight and width
                // minus paddingRight, which is the icon plus its compound padding, with both ends
                // excluded.
                val fromRight = x > width - totalPaddingRight && x < width - paddingRight
                val rect = drawable.bounds
                val yf = (height - rect.height()) / 2
                val yu = event.y.toInt()
                // Accepts rows strictly inside the vertically centred icon. For example, height
                // 120 and icon height 42 give yf 39, so y values 40 through 80 count.
                val vertical = yu in yf + 1 until (yf + rect.height())
                // 若在删除区域内，则回调点击事件并返回 true
                if (vertical && fromRight) {
                    // With no listener, the touch falls through to the left check and then to
                    // super.
                    if (drawableClickListen != null) {
                        drawableClickListen?.onRightDrawableClick()
                        return true
                    }
                }
            }
        }

        // 检查 leftDrawable 是否被点击
        leftDrawable?.let { drawable ->
            if (event.action == MotionEvent.ACTION_UP) {
                val x = event.x.toInt()
                val fromLeft: Boolean
                // The left icon's column starts after paddingLeft and spans the icon width plus
                // compoundDrawablePadding.
                fromLeft = x > paddingLeft && x < paddingLeft + drawable.bounds.width() + compoundDrawablePadding
                val rect = drawable.bounds
                val yf = (height - rect.height()) / 2
                val yu = event.y.toInt()
                val vertical = yu in yf + 1 until (yf + rect.height())
                // 若在左侧图标区域内，则回调点击事件并返回 true
                if (vertical && fromLeft) {
                    if (drawableClickListen != null) {
                        drawableClickListen?.onLeftDrawableClick()
                        return true
                    }
                }
            }
        }

        // Any touch not consumed above, including every non-UP action, gets the standard text view
        // handling.
        return super.onTouchEvent(event)
    }

    /**
     * 设置图标点击事件
     */
    fun setDrawableClickListen(drawableClickListen: DrawableClickListen) {
        // The field is internal, so callers outside the module set the listener through this
        // method.
        this.drawableClickListen = drawableClickListen
    }

    /**
     * 左右图标点击事件
     */
    interface DrawableClickListen {
        fun onRightDrawableClick()
        fun onLeftDrawableClick()
    }

    /**
     * 文本变化监听接口
     */
    fun interface TextChanged {
        /**
         * Declared as a fun interface so that textChanged can be assigned a lambda.
         */
        fun onChanged(editable: Editable)
    }
}
