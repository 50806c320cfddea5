package com.evsarel.common.ui

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * 看大图用的 ImageView：先整张居中显示，双指缩放、单指拖动，轻点一下算点击
 */
class PinchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            imageMatrix = Matrix(imageMatrix).apply { postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY) }
            return true
        }
    })

    private val mover = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            imageMatrix = Matrix(imageMatrix).apply { postTranslate(-distanceX, -distanceY) }
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean = performClick()
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleType != ScaleType.MATRIX) {
            // 从 fitCenter 的位置开始缩放
            val start = Matrix(imageMatrix)
            scaleType = ScaleType.MATRIX
            imageMatrix = start
        }
        scaler.onTouchEvent(event)
        mover.onTouchEvent(event)
        return true
    }
}
