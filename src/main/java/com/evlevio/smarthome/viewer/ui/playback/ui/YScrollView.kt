package com.evlevio.smarthome.viewer.ui.playback.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import com.evlevio.smarthome.viewer.ui.playback.data.DateTimeHMS
import com.evlevio.smarthome.viewer.ui.playback.data.OnPlayTimeChangedListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnScrollBusinessListener
import com.evlevio.smarthome.viewer.ui.playback.data.TimeRegion
import com.evlevio.smarthome.viewer.ui.playback.data.handleSecondToHMS

/**
 * The playback time line: the day laid out top (latest) to bottom (earliest) as drawn by the
 * time region, scrolled by the user. The time under the middle of the view is the play time;
 * when the user lets go, the play time listener hears it. In download mode the stretch between
 * where the download started and the middle is the chosen one.
 */
class YScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    private var region: TimeRegion? = null
    private var scrollListener: OnScrollBusinessListener? = null
    private var playTimeListener: OnPlayTimeChangedListener? = null
    private var currScale = 1f
    private var downloadStartSecond = -1
    private var downloadStartY = 0
    var isScaling = false
        private set

    private val lane = object : View(context) {
        private val light = Paint().also { it.color = Color.rgb(0xB3, 0xD9, 0xFF) }
        private val dark = Paint().also { it.color = Color.rgb(0x00, 0x7A, 0xFF) }
        private val text = Paint().also { it.color = Color.DKGRAY; it.textSize = 24f; it.isAntiAlias = true }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (region?.timeLineHeight ?: 0).coerceAtLeast(0))
        }

        override fun onDraw(canvas: Canvas) {
            val r = region ?: return
            r.babyBlueTimeList.forEach { canvas.drawRect(it.area, light) }
            r.darkBlueTimeList.forEach { canvas.drawRect(it.area, dark) }
            r.timeTextList.forEach { canvas.drawText(it.timeText, it.x, it.y, text) }
        }
    }

    init {
        isFillViewport = true
        addView(lane)
    }

    fun setTimeRegion(region: TimeRegion) {
        this.region = region
        lane.requestLayout()
        lane.invalidate()
    }

    fun setSvYChangedOrScaleChangedListener(listener: OnScrollBusinessListener?) {
        scrollListener = listener
    }

    fun setPlayTimeChangedListener(listener: OnPlayTimeChangedListener?) {
        playTimeListener = listener
    }

    fun setCurrScale(scale: Float) {
        currScale = scale
    }

    /** The second of the day under the middle of the view. */
    private fun secondAtMiddle(): Int {
        val r = region ?: return 0
        if (r.timeLineHeight <= 0) return r.endTime.handleToSecond()
        val y = scrollY + height / 2
        val second = r.endTime.handleToSecond() - (y.toLong() * r.allSecond / r.timeLineHeight).toInt()
        return second.coerceIn(r.startTime.handleToSecond(), r.endTime.handleToSecond())
    }

    /** Scrolls so that the second sits under the middle of the view. */
    fun onSecChangedCalY(second: Int) {
        val r = region ?: return
        if (r.allSecond <= 0) return
        val y = ((r.endTime.handleToSecond() - second).toLong() * r.timeLineHeight / r.allSecond).toInt() - height / 2
        scrollTo(0, y.coerceAtLeast(0))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val middle = secondAtMiddle()
        scrollListener?.onScrollYChanged(t)
        scrollListener?.onTimeTextChanged(handleSecondToHMS(middle))
        if (downloadStartSecond >= 0) {
            val start = minOf(downloadStartSecond, middle)
            val end = maxOf(downloadStartSecond, middle)
            scrollListener?.onDownloadAreaChanged(start, end, yOf(end).toFloat(), yOf(start).toFloat())
        }
    }

    private fun yOf(second: Int): Int {
        val r = region ?: return 0
        if (r.allSecond <= 0) return 0
        return ((r.endTime.handleToSecond() - second).toLong() * r.timeLineHeight / r.allSecond).toInt() - scrollY
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.onTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (downloadStartSecond < 0) playTimeListener?.onTimeChanged(handleSecondToHMS(secondAtMiddle()))
        }
        return handled
    }

    fun stopScroll() {
        smoothScrollBy(0, 0)
    }

    fun startDownload() {
        downloadStartSecond = secondAtMiddle()
        downloadStartY = scrollY
    }

    /**
     * Ends download mode; when confirmed, hands on the chosen stretch (start, end in seconds), if the finger marked
     * one: a strip left where it was (a tap, no drag) marks none.
     */
    fun stopDownload(confirm: Boolean, onRange: (Int, Int) -> Unit) {
        val start = downloadStartSecond
        downloadStartSecond = -1
        if (confirm && start >= 0 && scrollY != downloadStartY) {
            val middle = secondAtMiddle()
            onRange(minOf(start, middle), maxOf(start, middle))
        }
    }

    fun onDestroy() {
        scrollListener = null
        playTimeListener = null
        region = null
    }

    /** The time under the middle of the view. */
    fun currentTime(): DateTimeHMS = handleSecondToHMS(secondAtMiddle())
}
