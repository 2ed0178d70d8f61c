/*
 * Keeps its own copies of the given corners and draws them as a closed, filled path with a handle
 * circle on each, editing them in place as the user drags. A touch near a corner starts a drag,
 * each move clamps that corner to the view's bounds, and lifting the finger reports the whole list
 * to the listener. The view measures itself from the width and height passed in, within the
 * parent's limits.
 */
package com.torrelia.framwork.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View

/**
 * Draws a detection area as a polygon over the video, a handle on each corner. Dragging a corner
 * moves it and tells the listener that the area changed. isCrossArea is true while two edges
 * cross, which makes the area unusable.
 */
class HmAreaView(context: Context, private val viewWidth: Int, private val viewHeight: Int) : View(context) {
    /**
     * Corners in drawing order: each edge joins a corner to the next, and the last corner back to
     * the first.
     */
    private val points = ArrayList<FencePoint>()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(80, 22, 119, 255)
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.rgb(22, 119, 255)
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val handleRadius = 8 * resources.displayMetrics.density
    /**
     * Index of the corner being dragged, or -1 when no drag is active. Moves only change a corner
     * while it is set.
     */
    private var dragIndex = -1
    private var listener: ((List<FencePoint>, Boolean) -> Unit)? = null

    val isCrossArea: Boolean
        get() {
            val n = points.size
            // In a triangle every pair of edges shares a corner, so fewer than four corners can't
            // cross.
            if (n < 4) return false
            for (i in 0 until n) {
                for (j in i + 1 until n) {
                    // Neighbouring edges share a corner and are not counted as crossing.
                    if (j == i + 1 || (i == 0 && j == n - 1)) continue
                    if (edgesCross(points[i], points[(i + 1) % n], points[j], points[(j + 1) % n])) return true
                }
            }
            return false
        }

    /**
     * Returns the live list, so a caller's changes alter what is drawn after the next invalidate.
     */
    fun getmPoints(): MutableList<FencePoint> = points

    fun setData(list: List<FencePoint>?) {
        points.clear()
        // Copies each point, so dragging does not change the caller's objects; null leaves the
        // area empty.
        list?.forEach { points.add(FencePoint(it.x, it.y)) }
        invalidate()
    }

    fun clearCanvas() {
        points.clear()
        invalidate()
    }

    fun setOnListener(listener: (List<FencePoint>, Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(viewWidth, widthMeasureSpec), resolveSize(viewHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.isEmpty()) return
        val path = Path()
        path.moveTo(points[0].x, points[0].y)
        for (i in 1 until points.size) path.lineTo(points[i].x, points[i].y)
        path.close()
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, linePaint)
        points.forEach {
            canvas.drawCircle(it.x, it.y, handleRadius, handlePaint)
            canvas.drawCircle(it.x, it.y, handleRadius, linePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragIndex = points.indexOfFirst {
                    val dx = it.x - event.x
                    val dy = it.y - event.y
                    // The hit area is three handle radii, and the first corner within it wins when
                    // corners overlap.
                    dx * dx + dy * dy <= (handleRadius * 3) * (handleRadius * 3)
                }
                // Returning false when no corner was hit lets the touch go elsewhere, so this view
                // gets no further events of that gesture.
                return dragIndex >= 0
            }
            MotionEvent.ACTION_MOVE -> if (dragIndex >= 0) {
                points[dragIndex].x = event.x.coerceIn(0f, width.toFloat())
                points[dragIndex].y = event.y.coerceIn(0f, height.toFloat())
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragIndex >= 0) {
                dragIndex = -1
                // The listener gets the live list, not a copy, and true as its second argument
                // after every drag.
                listener?.invoke(points, true)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun edgesCross(a: FencePoint, b: FencePoint, c: FencePoint, d: FencePoint): Boolean {
        val d1 = cross(c, d, a)
        val d2 = cross(c, d, b)
        val d3 = cross(a, b, c)
        val d4 = cross(a, b, d)
        // Two edges cross only when each one's ends lie strictly on opposite sides of the other,
        // so an end that just touches the other edge (cross product 0) does not count.
        return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))
    }

    /**
     * Cross product of o->p and o->q: positive on one side of the line, negative on the other and
     * 0 on it; e.g. o(0,0), p(1,0), q(0,1) gives 1.
     */
    private fun cross(o: FencePoint, p: FencePoint, q: FencePoint): Float =
        (p.x - o.x) * (q.y - o.y) - (p.y - o.y) * (q.x - o.x)
}
