/*
 * Lays out 27 labels, "#" then A–Z, in equal cells over the view's height. A touch maps its y to a
 * cell and hands that label to the listener on every event but cancel, so a drag reports the
 * letter under the finger again and again.
 */
package com.torrelia.login.countryView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** The A–Z index bar beside the area-code list: touching a letter reports it to the listener. */
class SortListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val letters = arrayOf("#") + ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private var listener: ((String) -> Unit)? = null

    fun setmOnTouchListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        // Example: height 540 gives 20-pixel cells; each baseline sits a quarter cell above the
        // cell's bottom.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter -> canvas.drawText(letter, width / 2f, cell * (i + 1) - cell / 4, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (height > 0 && event.action != MotionEvent.ACTION_CANCEL) {
            // y/height*27, truncated and clamped, so touches above or below the bar give "#" or
            // "Z". Example: y=100, height 540 gives 5, which is "E".
            val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
            listener?.invoke(letters[index])
        }
        // Always consumed, so the moves of a drag keep arriving.
        return true
    }
}
