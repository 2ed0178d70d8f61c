/*
 * Computes each item's offsets from its column in the grid, then paints each child's decorated
 * bounds in the colour before the children draw, so the colour shows only in the offsets around
 * them. Without a GridLayoutManager the span count is taken as 1.
 */
package com.torrelia.framwork.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid by the given gaps and paints the gaps in one colour; with includeEdge
 * the outer edges get a gap too.
 */
class ColorItemDecoration(
    color: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        // A view that has no adapter position (negative) gets no offsets.
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            // Each column's left and right shares add up so that columns keep equal width; e.g. 3
            // columns with gap 30 give column 0 30 and 10, column 1 20 and 20, column 2 10 and 30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount
            outRect.right = (column + 1) * horizontalSpace / spanCount
            if (position < spanCount) outRect.top = verticalSpace
            outRect.bottom = verticalSpace
        } else {
            // Without edges the outer sides get 0: with 3 columns and gap 30, column 0 gets 0 and
            // 20, and column 2 gets 20 and 0.
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
            if (position >= spanCount) outRect.top = verticalSpace
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect(
                (manager.getDecoratedLeft(child)).toFloat(), (manager.getDecoratedTop(child)).toFloat(),
                (manager.getDecoratedRight(child)).toFloat(), (manager.getDecoratedBottom(child)).toFloat(), paint
            )
        }
    }
}
