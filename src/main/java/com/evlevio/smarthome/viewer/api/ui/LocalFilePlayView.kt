package com.evlevio.smarthome.viewer.api.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import java.io.File

/** Plays a recording saved on the phone; recordings hold no decodable video here, so a found file shows as a plain frame. */
class LocalFilePlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var filePath: String? = null
        private set
    var isPlaying = false
        private set

    fun startPlay(path: String?) {
        filePath = path
        isPlaying = path != null && File(path).isFile
        invalidate()
    }

    fun destroy() {
        isPlaying = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(if (isPlaying) Color.DKGRAY else Color.BLACK)
    }
}
