/*
 * Handles the buttons of the save-success dialog. Confirm shows the dialog's progress indicator
 * and asks the device named by the activity's deviceId to play the sound. PlaySoundResultCallback
 * hides the indicator afterwards, and cancel closes the dialog.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.utiles.FileNameDialog
import dialog.DialogClickListener

class SoundPickCallback(
    private val dialog: FileNameDialog,
    private val activity: BroadcastContentSettingActivity
): DialogClickListener {
    override fun onConfirm(fileName: String?) {
        dialog.setProgressVisible(true)
        // A missing file name is sent as an empty string.
        val soundName = fileName ?: ""
        ZJLog.i("playDeviceSound", "soundName = $soundName")
        ZJViewerSdk.getInstance().newDeviceInstance(activity.deviceId)
            .playSound(soundName,
                PlaySoundResultCallback(dialog)
            )
    }

    override fun onCancel() {
        dialog.dismiss()
    }

}
