package com.torrelia.framwork.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacing] pixels between the cells of a grid; with [includeEdge] also along its
 * outer edges. A [spanCount] of -1 takes the column count from the grid's layout manager.
 */
class SpaceItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val columns = if (spanCount > 0) spanCount else (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % columns
        if (includeEdge) {
            outRect.left = spacing - column * spacing / columns
            outRect.right = (column + 1) * spacing / columns
            if (position < columns) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / columns
            outRect.right = spacing - (column + 1) * spacing / columns
            if (position >= columns) outRect.top = spacing
        }
    }
}
