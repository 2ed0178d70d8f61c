/*
 * Every public entry point turns its callback into two lambdas and passes its permissions to ask,
 * where all checking and requesting happens. ask checks what is already held, shows an explanation
 * dialog that cannot be cancelled, and registers a one-shot launcher under a fresh key from
 * nextKey. The launcher's result closes the dialog, unregisters the launcher and picks the lambda
 * to run. The WithRationale variants and request add nothing to the plain calls.
 */
package permission

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import permissions.PermissionRequestCallback
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions with a title and an explanation shown while the system asks. When
 * every permission is already held the callback is told at once; otherwise it hears onGranted
 * when all are granted and onDenied when any is refused.
 */
object PermissionRequester {
    /**
     * Lets Java callers write PermissionRequester.instance instead of INSTANCE; both name the same
     * object.
     */
    @JvmField
    val instance: PermissionRequester = this

    /**
     * Makes each registry key unique, so requests that overlap in time never share a launcher: the
     * first call uses PermissionRequester#1, the next #2.
     */
    private val nextKey = AtomicInteger()

    fun requestPermission(activity: Activity?, title: String?, message: String?, permission: String, callback: PermissionCallback?) {
        ask(activity, title, message, arrayOf(permission), { callback?.onGranted() }, { callback?.onDenied() })
    }

    fun requestPermissions(activity: Activity?, title: String?, message: String?, permissions: Array<String>, callback: PermissionCallback?) {
        ask(activity, title, message, permissions, { callback?.onGranted() }, { callback?.onDenied() })
    }

    fun requestPermissionWithRationale(activity: Activity?, title: String?, message: String?, permission: String, callback: PermissionCallback?) {
        requestPermission(activity, title, message, permission, callback)
    }

    fun requestPermissionsWithRationale(activity: Activity?, title: String?, message: String?, permissions: Array<String>, callback: PermissionCallback?) {
        requestPermissions(activity, title, message, permissions, callback)
    }

    /** The explanation looks the same in landscape, so isLandscape changes nothing. */
    fun request(activity: Activity?, title: String?, message: String?, permission: String, isLandscape: Boolean, callback: PermissionCallback?) {
        requestPermission(activity, title, message, permission, callback)
    }

    fun requestWithDialog(activity: Activity?, title: String?, message: String?, permissions: Array<String>, callback: PermissionRequestCallback?) {
        ask(activity, title, message, permissions, { callback?.onGranted() }, { callback?.onDenied() })
    }

    private fun ask(activity: Activity?, title: String?, message: String?, permissions: Array<String>,
                    onGranted: () -> Unit, onDenied: () -> Unit) {
        // With no activity, or one that is finishing, neither lambda runs, so the caller hears
        // nothing at all.
        if (activity == null || activity.isFinishing) return
        // A permission listed twice is asked once, and one already held is left out; an empty
        // array counts as all held.
        val missing = permissions.distinct().filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        // The cast throws unless the activity is a ComponentActivity, whose result registry the
        // request needs.
        val host = activity as ComponentActivity
        val explanation = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false).show()
        val key = "PermissionRequester#" + nextKey.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // launcher is read only inside the result, which arrives after register has returned and
        // the variable is set.
        launcher = host.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            explanation.dismiss()
            launcher?.unregister()
            // A permission absent from the result counts as refused, so an empty result goes to
            // onDenied.
            if (missing.all { result[it] == true }) onGranted() else onDenied()
        }
        launcher.launch(missing.toTypedArray())
    }
}
