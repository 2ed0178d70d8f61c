package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import dialog.DialogCallback

/** Asks before face detection is turned off: confirm leaves it off, cancel turns the switch back on. */
internal class FaceDetectCloseCallback(private val activity: CameraAlertSettingActivity) : DialogCallback {
    override fun onConfirm() {
        activity.dataBinding.layoutDetectionAlarm.faceSetSwitch.isChecked = false
        activity.dialogUtil?.dismiss()
    }

    override fun onCancel() {
        activity.dataBinding.layoutDetectionAlarm.faceSetSwitch.isChecked = true
        activity.dialogUtil?.dismiss()
    }
}
