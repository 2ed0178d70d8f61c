/*
 * Handles the PTZ status polled after a self-check. Status 0 restores loadingState and shows the
 * repaired toast, and every status, 12 included, is forwarded. A query error is reported to
 * callback as success with status 0.
 */
package com.torrelia.care.viewer.preset.viewmodle

import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.KdToast

class PtzCorrectionCallback(private val callback: IPTZStatusCallback, private val viewModel: PresetPositionViewModle):
    IPTZStatusCallback {
    override fun onSuccess(status: Int) {
        if (status != 12) {
            if (status == 0) {
                viewModel.loadingState.set(true)
                KdToast.showNotImgToast(R.string.location_been_repaired)
            }
        }
        callback.onSuccess(status)
    }

    override fun onError(errorCode: Int) {
        callback.onSuccess(0)
    }
}
