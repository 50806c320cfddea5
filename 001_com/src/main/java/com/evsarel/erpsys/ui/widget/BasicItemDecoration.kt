package com.evsarel.erpsys.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A one-pixel divider of the given colour under each row, inset by left and right. */
class BasicItemDecoration @JvmOverloads constructor(color: Int, private val left: Int = 0, private val right: Int = 0) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val bottom = parent.getChildAt(i).bottom.toFloat()
            c.drawRect(left.toFloat(), bottom, (parent.width - right).toFloat(), bottom + 1, paint)
        }
    }
}
