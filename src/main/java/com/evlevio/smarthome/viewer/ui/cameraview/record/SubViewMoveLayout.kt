package com.evlevio.smarthome.viewer.ui.cameraview.record

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** A small window over the video that the user can drag within its parent. */
class SubViewMoveLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var lastX = 0f
    private var lastY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val parentView = parent as? android.view.View
                val maxX = ((parentView?.width ?: width) - width - left).toFloat()
                val maxY = ((parentView?.height ?: height) - height - top).toFloat()
                translationX = (translationX + event.rawX - lastX).coerceIn(-left.toFloat(), maxX.coerceAtLeast(-left.toFloat()))
                translationY = (translationY + event.rawY - lastY).coerceIn(-top.toFloat(), maxY.coerceAtLeast(-top.toFloat()))
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        return true
    }
}
