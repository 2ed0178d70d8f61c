package util

import com.hm.base.BaseApplication
import java.util.Calendar
import com.torrelia.care.viewer.R

/**
 * Text of a schedule's repeat days. Bit 0 is Monday up to bit 6 Sunday; 127 or 0 means every day.
 * Flag 5 gives "Mon,Wed" (with the localized names).
 */
object WeekFlagUtils {
    private val dayNames = intArrayOf(
        R.string.motion_setting_schedule_mon,
        R.string.motion_setting_schedule_tue,
        R.string.motion_setting_schedule_wed,
        R.string.motion_setting_schedule_thu,
        R.string.motion_setting_schedule_fri,
        R.string.motion_setting_schedule_sat,
        R.string.motion_setting_schedule_sun
    )

    @JvmStatic
    fun format(weekFlag: Int): String {
        val context = BaseApplication.getInstance()
        if (weekFlag == 127 || weekFlag == 0) {
            return context.getString(R.string.motion_setting_dayly_schedule_everyday_text)
        }
        return dayNames.indices.filter { weekFlag and (1 shl it) != 0 }
            .joinToString(",") { context.getString(dayNames[it]) }
    }

    @JvmStatic
    fun getWeekText(weekFlag: Int): String = format(weekFlag)

    /** True when today's day is in the flag (0 and 127 mean every day). */
    @JvmStatic
    fun isWeekFlagActive(weekFlag: Int): Boolean {
        if (weekFlag == 127 || weekFlag == 0) return true
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        return weekFlag and (1 shl today) != 0
    }

    @JvmStatic
    fun getCurrentWeekFlag(weekFlag: Int): Boolean = isWeekFlagActive(weekFlag)
}
