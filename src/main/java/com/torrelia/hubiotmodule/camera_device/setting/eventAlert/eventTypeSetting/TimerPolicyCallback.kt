package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.BroadcastTaskModel

/**
 * Result of switching a broadcast task on or off on the device: a failure puts the task's switch
 * back as it was.
 */
class TimerPolicyCallback(
    private val activity: BroadcastTaskActivity,
    private val model: BroadcastTaskModel,
    private val isChecked: Boolean
) : IResultCallback {
    override fun onSuccess() {
        activity.runOnUiThread {
            activity.dismissDialog()
            activity.showSuccessToast(R.string.warnning_save_successfully)
        }
    }

    override fun onError(errorCode: Int) {
        activity.runOnUiThread {
            activity.dismissDialog()
            model.openFlag = !isChecked
            activity.broadcastTaskAdapter?.notifyDataSetChanged()
            activity.showFaildToast(R.string.save_faild)
        }
    }
}
