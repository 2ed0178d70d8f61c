/*
 * Reports the outcome of a result callback on the given doorbell video activity by showing a toast
 * string and dismissing its loading dialog if one exists.
 */
package com.torrelia.hubiotmodule.pictureDoorbell

import com.torrelia.hubiotmodule.visual_doorbell.activity.DoorbellVideoActivity
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.R

class DoorbellVideoActivityCallback(val activity: DoorbellVideoActivity) :
    IResultCallback {

    /**
     * The error code is not read, so every failure shows the same message.
     */
    override fun onError(errorCode: Int) {
        activity.showSuccessToast(R.string.scene_abnormal_state)
        activity.loadingDialog?.dismiss()
    }

    override fun onSuccess() {
        activity.showSuccessToast(R.string.success)
        activity.loadingDialog?.dismiss()
    }
}
