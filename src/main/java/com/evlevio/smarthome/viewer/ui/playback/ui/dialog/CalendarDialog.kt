/*
 * Shows a full-width bottom-sheet calendar that marks the days supplied by the caller and reports
 * the day the user taps. setTimeLineCalendar may run before or after onCreate: it always stores
 * the target day in currCalendar and the marked days in calendarMap, and it pushes them to the
 * view only once isCreated is true; otherwise initView applies the stored values when the dialog
 * is built. A click on a day other than currCalendar goes to dateChangedListener and closes the
 * dialog. Paging to another month goes to monthChangedListener and updates the month title.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter
import com.evlevio.smarthome.viewer.ui.playback.data.OnCalendarDateChangedListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnCalendarMonthChangedListener
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import logging.AppLogger

class CalendarDialog constructor(context: Context) :
    Dialog(context, R.style.FullWidthBottomDialog) {
    /**
     * Set only at the end of onCreate, so setTimeLineCalendar knows whether the lateinit views
     * exist yet.
     */
    private var isCreated: Boolean = false
    private lateinit var calendarView: CalendarView
    /**
     * Marked days keyed by each Calendar's string form; this is the map initView hands to
     * setSchemeDate.
     */
    private val calendarMap = mutableMapOf<String, Calendar>()
    /**
     * The day the view scrolls to and the day a click must differ from; null until set by
     * setTimeLineCalendar or initView.
     */
    private var currCalendar: Calendar? = null
    private lateinit var calendarMonthTv: TextView

    var dateChangedListener: OnCalendarDateChangedListener? = null
    var monthChangedListener: OnCalendarMonthChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.pb_timeline_calendar_layout)

        window?.run {
            setWindowAnimations(android.R.style.Animation_Dialog)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        initView()

        isCreated = true
    }

    /**
     * Builds the month title as unpadded "year-month", so 2024 and 3 give "2024-3".
     */
    private fun getMultiDateMonth(year: Int, month: Int): String {
        var newYear = year
        var newMonth = month
        // Language 15 shows the month in the Persian calendar
        if (ZJUtil.getCurLanguage() == 15) {
            val persianDate = DateConverter.getPersianDate("$newYear-$newMonth-0", "yyyy-MM-dd")
            newYear = persianDate.year
            newMonth = persianDate.month
        }
        return String.format("%s-%s", newYear.toString(), newMonth.toString())
    }

    private fun initView() {
        val calendarCloseBtn = findViewById<ImageView>(R.id.calendarCloseBtn)
        calendarMonthTv = findViewById(R.id.calendarMonthTv)
        val leftArrowBtn = findViewById<ImageView>(R.id.leftArrowBtn)
        val rightArrowBtn = findViewById<ImageView>(R.id.rightArrowBtn)
        calendarView = findViewById(R.id.calendarView)

        calendarCloseBtn.setOnClickListener { dismiss() }

        leftArrowBtn.setOnClickListener { calendarView.scrollToPre(true) }

        rightArrowBtn.setOnClickListener { calendarView.scrollToNext(true) }

        calendarView.run curr@{
            setOnlyCurrentMode()
            // Limits selection to 1 January 2000 through today; taps outside that range reach
            // onCalendarOutOfRange instead of onCalendarSelect.
            setRange(2000, 1, 1, this.curYear, this.curMonth, this.curDay)
            setSelectSingleMode()
            setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar?) {
                    AppLogger.log("CalendarOutOfRange", "year:${calendar?.year},month:${calendar?.month}")
                }

                override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                    // Skips a null calendar and the day already current, compared by equals, so
                    // re-tapping that day leaves the dialog open and reports nothing.
                    if (calendar != null  && calendar != currCalendar) {
                        if (isClick) {
                            currCalendar = calendar
                            // The calendar's string form is read as yyyyMMdd and sent as a
                            // day-start timestamp, so 20240305 becomes "2024-03-05 00:00:00".
                            dateChangedListener?.onCurrDateChanged(
                                ZJUtil.dateString2dateStringGMT(
                                    calendar.toString(),
                                    "yyyyMMdd",
                                    "yyyy-MM-dd"
                                ) + " 00:00:00"
                            )
                            dismiss()
                        }
                    }
                }
            })
            // Fires on every month change, including the arrow buttons and the scrolls made by
            // initView and setTimeLineCalendar, so the title always follows the visible month.
            setOnMonthChangeListener { year, month ->
                monthChangedListener?.onCurMonthChanged(year, month)
                calendarMonthTv.text = getMultiDateMonth(year, month)
            }
        }

        // Falls back to today when setTimeLineCalendar was not called or its day could not be
        // parsed.
        if (currCalendar == null) {
            currCalendar = Calendar().also {
                it.year = calendarView.curYear
                it.month = calendarView.curMonth
                it.day = calendarView.curDay
            }
        }
        currCalendar?.run {
            val currDate = "initView currCalendar = $currCalendar"
            calendarView.scrollToCalendar(year, month, day)
            calendarMonthTv.text = getMultiDateMonth(year, month)
        }

        // Applies days stored by a setTimeLineCalendar call made before the dialog was created.
        calendarView.setSchemeDate(calendarMap)
    }

    private fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    /**
     * Any failure returns null, so callers skip that entry. On the RTL path, characters 0-3, 5-6
     * and 8-9 are read by position. A day that fails stays 0 while year and month are kept, so
     * "2024-03" yields day 0.
     */
    private fun handleDateStrToCalendar(date: String): Calendar? {
        return try {
            var year = 0
            var month = 0
            var day = 0
            if (ZJUtil.isRtl()) {
                try {
                    year = date.substring(0, 4).toInt()
                    month = date.substring(5,7).toInt()
                    try {
                        day = date.substring(8,10).toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            } else {
                // The non-RTL path reformats through yyyy-MM-dd patterns; a parse or toInt failure
                // here reaches the outer catch and returns null.
                year = ZJUtil.dateString2dateString(date, "yyyy-MM-dd", "yyyy").toInt()
                month = ZJUtil.dateString2dateString(date, "yyyy-MM-dd", "MM").toInt()
                day = ZJUtil.dateString2dateString(date, "yyyy-MM-dd", "dd").toInt()
            }
            getSchemeCalendar(year, month, day)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * An empty list returns at once and keeps the previous day and marks. Unparsable entries are
     * dropped, and duplicate dates collapse to one key.
     */
    fun setTimeLineCalendar(calendarList: List<String>, currRequestDay: String) {
        if (calendarList.isEmpty()) {
            return
        }

        // If currRequestDay fails to parse, currCalendar becomes null, and the title below falls
        // back to the view's current year and month.
        currCalendar = handleDateStrToCalendar(currRequestDay)

        val calendarMap = mutableMapOf<String, Calendar>()
        calendarList.forEach { date ->
            handleDateStrToCalendar(date)?.let { calendar ->
                calendarMap[calendar.toString()] = calendar
            }
        }

        // The field is replaced, not merged, so a later initView shows only this call's days.
        this.calendarMap.clear()
        this.calendarMap.putAll(calendarMap)

        if (isCreated) {
            currCalendar?.run {
                calendarView.scrollToCalendar(year, month, day)
            }
            calendarView.setSchemeDate(calendarMap)
            calendarMonthTv.text = getMultiDateMonth(
                currCalendar?.year ?: calendarView.curYear,
                currCalendar?.month ?: calendarView.curMonth
            )
        }
    }

    /**
     * Needs onCreate to have run, because calendarView is lateinit and is set only in initView.
     * Adds to the view's existing marks and leaves calendarMap unchanged.
     */
    fun addTimeLineCalendar(calendarList: List<String>) {
        if (calendarList.isEmpty()) {
            return
        }

        val calendarMap = mutableMapOf<String, Calendar>()
        calendarList.forEach { date ->
            handleDateStrToCalendar(date)?.let { calendar ->
                calendarMap[calendar.toString()] = calendar
            }
        }
        calendarView.addSchemeDate(calendarMap)
    }
}
