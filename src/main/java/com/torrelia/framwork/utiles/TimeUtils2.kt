package com.torrelia.framwork.utiles

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Times as the platform writes them ("yyyy-MM-dd HH:mm:ss", local time), read as milliseconds.
 */
object TimeUtils2 {
    @JvmField
    val instance: TimeUtils2 = this

    /** The phone's time zone id, e.g. "Asia/Shanghai". */
    fun currentArea(): String = java.util.TimeZone.getDefault().id

    /** The parser of times of day in schedules. */
    @JvmField
    val parser: TimeParserHelper = TimeParserHelper

    @JvmField
    val timeParser: TimeParserHelper = TimeParserHelper

    /** The name of week day [day], 1 (Monday) to 7 (Sunday). */
    fun getWeekdayText(context: android.content.Context, day: Int): String = TimeParserHelper.getWeekName(context, day)

    /** The time in milliseconds since the epoch; 0 for an empty or unreadable time. */
    fun parseTime(time: String?): Long {
        if (time.isNullOrEmpty()) {
            return 0
        }
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    /** The day offsetDays from today, "yyyy-MM-dd" (0 is today, -1 yesterday). */
    fun getDateString(offsetDays: Int): String {
        val calendar = java.util.Calendar.getInstance()
        calendar.add(java.util.Calendar.DAY_OF_YEAR, offsetDays)
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
    }

    /** The day of a time in milliseconds, "yyyy-MM-dd". */
    fun formatDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date(millis))

    /** A time of day, "HH:mm" or "HH:mm:ss", as seconds since midnight (0 if it is not one). */
    fun parse(time: String?): Long {
        val parts = time?.split(":")?.map { it.trim().toLongOrNull() ?: return 0 } ?: return 0
        if (parts.size < 2) return 0
        return parts[0] * 3600 + parts[1] * 60 + (parts.getOrNull(2) ?: 0)
    }
}
