package com.evlevio.smarthome.viewer.ui.playback.data

/** A time of day to the minute. */
data class DateTimeHM(var hour: Int, var minute: Int)
