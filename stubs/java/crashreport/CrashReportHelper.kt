// Stand-in: the crash reporting SDK the app starts after privacy consent. Records nothing.
package crashreport

import android.content.Context
import com.evlevio.smarthome.viewer.api.ZJViewerSdk

object CrashReportHelper {
    private var started = false

    fun init(context: Context) {
        started = true
    }

    /** The user the reports would be filed under: the signed-in platform user, "" before sign-in. */
    fun getUserId(): String = if (started) ZJViewerSdk.getInstance().userInstance.userId ?: "" else ""
}
