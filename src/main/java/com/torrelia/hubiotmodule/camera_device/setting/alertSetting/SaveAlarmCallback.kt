package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IResultCallback

/** Result of a silent alarm save (no progress, no toast); only logged. */
internal class SaveAlarmCallback : IResultCallback {
    override fun onSuccess() {
        ZJLog.d("SaveAlarmCallback", "alarm settings saved")
    }

    override fun onError(errorCode: Int) {
        ZJLog.e("SaveAlarmCallback", "alarm settings not saved: $errorCode")
    }
}
