package com.evlevio.smarthome.viewer.ui.playback.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.ui.playback.data.DateTimeHMS
import com.evlevio.smarthome.viewer.ui.playback.data.OnPlayTimeChangedListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnScrollBusinessListener
import com.evlevio.smarthome.viewer.ui.playback.data.TimeRegion
import com.evlevio.smarthome.viewer.ui.playback.data.handleSecondToHMS
import kotlin.math.roundToInt

/**
 * The playback time line: the day laid out top (latest) to bottom (earliest) as drawn by the
 * time region, in its slices (timeAreaList): slice i has its end time (i + 1) slice heights down
 * the lane and runs secDur seconds a slice height; the hours between slices are left out. Half the
 * view's height of room above and below lets every second reach the middle. The time under the
 * middle of the view is the play time;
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
    private val areaHeight = resources.getDimension(R.dimen.dp_65).roundToInt() // a slice's height, as PlayBackDataHelper draws it
    var isScaling = false
        private set

    private val lane = object : View(context) {
        private val light = Paint().also { it.color = Color.rgb(0xB3, 0xD9, 0xFF) }
        private val dark = Paint().also { it.color = Color.rgb(0x00, 0x7A, 0xFF) }
        private val text = Paint().also { it.color = Color.DKGRAY; it.textSize = 24f; it.isAntiAlias = true }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), region?.let { it.timeLineHeight + areaHeight } ?: 0)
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
        clipToPadding = false
        addView(lane)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setPadding(0, h / 2, 0, h - h / 2)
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
        if (r.timeAreaList.isEmpty()) return r.endTime.handleToSecond()
        val y = scrollY + height / 2 - paddingTop
        val i = (y / areaHeight - 1).coerceIn(0, r.timeAreaList.size - 1)
        val area = r.timeAreaList[i]
        val second = area.endTime.handleToSecond() - ((y - (i + 1) * areaHeight).toLong() * r.secDur / areaHeight).toInt()
        return second.coerceIn(area.startTime.handleToSecond(), area.endTime.handleToSecond())
    }

    /** The lane's y of the second: in its slice, or at the foot of the newer slice when it is in the hours left out. */
    private fun laneY(second: Int): Int {
        val r = region ?: return 0
        val i = r.timeAreaList.indexOfFirst { second >= it.startTime.handleToSecond() }.let { if (it < 0) r.timeAreaList.size - 1 else it }
        if (i < 0) return 0
        val end = r.timeAreaList[i].endTime.handleToSecond()
        val below = end - second.coerceIn(r.timeAreaList[i].startTime.handleToSecond(), end)
        return (i + 1) * areaHeight + (below.toLong() * areaHeight / r.secDur).toInt()
    }

    /** Scrolls so that the second sits under the middle of the view. */
    fun onSecChangedCalY(second: Int) {
        if (region == null) return
        scrollTo(0, laneY(second) + paddingTop - height / 2)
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

    private fun yOf(second: Int): Int = laneY(second) + paddingTop - scrollY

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
