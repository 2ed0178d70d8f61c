/*
 * Dialog callback that saves the alarm configuration through the activity only on confirm; both
 * buttons dismiss the dialog held by the given DialogHelper.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.torrelia.framwork.utiles.DialogHelper
import dialog.DialogCallback

internal class ConfirmDialogCallback(
    private val dialogHelper: DialogHelper,
    private val activity: CameraAlertSettingActivity
) : DialogCallback {
    override fun onConfirm() {
        activity.saveAlarmConfig()
        dialogHelper.dismiss()
    }

    override fun onCancel() {
        dialogHelper.dismiss()
    }

}
