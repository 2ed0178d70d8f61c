/*
 * Handles the go-to-settings dialog shown after a notification refusal: confirm opens a settings
 * screen with request code 10, which the activity's onActivityResult checks, and cancel still
 * calls the activity's stored callback so the flow goes on.
 */
package com.torrelia.care.viewer.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.torrelia.framwork.utiles.DialogHelper
import dialog.DialogCallback

class PermissionSettingsCallback(
    private val dialogHelper: DialogHelper,
    private val activity: SplashBaseActivity
) : DialogCallback {

    override fun onConfirm() {
        dialogHelper.dismiss()
        // From API 26 the app's notification page is opened with the package as an extra; older
        // versions open the app details page, which takes the package as a package: URI.
        val intent = if (Build.VERSION.SDK_INT >= 26) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        }

        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
        } else {
            val uri = Uri.fromParts("package", activity.getPackageName(), null)
            intent.setData(uri)
        }

        activity.startActivityForResult(intent, 10)
    }


    override fun onCancel() {
        dialogHelper.dismiss()
        activity.noticePermissioncallbak?.onConfirm()
    }

}
