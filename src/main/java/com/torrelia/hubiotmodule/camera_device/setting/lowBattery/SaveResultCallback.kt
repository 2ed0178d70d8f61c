/*
 * Reports the result of saving the energy settings back to BatteryManagerSettingActivity. A
 * failure shows a toast, logs the code and closes the progress dialog at once, while success waits
 * one second before finishing the activity and closing the dialog.
 */
package com.torrelia.hubiotmodule.camera_device.setting.lowBattery

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R

class SaveResultCallback(val activity: BatteryManagerSettingActivity) : IResultCallback {
    override fun onError(errorCode: Int) {
        KdToast.showFaildToast(R.string.save_faild)
        ZJLog.d("setPeerEnergyWorkType", "errorCode = $errorCode")
        activity.dismissDialog()
    }

    override fun onSuccess() {
        activity.handler.postDelayed(Runnable {
            activity.finish()
            activity.dismissDialog()
        }, 1000)
    }
}
