package com.evlevio.smarthome.viewer.ui.cameraview.record

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A layer over the video whose child, a small window such as the call's own preview, the user can drag within it.
 * A touch that misses the child goes on to the views beneath.
 */
class SubViewMoveLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var lastX = 0f
    private var lastY = 0f
    private var dragged: View? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragged = (childCount - 1 downTo 0).map { getChildAt(it) }.firstOrNull {
                    it.visibility == View.VISIBLE && event.x >= it.x && event.x < it.x + it.width && event.y >= it.y && event.y < it.y + it.height
                }
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> dragged?.apply {
                moveBy(event.rawX - lastX, event.rawY - lastY)
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        return dragged != null
    }

    /** Laid out again (the phone turned, the preview placed anew), a moved child stays inside the layer. */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) getChildAt(i).moveBy(0f, 0f)
    }

    /** Moves [this] child by dx, dy, kept within the layer. */
    private fun View.moveBy(dx: Float, dy: Float) {
        translationX = (translationX + dx).coerceIn(-left.toFloat(), (this@SubViewMoveLayout.width - right).toFloat().coerceAtLeast(-left.toFloat()))
        translationY = (translationY + dy).coerceIn(-top.toFloat(), (this@SubViewMoveLayout.height - bottom).toFloat().coerceAtLeast(-top.toFloat()))
    }
}
