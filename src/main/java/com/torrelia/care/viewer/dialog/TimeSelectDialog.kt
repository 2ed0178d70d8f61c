/*
 * Shows a bottom dialog with an hour wheel of 0 to 23 and a minute wheel of 0 to 59. On confirm it
 * passes the listener the hour and minute at the wheels' positions, then closes. Both lists start
 * at zero, so a position equals its value, and hourIndex and minuteIndex act as the initial hour
 * and minute. onCreate replaces the base title with the constructor title and wires both wheels
 * after the base views are bound.
 */
package com.torrelia.care.viewer.dialog

import android.content.Context
import android.view.View
import com.hm.contrarywind.view.WheelView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.utils.WheelViewUtil
import adapter.WheelAdapter

class TimeSelectDialog(
    context: Context,
    private var title: String,
    val mListener: TimeSelectListener,
    private val hourIndex: Int = 0,private val minuteIndex: Int = 0
) : NormalBottomDialog(context) {

    private lateinit var hourWheelView: WheelView
    private lateinit var minuteWheelView: WheelView

    private val hourList = mutableListOf<Int>()
    private val minuteList = mutableListOf<Int>()

    init {
        for(hour in 0..23) {
            hourList.add(hour)
        }

        for (minute in 0..59) {
            minuteList.add(minute)
        }
    }

    val HOUR_TYPE = 1
    val MINUTE_TYPE = 2

    override fun onCreate() {
        super.onCreate()

        dialogTitle.text = title

        findViewById<View>(R.id.confirmBtn).setOnClickListener {
            // Positions are read at click time, so the values match where the user scrolled;
            // positions 8 and 30 report 8 and 30.
            val selectHour = hourList[hourWheelView.currentItem]
            val selectMinute = minuteList[minuteWheelView.currentItem]

            mListener.onTimeSelected(selectHour, selectMinute)

            dismiss()
        }

        // Makes the close icon dismiss the dialog, as the base class also does for this id by
        // default.
        findViewById<View>(R.id.dialogCloseIv).setOnClickListener { dismiss() }

        hourWheelView = findViewById(R.id.hourWheelView)
        minuteWheelView = findViewById(R.id.minuteWheelView)

        WheelViewUtil.initWheelView(hourWheelView)
        hourWheelView.setAdapter(WheelAdapter<Int>(hourList))
        // Changing the hour resets the minute wheel to its first entry
        hourWheelView.setOnItemSelectedListener {
            minuteWheelView.setCurrentItem(0)
        }

        hourWheelView.currentItem = hourIndex

        WheelViewUtil.initWheelView(minuteWheelView)
        minuteWheelView.setAdapter(WheelAdapter<Int>(minuteList))

        minuteWheelView.currentItem = minuteIndex
    }

    override fun getImplLayoutId(): Int {
        return R.layout.hm_time_select_dialog
    }

    interface TimeSelectListener {
        fun onTimeSelected(hour: Int, minute: Int)
    }
}
