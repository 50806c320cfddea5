package com.evsarel.erpsys.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewGroup
import kotlin.math.hypot
import kotlin.math.max

/**
 * 换肤的水波纹过渡：把当前画面截下盖在最上层，从点击的 View 中心挖开一个渐大的圆，露出换肤后的画面
 */
@SuppressLint("ViewConstructor")
class RippleAnimation private constructor(context: Context, private val root: ViewGroup, private val startX: Float, private val startY: Float) : View(context) {
    private val screenshot = Bitmap.createBitmap(max(root.width, 1), max(root.height, 1), Bitmap.Config.ARGB_8888)
    private val maxRadius = hypot(max(startX, root.width - startX), max(startY, root.height - startY))
    private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private var radius = 0f
    private var duration = 1000L

    init {
        root.draw(Canvas(screenshot))
    }

    fun setDuration(duration: Long): RippleAnimation {
        this.duration = duration
        return this
    }

    fun start() {
        root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val animator = ValueAnimator.ofFloat(0f, maxRadius).setDuration(duration)
        animator.addUpdateListener {
            radius = it.animatedValue as Float
            invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                root.removeView(this@RippleAnimation)
                screenshot.recycle()
            }
        })
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawBitmap(screenshot, 0f, 0f, null)
        canvas.drawCircle(startX, startY, radius, clear)
        canvas.restoreToCount(layer)
    }

    companion object {
        @JvmStatic
        fun create(onClickView: View): RippleAnimation {
            val location = IntArray(2)
            onClickView.getLocationInWindow(location)
            return RippleAnimation(onClickView.context, onClickView.rootView as ViewGroup,
                    location[0] + onClickView.width / 2f, location[1] + onClickView.height / 2f)
        }
    }
}
