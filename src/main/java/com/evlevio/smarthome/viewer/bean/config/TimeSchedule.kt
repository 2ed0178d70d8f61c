/*
 * Holds a timed period as strings; each accessor parses its field to Int and falls back to the
 * default (0, 86399 or 127) when parsing throws.
 */
package com.evlevio.smarthome.viewer.bean.config

/**
 * 定时时间段结构体
 */
data class TimeSchedule(
    var StartTime: String = "0", var EndTime: String = "86399",
    var Week: String = "127"
) {
    fun startTime(): Int {
        try {
            return StartTime.toInt()
        } catch (e: Exception) {
        }
        return 0
    }

    fun endTime(): Int {
        try {
            return EndTime.toInt()
        } catch (e: Exception) {
        }
        return 86399
    }

    fun weekFlag(): Int {
        try {
            return Week.toInt()
        } catch (e: Exception) {
        }
        return 127
    }
}
