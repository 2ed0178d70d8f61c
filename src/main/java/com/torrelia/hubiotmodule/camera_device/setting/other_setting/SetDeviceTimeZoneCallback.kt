package com.torrelia.hubiotmodule.camera_device.setting.other_setting

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R

/** Ends the time zone save: the progress goes, the row shows the zone the device took, and a toast tells whether it did. */
class SetDeviceTimeZoneCallback(private val activity: OtherSettingActivity) : IResultCallback {
    override fun onSuccess() {
        activity.runOnUiThread {
            activity.dismissDialog()
            activity.timeZoneTv?.text = activity.timeZoneName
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
