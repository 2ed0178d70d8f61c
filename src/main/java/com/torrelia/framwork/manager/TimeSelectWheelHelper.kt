/*
 * Drives up to three wheel pickers (hour, minute and day) and reports the chosen time to an
 * OnTimeSelectListener. Callers chain addItems to fill the lists, configure to set sizes, colors,
 * visible count and cycling, then setUpWheels to build an adapter per wheel and attach listeners;
 * setCallback must run before any scroll finishes. While a wheel moves, its changing listener
 * restyles the item texts; when scrolling stops, the wheel's current bean is stored and
 * notifyTimeSelected builds a TimeSelectBean from the three stored beans. Hour scrolling also
 * moves the day wheel, coupling the two selections.
 */
package com.torrelia.framwork.manager

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.bean.TimeSelectBean
import com.torrelia.framwork.view.TimeSeletView.widget.WheelView
import app.packages.DensityUtil
import timeselect.OnTimeSelectListener
import wheeladapter.TimeWheelAdapter
import wheelbase.AbstractWheelAdapter
import wheellistener.OnWheelScrollListener

class TimeSelectWheelHelper(
    private val context: Context,
        private val hourView: WheelView,
        private var minuteView: WheelView?,
        private var dayView: WheelView?,
) {

    private lateinit var callback: OnTimeSelectListener

    /**
     * Each current bean is set first in setUpWheels and then replaced on scroll; reading one whose
     * list was empty or whose view was null throws UninitializedPropertyAccessException.
     */
    private lateinit var currentHourText: TimeSelectBean
    private lateinit var currentMinuteText: TimeSelectBean
    private lateinit var currentDayText: TimeSelectBean
    /**
     * Color resource ids, not ARGB values; updateTextStyles resolves them with
     * ContextCompat.getColor.
     */
    private var normalTextColor = 0
    private var selectedTextColor = 0
    private lateinit var hourViewAdapter: TimeWheelAdapter
    private lateinit var minuteViewAdapter: TimeWheelAdapter
    private lateinit var dayViewAdapter: TimeWheelAdapter
    private var normalTextSize = 0f
    private var selectedTextSize = 0f
    private var unusedFlag = 0
    private var cyclic = false
    private var visibleItems = 0
    /**
     * These lists only grow: addItems appends, so calling it twice duplicates items on the wheels.
     */
    private val dayList = ArrayList<TimeSelectBean>()
    private val hourList = ArrayList<TimeSelectBean>()
    private val minuteList = ArrayList<TimeSelectBean>()

    // Applies a fixed text size to the last two characters of the text.
    fun createSizedText(text: String): SpannableString {
        val spannableString = SpannableString(text)
        try {
            val fontSizePx = DensityUtil.toPixelFloat(context, 17f)
            val absoluteSize = AbsoluteSizeSpan(DensityUtil.toPixelInt(context, fontSizePx), true)
            // Styles the range from length - 2 to length; for text shorter than two characters the
            // range is invalid, and the caught exception leaves the text unstyled.
            spannableString.setSpan(absoluteSize, text.length - 2, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            ZJLog.e("concatTextSize", "exception e " + e.message)
        }
        return spannableString
    }


    /**
     * Reads all three current beans and the callback, so it needs every wheel set up and
     * setCallback called first. Each param0 is converted with toInt(), so it must hold an integer
     * value.
     */
    fun notifyTimeSelected() {
        val hour = currentHourText.param0
        val minute = currentMinuteText.param0
        val day = currentDayText.param0
        val selectedTimeText = createSizedText("")
        val timeDate = TimeSelectBean()
        timeDate.hour = hour.toInt()
        // The minute value is stored in the field named morning, while the flag isMorning comes
        // from the day bean.
        timeDate.morning = minute.toInt()
        timeDate.isMorning = currentDayText.isMorning
        callback.onTimeSelected(timeDate, selectedTimeText)
    }


    /**
     * Null or empty lists are skipped, so a wheel whose list stays empty is not set up later.
     */
    fun addItems(
        hourList: ArrayList<TimeSelectBean>,
        days: ArrayList<TimeSelectBean>?,
        minutes: ArrayList<TimeSelectBean>?
    ): TimeSelectWheelHelper {
        if (hourList.isNotEmpty()) {
            this.hourList.addAll(hourList)
        }
        if (days?.isNotEmpty() == true) {
            dayList.addAll(days)
        }
        if (minutes?.isNotEmpty() == true) {
            minuteList.addAll(minutes)
        }
        return this
    }

    /**
     * Walks every view the adapter reports and casts it to TextView. Views whose text equals the
     * given text get the selected size and color and all others the normal ones, so duplicate
     * labels are all highlighted.
     */
    fun updateTextStyles(curriteItemText: String, adapter: AbstractWheelAdapter) {
        val views = adapter.getTestViews()
        var i = 0
        val n = views.size
        while (i < n) {
            val textvew = views[i] as TextView
            val currentText = textvew.text.toString() as String
            val textCorrect = curriteItemText == currentText
            if (textCorrect) {
                textvew.textSize = selectedTextSize
                textvew.setTextColor(ContextCompat.getColor(context, selectedTextColor))
            } else {
                textvew.textSize = normalTextSize
                textvew.setTextColor(ContextCompat.getColor(context, normalTextColor))
            }
            i++
        }
    }


    fun setCallback(callback: OnTimeSelectListener) {
        this.callback = callback
    }

    /**
     * Call this before setUpWheels, because the adapters are built with these sizes. The sizes are
     * truncated by toInt(), so 16.5f becomes 16. The colors are resource ids resolved through
     * ContextCompat.
     */
    fun configure(
        selectedTextSize: Float,
        normalTextSize: Float,
        selectedTextColor: Int,
        normalTextColor: Int,
        visibleItems: Int = 3,
        cyclic: Boolean = false,
    ): TimeSelectWheelHelper {
        this.visibleItems = visibleItems
        this.cyclic = cyclic
        this.selectedTextSize = selectedTextSize
        this.normalTextSize = normalTextSize
        this.selectedTextColor = selectedTextColor
        this.normalTextColor = normalTextColor
        return this
    }

    fun setUpWheels(
        currentHourIndex: Int, currentMinuteIndex: Int, currentDayIndex: Int
    ): TimeSelectWheelHelper {
        if (hourList.isNotEmpty()) {
            // The indexes must be valid for their lists, or get throws IndexOutOfBoundsException
            // before the wheel is configured.
            currentHourText = hourList.get(currentHourIndex)
            // The adapter receives the sizes truncated to Int, while updateTextStyles later
            // applies the Float sizes.
            hourViewAdapter = TimeWheelAdapter(context, hourList, currentHourIndex, selectedTextSize.toInt(), normalTextSize.toInt())
            hourView.setVisibleItems(visibleItems)
            hourView.setViewAdapter(hourViewAdapter)
            hourView.currentItem = currentHourIndex
            hourView.setCyclic(cyclic)

            // Runs while the wheel moves and only restyles; the selected bean is committed when
            // scrolling finishes.
            hourView.addChangingListener { currentWheelView, _, _ ->
                val currentHour = hourViewAdapter.getItemText(currentWheelView.currentItem) as String
                updateTextStyles(currentHour, hourViewAdapter)
            }

            hourView.addScrollingListener(object : OnWheelScrollListener {
                override fun onScrollingStarted(wheel: WheelView?) { }
                override fun onScrollingFinished(currentWheelView: WheelView) {
                    val currentHour = hourViewAdapter.getItemText(currentWheelView.currentItem) as String
                    updateTextStyles(currentHour, hourViewAdapter)
                    currentHourText = hourViewAdapter.getItemBean(currentWheelView.currentItem)
                    // Hours from 12 on select item 2 of the day wheel, earlier hours item 1
                    if (currentWheelView.currentItem >= 12) {
                        dayView?.currentItem = 2
                    } else {
                        dayView?.currentItem = 1
                    }
                    notifyTimeSelected()
                }
            })
        }
        // With a null minuteView, currentMinuteText is never assigned, so notifyTimeSelected fails
        // when it reads it.
        if (minuteView != null) {
            if (minuteList.isNotEmpty()) {
                currentMinuteText = minuteList.get(currentMinuteIndex)
                minuteViewAdapter =
                    TimeWheelAdapter(context, minuteList, currentMinuteIndex, selectedTextSize.toInt(), normalTextSize.toInt())
                minuteView?.setVisibleItems(visibleItems)
                minuteView?.setViewAdapter(minuteViewAdapter)
                minuteView?.currentItem = currentMinuteIndex
                minuteView?.setCyclic(cyclic)
                // Same restyle-only behavior as the hour wheel; currentMinuteText changes only in
                // onScrollingFinished.
                minuteView?.addChangingListener { currentWheelView, _, _ ->
                    val currentHour = minuteViewAdapter.getItemText(currentWheelView.currentItem) as String
                    updateTextStyles(currentHour, minuteViewAdapter)
                }

                minuteView?.addScrollingListener(object : OnWheelScrollListener {
                    override fun onScrollingStarted(wheel: WheelView?) { }
                    override fun onScrollingFinished(currentWheelView: WheelView) {
                        val currentHour = minuteViewAdapter.getItemText(currentWheelView.currentItem) as String
                        updateTextStyles(currentHour, minuteViewAdapter)
                        currentMinuteText = minuteViewAdapter.getItemBean(currentWheelView.currentItem)
                        notifyTimeSelected()
                    }
                })
            }
        }
        if (dayView != null) {
            if (dayList.isNotEmpty()) {
                currentDayText = dayList[currentDayIndex]
                dayViewAdapter = TimeWheelAdapter(
                    context,
                    dayList,
                    currentDayIndex,
                    selectedTextSize.toInt(),
                    normalTextSize.toInt()
                )
                dayView?.setVisibleItems(visibleItems)
                dayView?.setViewAdapter(dayViewAdapter)
                dayView?.currentItem = currentDayIndex
                dayView?.setCyclic(cyclic)
                // Unlike the hour and minute wheels, this changing listener also replaces
                // currentDayText during movement, but it leaves isMorning as is.
                dayView?.addChangingListener { currentWheelView, _, _ ->
                    val currentDay = dayViewAdapter.getItemText(currentWheelView.currentItem) as String
                    updateTextStyles(currentDay, dayViewAdapter)
                    currentDayText = dayViewAdapter.getItemBean(currentWheelView.currentItem)
                }

                dayView?.addScrollingListener(object : OnWheelScrollListener {
                    override fun onScrollingStarted(wheel: WheelView?) { }

                    override fun onScrollingFinished(currentWheelView: WheelView) {
                        val currentDay = dayViewAdapter.getItemText(currentWheelView.currentItem) as String
                        updateTextStyles(currentDay, dayViewAdapter)
                        currentDayText = dayViewAdapter.getItemBean(currentWheelView.currentItem)
                        // Sets isMorning true only when the day wheel stops on item 1; item 0 or 2
                        // gives false. The flag is written onto the bean that getItemBean
                        // returned.
                        currentDayText.isMorning = currentWheelView.currentItem == 1
                        notifyTimeSelected()
                    }
                })
            }
        }
        return this
    }

    /**
     * Returns the bean last stored by setUpWheels or a day wheel listener; it throws if the day
     * wheel was never set up.
     */
    fun getCurrentDayText(): TimeSelectBean {
        return currentDayText
    }

    /**
     * Holds the hour wheel's bean as of the last finished scroll, not the item under a wheel still
     * in motion.
     */
    fun getCurrentHourText(): TimeSelectBean {
        return currentHourText
    }

    /**
     * Throws if setUpWheels skipped the minute wheel because minuteView was null or the minute
     * list was empty.
     */
    fun getCurrentMinuteText(): TimeSelectBean {
        return currentMinuteText
    }
}
