/*
 * Backs the restart confirmation sheet. Cancel only closes it, while confirm closes it, shows
 * progress and asks the activity to reboot the device.
 */
package com.torrelia.hubiotmodule.camera_device.setting.other_setting

import com.torrelia.framwork.utiles.BottomDialog2
import dialog.DialogCallback

class ResetCameraCallback(private val bottomDialog: BottomDialog2, private val activity: OtherSettingActivity) : DialogCallback {
    override fun onConfirm() {
        bottomDialog.dismiss()
        activity.progressDialogs()
        activity.rebootDevice()
    }

    override fun onCancel() {
        bottomDialog.dismiss()
    }

}
