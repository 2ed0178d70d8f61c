package com.torrelia.care.view.zoom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import kotlin.math.roundToInt

/**
 * Zoom panel of the live screen: a "+" button, a slider from the minimum to the maximum zoom and a
 * "-" button. The slider reports every step through onZoomChanged and the released value through
 * onUpZoomChanged; a tap on the panel outside its controls reports onClickOutSide. When the slider
 * is off (setZoomInfo(.., .., false)) only the buttons stay, driven by setZoomBtnTouchListener.
 */
class ChangeVideoZoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ChangeVideoZoomListener {
        fun onClickOutSide()

        fun onUpZoomChanged(zoom: Double, zoomType: Int)

        fun onZoomChanged(zoom: Double, zoomType: Int)
    }

    private val zoomInBtn = Button(context).apply { text = "+" }
    private val zoomOutBtn = Button(context).apply { text = "-" }
    private val seekBar = SeekBar(context)
    private var listener: ChangeVideoZoomListener? = null
    private var minZoom = 1.0
    private var maxZoom = 1.0
    private var zoom = 1.0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(zoomInBtn)
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(zoomOutBtn)
        setOnClickListener { listener?.onClickOutSide() }
        zoomInBtn.setOnClickListener { changeBy(STEP) }
        zoomOutBtn.setOnClickListener { changeBy(-STEP) }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val old = zoom
                    zoom = minZoom + progress * STEP
                    listener?.onZoomChanged(zoom, direction(old, zoom))
                }
            }

            private var trackStartZoom = zoom

            override fun onStartTrackingTouch(bar: SeekBar) {
                trackStartZoom = zoom
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                listener?.onUpZoomChanged(zoom, direction(trackStartZoom, zoom))
            }
        })
    }

    /** Range of the slider; with showSlider false only the two buttons are shown. */
    fun setZoomInfo(min: Double, max: Double, showSlider: Boolean) {
        minZoom = min
        maxZoom = maxOf(min, max)
        seekBar.max = ((maxZoom - minZoom) / STEP).toInt()
        seekBar.visibility = if (showSlider) View.VISIBLE else View.GONE
        setZoom(zoom)
    }

    /** Shows the given zoom without reporting it. */
    fun setZoom(value: Double) {
        zoom = value.coerceIn(minZoom, maxOf(minZoom, maxZoom))
        seekBar.progress = ((zoom - minZoom) / STEP).roundToInt()
    }

    /** Back to the smallest zoom, without reporting it. */
    fun restoreZoom() {
        setZoom(minZoom)
    }

    /** Buttons driven by the caller (press and hold) instead of the slider. */
    fun setZoomBtnTouchListener(zoomIn: OnTouchListener?, zoomOut: OnTouchListener?) {
        zoomInBtn.setOnTouchListener(zoomIn)
        zoomOutBtn.setOnTouchListener(zoomOut)
    }

    fun setChangeVideoZoomListener(listener: ChangeVideoZoomListener?) {
        this.listener = listener
    }

    private fun changeBy(delta: Double) {
        val old = zoom
        setZoom(zoom + delta)
        if (zoom != old) {
            listener?.onZoomChanged(zoom, direction(old, zoom))
            listener?.onUpZoomChanged(zoom, direction(old, zoom))
        }
    }

    private fun direction(old: Double, new: Double) = if (new >= old) ZOOM_IN else ZOOM_OUT

    companion object {
        const val STEP = 0.1
        const val ZOOM_IN = 1
        const val ZOOM_OUT = 2
    }
}
