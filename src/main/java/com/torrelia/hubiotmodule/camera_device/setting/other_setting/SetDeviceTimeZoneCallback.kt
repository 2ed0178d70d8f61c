package com.torrelia.hubiotmodule.camera_device.setting.other_setting

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R

/** Ends the time zone save: the progress goes, and a toast tells whether the device took the zone. */
class SetDeviceTimeZoneCallback(private val activity: OtherSettingActivity) : IResultCallback {
    override fun onSuccess() {
        activity.runOnUiThread {
            activity.dismissDialog()
            KdToast.showSuccessToast(R.string.warnning_save_successfully)
        }
    }

    override fun onError(errorCode: Int) {
        activity.runOnUiThread {
            activity.dismissDialog()
            KdToast.showFaildToast(R.string.warnning_request_failed)
        }
    }
}
