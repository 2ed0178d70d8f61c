/*
 * Holds one merged block's start, end and length in seconds; prints as start-end.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

data class MergeTime(var startTime: DateTimeHMS, var endTime: DateTimeHMS, var allSecond: Int = 0) {
    override fun toString(): String {
        return "${startTime.getTimeText()}-${endTime.getTimeText()}"
    }
}
