package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IResultCallback

/** Result of turning the device's protection scene off before the alarm settings change; only logged. */
internal class ProtectionParamCallback : IResultCallback {
    override fun onSuccess() {
        ZJLog.d("ProtectionParamCallback", "protection mode closed")
    }

    override fun onError(errorCode: Int) {
        ZJLog.e("ProtectionParamCallback", "protection mode not closed: $errorCode")
    }
}
