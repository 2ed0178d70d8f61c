package com.torrelia.framwork.utiles

import java.util.Calendar
import util.WeekFlagUtils

/** Week masks of schedules: bit 0 is Monday up to bit 6 Sunday. */
object WeekUtils {
    /** The days of the mask as text ("Mon,Wed", or every day for 127 and 0). */
    @JvmStatic
    fun getWeekDescription(weekFlag: Int): String = WeekFlagUtils.format(weekFlag)

    /** Today is one of the mask's days. */
    @JvmStatic
    fun isWeekFlagActive(weekFlag: Int): Boolean {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Calendar counts Sunday as 1 and Saturday as 7; the mask starts at Monday.
        val bit = if (day == Calendar.SUNDAY) 6 else day - Calendar.MONDAY
        return weekFlag == 0 || weekFlag and (1 shl bit) != 0
    }

    @JvmStatic
    fun getCurrentWeekFlag(weekFlag: Int): Boolean = isWeekFlagActive(weekFlag)
}
