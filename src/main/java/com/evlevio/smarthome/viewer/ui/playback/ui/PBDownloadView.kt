/*
 * Draws a translucent blue band across the view's full width between two y values, and only while
 * download is on. Each setter that changes what is drawn repaints at once.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Marks the stretch of the time line chosen for download, over the time line. */
class PBDownloadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint().also { it.color = Color.argb(0x60, 0x00, 0x7A, 0xFF) }
    private var download = false
    private var start = 0f
    private var end = 0f
    var oneScreenHeight = 0
        private set
    var screenHeight = 0
        private set

    fun setDownload(download: Boolean) {
        this.download = download
        invalidate()
    }

    fun setDownloadArea(start: Float, end: Float) {
        this.start = start
        this.end = end
        invalidate()
    }

    /**
     * Stored only; other views read the heights back, and this view never uses them for drawing.
     */
    fun setOneScreenHeight(height: Int) {
        oneScreenHeight = height
    }

    fun setScreenHeight(height: Int) {
        screenHeight = height
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A zero or inverted range draws nothing, so callers may pass start and end before the
        // finger has moved.
        if (download && end > start) canvas.drawRect(0f, start, width.toFloat(), end, paint)
    }
}
