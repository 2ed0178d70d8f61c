/*
 * Receives the DateTimeHMS that the time scale now points at.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

/**
 * 时间刻度发生改变时的监听
 * */
interface OnPlayTimeChangedListener {
    fun onTimeChanged(time: DateTimeHMS)

}
