/*
 * Gives each row but the last a bottom offset of dividerHeight, and paints a rectangle of that
 * height into it for each visible child before the children are drawn.
 */
package com.torrelia.framwork.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A divider of the given height and colour below each row of a list (none after the last), inset by [margin] on both sides. */
class ListDividerDecoration(
    context: Context,
    private val margin: Int,
    private val dividerHeight: Int,
    color: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // The range 0 until count-1 leaves out both the last row and views with no adapter
        // position (-1), so with one item nothing gets a divider.
        if (position in 0 until count - 1) outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The left and right ends are the same for every row, so they are worked out once per
        // draw.
        val left = parent.paddingLeft + margin
        val right = parent.width - parent.paddingRight - margin
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val count = parent.adapter?.itemCount ?: 0
            if (position !in 0 until count - 1) continue
            // The child's bottom margin pushes the divider down to where the offset added after it
            // begins.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerHeight).toFloat(), paint)
        }
    }
}
