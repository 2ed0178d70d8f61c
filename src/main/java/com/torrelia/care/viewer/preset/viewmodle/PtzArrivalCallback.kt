/*
 * Handles the PTZ status polled after moveToPreset. Status 0 counts as arrival: it shows the
 * arrival toast, restores loadingState, clears the model's moving flag and reports success. Any
 * other status only marks the model as not moving, and callback is not called. An error clears the
 * flag and is forwarded.
 */
package com.torrelia.care.viewer.preset.viewmodle

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel

class PtzArrivalCallback(private val model: PresetModel, private val callback: IPTZStatusCallback, private val viewModel: PresetPositionViewModle):
    IPTZStatusCallback {
    override fun onSuccess(status: Int) {
        ZJLog.d("registerPtzStausLis11111", "onSuccess p0 = $status")
        model.isBeingPerformed = status == 0
        if (model.isBeingPerformed && (status == 0)) {
            KdToast.showNotImgToast(R.string.preset_arrive_tips)
            viewModel.loadingState.set(true)
            model.isBeingPerformed = false
            callback.onSuccess(status)
        }
    }

    override fun onError(errorCode: Int) {
        ZJLog.d("registerPtzStausLis11111", " onError p0 = $errorCode")
        model.isBeingPerformed = false
        callback.onError(errorCode)
    }
}
