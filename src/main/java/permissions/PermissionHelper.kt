/*
 * A Request gathers permission names, then listener handles the whole exchange. It splits the
 * names into held and missing and reports at once when nothing is missing. Otherwise it registers
 * a one-shot launcher under a key from nextKey and reports after the system answers. With no
 * permissions added, the listener gets onGranted with an empty list and isAll true.
 */
package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permission requests: PermissionHelper.request(activity).permission(p).listener(l) asks the system
 * for the permissions not yet held and reports to l.
 */
object PermissionHelper {
    private val nextKey = AtomicInteger()

    @JvmStatic
    fun isGranted(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun request(activity: Activity): Request = Request(activity)

    class Request(private val activity: Activity) {
        private val permissions = ArrayList<String>()

        fun permission(vararg permission: String): Request {
            // filterNotTo checks the list as it grows, so a name repeated within one call or
            // across calls is kept once.
            permission.filterNotTo(permissions) { it in permissions }
            return this
        }

        fun listener(listener: PermissionListener) {
            // A finishing activity gets no request, and the listener is never told.
            if (activity.isFinishing) return
            val granted = permissions.filter { isGranted(activity, it) }.toMutableList()
            val missing = permissions.filterNot { it in granted }
            if (missing.isEmpty()) {
                listener.onGranted(granted, true)
                return
            }
            val host = activity as ComponentActivity
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = host.activityResultRegistry.register(
                "PermissionHelper#" + nextKey.incrementAndGet(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                val denied = missing.filter { result[it] != true }.toMutableList()
                granted.addAll(missing.filter { result[it] == true })
                // Both calls can come: with CAMERA held and RECORD_AUDIO refused,
                // onGranted([CAMERA], false) runs, then onDenied([RECORD_AUDIO], isNever). With
                // nothing granted, only onDenied runs.
                if (granted.isNotEmpty()) listener.onGranted(granted, denied.isEmpty())
                if (denied.isNotEmpty()) {
                    // isNever is true when the system shows no rationale for any one of the
                    // refused permissions.
                    val never = denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                    listener.onDenied(denied, never)
                }
            }
            launcher.launch(missing.toTypedArray())
        }
    }
}
