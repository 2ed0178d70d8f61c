package com.evlevio.smarthome.viewer.util

import java.util.Date
import java.util.concurrent.TimeUnit

object DateUtil {
    /** Whole days from start to end; negative when end comes first. */
    @JvmStatic
    fun getTimeDistance(start: Date, end: Date): Int = TimeUnit.MILLISECONDS.toDays(end.time - start.time).toInt()
}

/** The 32 bits read as unsigned, e.g. -1 gives 4294967295. */
fun Int.toUnsignedInt(): Long = toLong() and 0xFFFFFFFFL
