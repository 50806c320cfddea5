package com.evsarel.erpsys.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 饼图: 每块按数值占比画扇形, 引线旁标出名称和数值; 无数据 (clearData) 时画灰色整圆
 */
class LinePieView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var values = DoubleArray(0)
    private var names = arrayOf<String>()
    private var colors = IntArray(0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 28f }

    fun setData(values: DoubleArray, names: Array<String>, colors: IntArray) {
        this.values = values
        this.names = names
        this.colors = colors
        invalidate()
    }

    fun clearData() = setData(DoubleArray(0), arrayOf(), IntArray(0))

    override fun onDraw(canvas: Canvas) {
        val r = min(width, height) / 4f
        val cx = width / 2f
        val cy = height / 2f
        val oval = RectF(cx - r, cy - r, cx + r, cy + r)
        val total = values.sum()
        if (total <= 0) {
            paint.color = Color.LTGRAY
            canvas.drawOval(oval, paint)
            return
        }
        var start = -90f
        values.forEachIndexed { i, v ->
            val sweep = (v / total * 360).toFloat()
            paint.color = colors[i]
            canvas.drawArc(oval, start, sweep, true, paint)
            val mid = Math.toRadians((start + sweep / 2).toDouble())
            val x = cx + r * 1.3f * cos(mid).toFloat()
            val y = cy + r * 1.3f * sin(mid).toFloat()
            canvas.drawLine(cx + r * cos(mid).toFloat(), cy + r * sin(mid).toFloat(), x, y, paint)
            paint.textAlign = if (x >= cx) Paint.Align.LEFT else Paint.Align.RIGHT
            canvas.drawText("${names[i]} $v", x, y, paint)
            start += sweep
        }
    }
}
