/*
 * Result callback for doorbell actions: either outcome shows a toast on the given activity and
 * dismisses its loading dialog when one exists.
 */
package com.torrelia.hubiotmodule.visual_doorbell.activity

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.R

class LoadingResultCallback(private val activity: DoorbellVideoActivity) : IResultCallback{
    override fun onError(errorCode: Int) {
        activity.showSuccessToast(R.string.scene_abnormal_state)
        activity.loadingDialog?.dismiss()
    }

    override fun onSuccess() {
        activity.showSuccessToast(R.string.success)
        activity.loadingDialog?.dismiss()
    }
}
