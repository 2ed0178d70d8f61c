/*
 * Callback told the year and month a calendar has moved to.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

interface OnCalendarMonthChangedListener {
    fun onCurMonthChanged(year: Int, month: Int)
}
