/*
 * Dialog callback that sets the activity's alarm switch from the user's answer: confirm turns it
 * off, cancel turns it back on, and both dismiss the dialog.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import dialog.DialogCallback

internal class AlarmSwitchCallback(private val activity: CameraAlertSettingActivity) :
    DialogCallback {
    override fun onConfirm() {
        activity.dataBinding.alarmSwitchLayout.alarmSwitch.isChecked = false
        activity.dialogUtil?.dismiss()
    }

    override fun onCancel() {
        activity.dataBinding.alarmSwitchLayout.alarmSwitch.isChecked = true
        activity.dialogUtil?.dismiss()
    }
}
