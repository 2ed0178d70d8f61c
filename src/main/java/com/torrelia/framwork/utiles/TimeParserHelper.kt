package com.torrelia.framwork.utiles

import android.content.Context
import util.WeekFlagUtils
import java.util.Locale

/**
 * Times of day in schedules: "HH:mm" texts and seconds since midnight, end times of ranges given in
 * whole hours, and the names of week days (1 is Monday up to 7 Sunday).
 */
object TimeParserHelper {
    /**
     * Seconds since midnight of a time of day, "HH:mm" or "HH:mm:ss"; of a date and time
     * ("yyyy-MM-dd HH:mm:ss") its time part counts. 0 when it is no time.
     */
    @JvmStatic
    fun timeToSeconds(time: String?): Long = TimeUtils2.parse(time?.trim()?.substringAfterLast(' '))

    @JvmStatic
    fun toSeconds(time: String?): Long = timeToSeconds(time)

    /** "HH:mm" of a number of seconds since midnight (a whole day and more wraps round). */
    @JvmStatic
    fun secondsToTime(seconds: Int): String {
        val s = ((seconds % 86400) + 86400) % 86400
        return String.format(Locale.US, "%02d:%02d", s / 3600, s / 60 % 60)
    }

    /** "HH:mm" [hours] after [startTime]; past midnight it goes on from 00:00. */
    @JvmStatic
    fun getEndTime(startTime: String?, hours: Long): String = secondsToTime((timeToSeconds(startTime) + hours * 3600).toInt())

    @JvmStatic
    fun getEndTime(startTime: String?, hours: Int): String = getEndTime(startTime, hours.toLong())

    /** "HH:mm" of a start time in seconds since midnight (the time-slot screens' name for secondsToTime). */
    @JvmStatic
    fun formatTime(seconds: Int): String = secondsToTime(seconds)

    /** Seconds since midnight of a start time "HH:mm". */
    @JvmStatic
    fun parseStartTime(time: String?): Long = timeToSeconds(time)

    /** Whole hours from [startTime] to [endTime] (seconds since midnight); an end before the start is on the next day. */
    @JvmStatic
    fun calculateDuration(startTime: Int, endTime: Int): Int {
        var length = endTime - startTime
        if (length <= 0) length += 86400
        return length / 3600
    }

    /** Whether an end time (seconds from the start day's midnight) lies on the next day. */
    @JvmStatic
    fun isSpanDay(endTime: Int): Boolean = endTime > 86400

    /** The name of week day [day], 1 (Monday) to 7 (Sunday); empty for another number. */
    @JvmStatic
    fun getWeekName(context: Context, day: Int): String =
        if (day in 1..7) WeekFlagUtils.format(1 shl (day - 1)) else ""
}
