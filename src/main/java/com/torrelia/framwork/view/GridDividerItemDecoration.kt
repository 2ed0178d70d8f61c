/*
 * Reserves space for dividers and paints them between the items of a vertical GridLayoutManager,
 * skipping views registered as headers or footers. Each child's layout position is turned into a
 * 1-based grid position with the header count removed. The row and column tests below classify
 * that position as first, middle or last, and getSimpleOffsets or getGridOffsets then splits the
 * divider size between neighbours. getItemOffsets reserves that space and onDraw fills it, with
 * drawSimple choosing between full-size outer edges and flush outer edges. The header and footer
 * lists must match the adapter's leading and trailing items, because their sizes are subtracted
 * from every position and count.
 */
package com.torrelia.framwork.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * dividerHeight sizes the gaps between rows and dividerWidth the gaps between columns, in pixels
 * as passed to Rect and Canvas.
 */
class GridDividerItemDecoration(
    @ColorInt color: Int,
    private val dividerHeight: Int,
    private val dividerWidth: Int,
    private val drawSimple: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * One filled, antialiased paint shared by every rectangle drawn in onDraw.
     */
    private val dividerPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        setColor(color)
    }

    /**
     * Views are matched by identity against each child or its first child, and their counts are
     * subtracted from adapter counts, so adding the same view twice shifts every computed position
     * by one more.
     */
    private val headerViews = ArrayList<View>()
    private val footerViews = ArrayList<View>()
    /** The item count the first row was last re-bound for (see getItemOffsets). */
    private var reboundFor = -1

    constructor(@ColorInt color: Int, size: Int, simple: Boolean) : this(color, size, size, simple)

    fun addHeader(headerView: View) {
        headerViews.add(headerView)
    }

    fun addFooter(footerView: View) {
        footerViews.add(footerView)
    }

    fun removeHeader(headerView: View) {
        headerViews.remove(headerView)
    }

    fun removeFooter(footerView: View) {
        footerViews.remove(footerView)
    }

    /**
     * Throws IllegalArgumentException for any other layout manager or for a horizontal grid.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager !is GridLayoutManager || (parent.layoutManager as GridLayoutManager).orientation != GridLayoutManager.VERTICAL) {
            throw IllegalArgumentException("GridLayoutManagerDivider can only use with vertical GridLayoutManager")
        }

        if (isHeaderView(view) || isFooterView(view)) {
            outRect.set(0, 0, 0, 0)
            return
        }

        // Example: with 2 headers, 1 footer and an adapter count of 10, itemCount is 7, and the
        // child at layout position 2 becomes position 1, the first grid item.
        val itemCount = state.itemCount - headerViews.size - footerViews.size
        val spanCount = getSpanCount(parent)
        val position = parent.getChildLayoutPosition(view) + 1 - headerViews.size

        // The offset scheme chosen here matches the drawing mode that onDraw uses with the same
        // flag.
        if (drawSimple) {
            outRect.set(getSimpleOffsets(position, spanCount, itemCount))
        } else {
            outRect.set(getGridOffsets(position, spanCount, itemCount))
        }
        // With exactly one full row plus one item, the first-row items bound earlier still hold
        // offsets from when they were also the last row. Re-binding them recomputes those offsets.
        // Posting keeps the adapter notification outside the current layout pass. Done once per item
        // count: the re-bind lays the items out again, which comes back here.
        if (itemCount == spanCount + 1 && reboundFor != itemCount) {
            reboundFor = itemCount
            parent.postDelayed({
                notifyItemsChanged(this, spanCount, parent)
            }, 50)
        }
    }

    /**
     * Item decorations draw this before the children, so items paint over any divider rectangle
     * that overlaps them.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawSimple) {
            drawSimpleDividers(canvas, parent)
        } else {
            drawGridDividers(canvas, parent, state)
        }
    }

    /**
     * Returns ceil(itemCount / spanCount), never below 1, which is the number of grid rows: 7
     * items over 3 spans give 3, and 0 items still give 1.
     */
    fun getColumnCount(spanCount: Int, itemCount: Int): Int {
        return if (itemCount > spanCount) {
            if (itemCount % spanCount != 0) itemCount / spanCount + 1 else itemCount / spanCount
        } else {
            1
        }
    }

    fun getSpanCount(view: RecyclerView): Int {
        val layoutManager = view.getLayoutManager() as GridLayoutManager
        return layoutManager.spanCount
    }

    /**
     * Also matches a ViewGroup whose first child is a registered header, so a header wrapped in a
     * container view is still recognised.
     */
    fun isHeaderView(view: View): Boolean {
        return headerViews.contains(view) || (view is ViewGroup && view.childCount > 0 && headerViews.contains(view.getChildAt(0)))
    }

    fun isFooterView(view: View): Boolean {
        return footerViews.contains(view) || (view is ViewGroup && view.childCount > 0 && footerViews.contains(view.getChildAt(0)))
    }

    /**
     * Paints full-size rectangles on all four sides of each grid child, whatever getSimpleOffsets
     * reserved, so the rectangles of neighbouring items coincide in their shared gap.
     */
    fun drawSimpleDividers(canvas: Canvas, parent: RecyclerView) {
        for (i in 0 until parent.getChildCount()) {
            val child = parent.getChildAt(i)!!
            if (isHeaderView(child) || isFooterView(child)) {
                continue
            }

            // 绘制左边间隔
            canvas.drawRect(
                child.left.toFloat() - dividerWidth,
                child.top.toFloat() - dividerHeight,
                child.left.toFloat(),
                child.bottom.toFloat() + dividerHeight,
                dividerPaint
            )

            // 绘制顶部间隔
            canvas.drawRect(
                child.left.toFloat() - dividerWidth,
                child.top.toFloat() - dividerHeight,
                child.right.toFloat() + dividerWidth,
                child.top.toFloat(),
                dividerPaint
            )

            // 绘制右边间隔
            if (i != parent.getChildCount() - 1 ||
                getColumnIndex(parent.getChildLayoutPosition(child) + 1 - headerViews.size, getSpanCount(parent)) == getSpanCount(parent)
            ) {
                // Skipped only for the last attached child when it does not sit in the last column.
                canvas.drawRect(
                    child.right.toFloat(),
                    child.top.toFloat() - dividerHeight,
                    child.right.toFloat() + dividerWidth,
                    child.bottom.toFloat() + dividerHeight,
                    dividerPaint
                )
            }

            // 绘制底部间隔
            canvas.drawRect(
                child.left.toFloat() - dividerWidth,
                child.bottom.toFloat(),
                child.right.toFloat() + dividerWidth,
                child.bottom.toFloat() + dividerHeight,
                dividerPaint
            )
        }
    }

    /**
     * The left and top rectangles take their thickness from getGridOffsets, so outer edges with
     * offset 0 get zero-width rectangles; the right rectangle is skipped for the last attached
     * child and the bottom one for last-row items.
     */
    fun drawGridDividers(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.getChildCount()) {
            val child = parent.getChildAt(i)!!
            if (isHeaderView(child) || isFooterView(child)) {
                continue
            }
            val itemCount = state.itemCount - headerViews.size - footerViews.size
            val spanCount = getSpanCount(parent)
            val position = parent.getChildLayoutPosition(child) + 1 - headerViews.size
            val offsets = getGridOffsets(position, spanCount, itemCount)

            // 绘制左边间隔
            canvas.drawRect(
                (child.left - offsets.left).toFloat(),
                (child.top - offsets.top).toFloat(),
                child.left.toFloat(),
                (child.bottom + offsets.bottom).toFloat(),
                dividerPaint
            )

            // 绘制右边间隔
            if (i != parent.getChildCount() - 1) {
                canvas.drawRect(
                    child.right.toFloat(),
                    (child.top - offsets.top).toFloat(),
                    (child.right + dividerWidth).toFloat(),
                    (child.bottom + offsets.bottom).toFloat(), dividerPaint
                )
            }


            // 绘制顶部间隔
            canvas.drawRect(
                (child.left - offsets.left).toFloat(),
                (child.top - offsets.top).toFloat(),
                (child.right + dividerHeight).toFloat(),
                child.top.toFloat(),
                dividerPaint
            )

            if (!isLastRow(position, spanCount, itemCount)) {

                // 绘制底部间隔
                canvas.drawRect(
                    (child.left - offsets.left).toFloat(),
                    child.bottom.toFloat(),
                    (child.right + offsets.right).toFloat(),
                    (child.bottom + dividerHeight).toFloat(),
                    dividerPaint
                )

            }
        }
    }

    /**
     * Outer edges get the full divider, and each inner gap is split so the two neighbours' shares
     * add up to it. With 3 rows and dividerHeight 12, rows get top/bottom 12/4, 8/8 and 4/12, so
     * both inner gaps are 4 + 8 = 12.
     */
    fun getSimpleOffsets(position: Int, spanCount: Int, itemCount: Int): Rect {
        val offsets = Rect()
        val columnCount = getColumnCount(spanCount, itemCount)

        val top: Int
        val bottom: Int
        if (isFirstRow(position, spanCount) && isLastRow(position, spanCount, itemCount)) {
            top = dividerHeight
            bottom = dividerHeight
        } else if (isFirstRow(position, spanCount)) {
            top = dividerHeight
            bottom = (top * (1f / columnCount)).roundToInt()
        } else if (isLastRow(position, spanCount, itemCount)) {
            top = (dividerHeight * (1f / columnCount)).roundToInt()
            bottom = dividerHeight
        } else {
            val rowIndex = ceilDiv(position, spanCount)
            top = (dividerHeight * ((columnCount + 1f - rowIndex) / columnCount)).roundToInt()
            bottom = (dividerHeight * (rowIndex.toFloat() / columnCount)).roundToInt()
        }

        val left: Int
        val right: Int
        // Columns use the same scheme with spanCount: with 3 spans and dividerWidth 9, columns get
        // left/right 9/3, 6/6 and 3/9. A trailing item in a partly filled row is not a last
        // column, because isLastColumn is called without hasTail.
        if (isFirstColumn(position, spanCount) && isLastColumn(position, spanCount, itemCount)) {
            left = dividerWidth
            right = dividerWidth
        } else if (isFirstColumn(position, spanCount)) {
            left = dividerWidth
            right = (left * (1f / spanCount)).roundToInt()
        } else if (isLastColumn(position, spanCount, itemCount)) {
            left = (dividerWidth * (1f / spanCount)).roundToInt()
            right = dividerWidth
        } else {
            val columnIndex = getColumnIndex(position, spanCount)
            left = (dividerWidth * ((spanCount + 1f - columnIndex) / spanCount)).roundToInt()
            right = (dividerWidth * (columnIndex.toFloat() / spanCount)).roundToInt()
        }

        offsets.set(left, top, right, bottom)
        return offsets
    }

    /**
     * Outer edges get 0, and each inner gap is split between its two neighbours. With 3 rows and
     * dividerHeight 12, rows get top/bottom 0/8, 4/4 and 8/0, so both inner gaps are 8 + 4 = 12.
     */
    fun getGridOffsets(position: Int, spanCount: Int, itemCount: Int): Rect {
        val offsets = Rect()
        val columnCount = getColumnCount(spanCount, itemCount)

        //设置上下偏移量
        val top: Int
        val bottom: Int
        // A single row, meaning itemCount ≤ spanCount, is both first and last, so it gets no
        // vertical offset.
        if (isFirstRow(position, spanCount) && isLastRow(position, spanCount, itemCount)) {
            //第一排同时也是最后一排
            top = 0
            bottom = 0
        } else if (isFirstRow(position, spanCount)) {
            //第一排
            bottom = (dividerHeight * ((columnCount - 1f) / columnCount)).roundToInt()
            top = 0
        } else if (isLastRow(position, spanCount, itemCount)) {
            //最后一排
            top = (dividerHeight * ((columnCount - 1f) / columnCount)).roundToInt()
            bottom = 0
        } else {
            //中间排
            val rowIndex = ceilDiv(position, spanCount) - 1
            top = (dividerHeight * (rowIndex / columnCount.toFloat())).roundToInt()
            bottom = (dividerHeight * (((columnCount - 1f) - rowIndex) / columnCount)).roundToInt()
        }

        //设置左右偏移量
        val left: Int
        val right: Int
        // With 3 spans and dividerWidth 9, columns get left/right 0/6, 3/3 and 6/0, so each inner
        // gap totals 9.
        if (isFirstColumn(position, spanCount) && isLastColumn(position, spanCount, itemCount)) {
            //第一列但是也是最后一列
            left = 0
            right = 0
        } else if (isFirstColumn(position, spanCount)) {
            //第一列
            right = (dividerWidth * ((spanCount - 1f) / spanCount)).roundToInt()
            left = 0
        } else if (isLastColumn(position, spanCount, itemCount)) {
            //最后一列
            left = (dividerWidth * ((spanCount - 1f) / spanCount)).roundToInt()
            right = 0
        } else {
            //中间列
            val columnIndex = getColumnIndex(position, spanCount) - 1
            left = (dividerWidth * (columnIndex / spanCount.toFloat())).roundToInt()
            right = (dividerWidth * (((spanCount - 1f) - columnIndex) / spanCount)).roundToInt()
        }

        offsets.set(left, top, right, bottom)
        return offsets
    }

    /**
     * Integer ceiling division for positive operands: ceilDiv(7, 3) is 3. If b is 0, this throws
     * ArithmeticException.
     */
    fun ceilDiv(a: Int, b: Int): Int {
        return if (a % b == 0) a / b else a / b + 1
    }

    /**
     * Positions are 1-based, so a remainder of 1 marks the first column. spanCount 1 is tested on
     * its own because any position % 1 is 0.
     */
    fun isFirstColumn(position: Int, spanCount: Int): Boolean {
        return spanCount == 1 || position % spanCount == 1
    }

    fun isFirstRow(position: Int, spanCount: Int): Boolean {
        return position <= spanCount
    }

    /**
     * Only multiples of spanCount count as last column unless hasTail is true, in which case the
     * final item also counts; no call in this class passes hasTail.
     */
    fun isLastColumn(position: Int, spanCount: Int, itemCount: Int, hasTail: Boolean = false): Boolean {
        return spanCount == 1 || position % spanCount == 0 || position == itemCount && hasTail
    }

    /**
     * A position is in the last row if it lies past the last full row before it. With 6 items over
     * 3 spans, positions above 3 qualify; with 7 items, only 7 qualifies; with itemCount ≤
     * spanCount, every position qualifies.
     */
    fun isLastRow(position: Int, spanCount: Int, itemCount: Int): Boolean {
        return if (itemCount <= spanCount) {
            true
        } else if (itemCount % spanCount == 0) {
            position > (itemCount / spanCount - 1) * spanCount
        } else {
            position > itemCount / spanCount * spanCount
        }
    }

    /**
     * Maps a 1-based position to a 1-based column, so position 6 over 3 spans gives 3 rather than
     * 0.
     */
    fun getColumnIndex(position: Int, spanCount: Int): Int {
        return (position % spanCount).let { if (it != 0) it else spanCount }
    }

    companion object {
        /**
         * Notifies adapter positions from headerViews.size up to headerViews.size + spanCount,
         * which is the first grid row; nothing happens when the adapter is null.
         */
        fun notifyItemsChanged(
            gridDividerItemDecoration: GridDividerItemDecoration,
            spanCount: Int,
            parent: RecyclerView
        ) {
            for (i in gridDividerItemDecoration.headerViews.size + 0 until gridDividerItemDecoration.headerViews.size + spanCount) {  // 重新设置第0到第N个Item的偏移量
                parent.adapter?.notifyItemChanged(i)
            }
        }
    }
}
