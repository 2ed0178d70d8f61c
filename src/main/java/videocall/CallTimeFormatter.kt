package videocall

import android.content.Context
import java.io.InputStreamReader

/**
 * Call duration text, and the auto turn-off screen times offered for a device call
 * (assets/auto_screen_time.json, a list of {desc, seconds}).
 */
object CallTimeFormatter {

    /** 75 gives "01:15"; an hour or more gives "01:02:03". */
    @JvmStatic
    fun format(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, secs)
        else String.format("%02d:%02d", minutes, secs)
    }

    @JvmStatic
    fun getScreenTimeJson(context: Context): String =
        InputStreamReader(context.assets.open("auto_screen_time.json"), Charsets.UTF_8).use { it.readText() }

    @JvmStatic
    fun getAutoScreenConfig(context: Context): String = getScreenTimeJson(context)
}
