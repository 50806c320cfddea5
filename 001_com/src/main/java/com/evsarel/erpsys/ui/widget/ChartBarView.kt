package com.evsarel.erpsys.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 柱状图: datas 的每个值一根柱 (高度按 maxYPointValue 折算), 柱下写 xPicStrs 的名称, 柱上写数值
 */
class ChartBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var xPicStrs: Array<String> = arrayOf()
    var maxYPointValue = 10
    var datas: Array<Double> = arrayOf()
    private val bar = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; textSize = 28f; textAlign = Paint.Align.CENTER }

    fun setBarColor(color: Int) {
        bar.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (datas.isEmpty()) return
        val slot = width.toFloat() / datas.size
        val bottom = height - text.textSize * 1.5f
        val top = text.textSize * 1.5f
        datas.forEachIndexed { i, value ->
            val cx = slot * i + slot / 2
            val y = bottom - (bottom - top) * (value / maxOf(maxYPointValue, 1)).coerceIn(0.0, 1.0).toFloat()
            canvas.drawRect(cx - slot / 4, y, cx + slot / 4, bottom, bar)
            canvas.drawText(value.toString(), cx, y - 6, text)
            canvas.drawText(xPicStrs.getOrElse(i) { "" }, cx, height - 6f, text)
        }
    }
}
