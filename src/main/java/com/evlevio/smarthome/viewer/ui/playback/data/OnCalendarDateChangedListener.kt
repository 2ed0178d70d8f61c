/*
 * Receives the new date string whenever the calendar's current date changes.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

/**
 * 当前日历下日期发生改变时的监听
 * */
interface OnCalendarDateChangedListener {
    fun onCurrDateChanged(currDate: String)
}
