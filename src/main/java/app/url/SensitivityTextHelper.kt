/*
 * Maps a sensitivity to its label string by comparing its int value with the levels' int values.
 */
package app.url

import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.hm.base.BaseApplication
import com.torrelia.framwork.R

/** The label of a detection sensitivity: high, middle, or low (also for none). */
object SensitivityTextHelper {
    @JvmStatic
    fun format(sensitivity: Sensitivity?): String {
        val context = BaseApplication.getInstance()
        // A null sensitivity counts as LOW.
        val level = sensitivity?.intValue() ?: Sensitivity.LOW.intValue()
        // Checked from the highest threshold down, so the first band the value reaches wins;
        // anything below MIDDLE reads as low.
        return when {
            level >= Sensitivity.HIGH.intValue() -> context.getString(R.string.alarm_sensitivity_level_high_tips)
            level >= Sensitivity.MIDDLE.intValue() -> context.getString(R.string.alarm_sensitivity_level_middle_tips)
            else -> context.getString(R.string.alarm_sensitivity_level_low_tips)
        }
    }
}
