package com.evlevio.smarthome.viewer.ui.playback.data

/** A time of day to the minute. */
data class DateTimeHM(var hour: Int, var minute: Int) {
    /** "HH:mm", both parts padded to two digits. */
    val timeText: String
        get() = "${if (hour < 10) "0$hour" else "$hour"}:${if (minute < 10) "0$minute" else "$minute"}"
}
