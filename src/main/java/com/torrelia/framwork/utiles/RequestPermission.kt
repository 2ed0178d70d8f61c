/*
 * Requests runtime permissions for one activity and reports the outcome through a
 * PermissionCallback. Both result launchers are registered when the observed lifecycle reaches
 * onCreate and unregistered in onDestroy, so this observer must be added to the activity's
 * lifecycle before any request is made. Without that, the launchers stay null, and a request that
 * needs the system prompt does nothing and never calls back. Each request stores its permissions,
 * rationale text and callback in fields that the launcher callbacks read later, so a newer request
 * replaces the state of one still waiting for a result. A denied permission leads to a denial, a
 * settings dialog or the settings screen, and returning from settings triggers a fresh check.
 */
package com.torrelia.framwork.utiles

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torrelia.framwork.R
import dialog.DialogCallback
import permission.PermissionCallback
import androidx.core.content.ContextCompat

class RequestPermission(var activity: AppCompatActivity) : DefaultLifecycleObserver {

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    private var callback: PermissionCallback? = null
    /**
     * Overwritten by each request; the settings launcher re-checks exactly this array when the
     * user comes back.
     */
    private var permissions: Array<String>? = null
    private var content: String? = null
    override fun onCreate(owner: LifecycleOwner) {
        registerPermissionLauncher(activity)
        registerSettingsLauncher()
    }

    private fun registerSettingsLauncher() {
        settingsLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Re-check the requested permissions after returning from the settings screen
            val deniedPermissions = permissions?.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }?.toTypedArray()

            // If no request has been made yet, the array is null, isNullOrEmpty is true, and the
            // code reports onGranted.
            if (!deniedPermissions.isNullOrEmpty()) {
                callback?.onDenied()
            } else {
                callback?.onGranted()
            }


        }
    }

    fun requestPermission(
        permission: String,
        content: String,
        callback: PermissionCallback?
    ) {
        permissions = arrayOf(permission)
        this.content = content
        this.callback = callback
        // When the permission is already granted, the callback fires at once without showing the
        // system prompt.
        if (ContextCompat.checkSelfPermission(
                activity,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher?.launch(arrayOf(permission))
        } else {
            callback?.onGranted()
        }
    }

    fun requestPermissions(
        permissions: Array<String>,
        content: String,
        callback: PermissionCallback?
    ) {
        this.permissions = permissions
        this.content = content
        this.callback = callback
        val permissionsToRequest = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }

        // The request launches if at least one permission is still missing; if all are granted,
        // onGranted fires immediately.
        if (permissionsToRequest.isNotEmpty()) {
            permissionLauncher?.launch(permissions)
        } else {
            callback?.onGranted()
        }
    }

    private fun registerPermissionLauncher(activity: AppCompatActivity) {
        permissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            for (entry in permissions.entries) {
                val permission = entry.key
                val isGranted = entry.value
                if (!isGranted) {

                    // Only the first denied entry is handled, because of the break below. If the
                    // system still suggests a rationale, the result is reported as a denial.
                    // Otherwise the user is sent to app settings: directly when there is no
                    // content text, or through the dialog when there is.
                    if (TextUtils.isEmpty(permission) || ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, permission
                        )
                    ) {
                        callback?.onDenied()
                    } else {
                        if (TextUtils.isEmpty(content)) {
                            openAppSettings(activity)
                        } else {
                            // content is non-empty here because of the check just above.
                            showRationaleDialog(activity, permission, content!!, callback)
                        }
                    }
                    break
                }
            }
            // An empty map, as returned when the request is interrupted, is reported as a denial.
            if (permissions.isEmpty()) {
                callback?.onDenied()
            } else if (permissions.values.all { it }) {
                callback?.onGranted()
            }
        }
    }

    private fun showRationaleDialog(
        activity: AppCompatActivity,
        permission: String,
        content: String,
        callback: PermissionCallback?
    ) {
        // An activity that is finishing, or empty text, makes this return without calling the
        // callback at all.
        if (activity.isFinishing) {
            return
        }
        if (TextUtils.isEmpty(content)) {
            return
        }
        val bottomDialog = BottomDialog2.factory.getInstance()
        bottomDialog.showLayoutWithCallback(activity, object : DialogCallback {
            // Confirming opens settings; the result arrives later through the settings launcher's
            // re-check.
            override fun onConfirm() {
                openAppSettings(activity)
                bottomDialog.dismiss()
            }

            override fun onCancel() {
                bottomDialog.dismiss()
                callback?.onDenied()
            }
        })
        bottomDialog.setRightTextColor(R.color.theme_color)
        bottomDialog.setLeftTextColor(R.color.theme_color)
        bottomDialog.setLeftText(activity.getString(R.string.cancel_btn))
        bottomDialog.setRightText(activity.getString(R.string.goto_setting))
        bottomDialog.setTitle(activity.getString(R.string.alert_title))
        bottomDialog.setContent(content)
    }


    private fun openAppSettings(activity: AppCompatActivity) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI opens this app's own details page in settings.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        settingsLauncher?.launch(intent)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        permissionLauncher?.unregister()
        settingsLauncher?.unregister()
    }
}
