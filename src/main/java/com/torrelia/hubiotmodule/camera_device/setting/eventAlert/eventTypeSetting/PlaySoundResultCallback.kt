/*
 * Completes a device-side tone preview: both success and error log the outcome and hide the
 * progress indicator of the FileNameDialog it was created with.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.utiles.FileNameDialog

class PlaySoundResultCallback(private val dialog: FileNameDialog) : IResultCallback{

        /*
         * Called when the operation failure
         */
        override fun onError(error: Int) {
            ZJLog.i("playDeviceSound", "设备提示音试听失败 Error = $error")
            dialog.setProgressVisible(false)

        }

        /*
         * Called when the operation successful
         */
        override fun onSuccess() {
            ZJLog.i("playDeviceSound", "设备提示音试听成功")
            dialog.setProgressVisible(false)

        }

}
