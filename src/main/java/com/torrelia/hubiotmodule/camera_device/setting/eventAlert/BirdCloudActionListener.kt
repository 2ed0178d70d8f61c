/*
 * Dialog callback that dismisses the dialog on either button and, on confirm only, then asks the
 * activity to open the bird cloud screen.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import com.torrelia.framwork.utiles.DialogHelper

import dialog.DialogCallback

internal class BirdCloudActionListener(
    val dialog: DialogHelper,
    val activity: EventTypeSettingActivity
) : DialogCallback {
    override fun onConfirm() {
        dialog.dismiss()
        activity.startBirdCloudActivity()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
