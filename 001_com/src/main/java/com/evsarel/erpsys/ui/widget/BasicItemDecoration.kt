package com.evsarel.erpsys.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线: 每行下方一条 height 像素高、左右缩进 padding 的色线; drawLast 为真时最后一行下方也画
 */
class BasicItemDecoration @JvmOverloads constructor(color: Int, private var padding: Int = 0, private val height: Int = 1) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }
    private var drawLast = false

    fun setDrawLast(drawLast: Boolean) {
        this.drawLast = drawLast
    }

    /** 左右缩进 */
    fun setOffset(offset: Int) {
        this.padding = offset
    }

    private var startIndex = 0

    /** 从第 index 行起画线 */
    fun setStartIndex(index: Int) {
        this.startIndex = index
    }

    /** 0: 每行下方都画(含最后一行) */
    fun setDividerMode(mode: Int) {
        this.drawLast = mode == 0
    }

    private fun hasLine(view: View, parent: RecyclerView, state: RecyclerView.State) =
        parent.getChildAdapterPosition(view) >= startIndex && (drawLast || parent.getChildAdapterPosition(view) < state.itemCount - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasLine(view, parent, state)) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(child, parent, state)) continue
            val left = (parent.paddingLeft + padding).toFloat()
            val right = (parent.width - parent.paddingRight - padding).toFloat()
            c.drawRect(left, child.bottom.toFloat(), right, (child.bottom + height).toFloat(), paint)
        }
    }
}
