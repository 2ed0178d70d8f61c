/*
 * Handles the two buttons of the notification prompt built by
 * SplashBaseActivity.permissionNoticeDialog: confirm closes it and requests POST_NOTIFICATIONS
 * with code 1020, which the activity's onRequestPermissionsResult handles, and cancel closes it
 * and forwards onCancel only when needShowNotice is set.
 */
package com.torrelia.care.viewer.main

import android.Manifest
import androidx.core.app.ActivityCompat
import com.torrelia.framwork.utiles.DialogHelper
import dialog.DialogCallback

class NotificationPermissionCallback(
    private val dialogHelper: DialogHelper,
    private val needShowNotice: Boolean,
    private val callback: DialogCallback?,
    private val activity: SplashBaseActivity
) : DialogCallback {
    override fun onConfirm() {
        dialogHelper.dismiss()
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            1020
        )
    }

    override fun onCancel() {
        dialogHelper.dismiss()
        if (needShowNotice) {
            callback?.onCancel()
        }
    }
}
