/*
 * Relays a device request's result: failure shows a request-failed toast, and success passes the
 * stored isOn to the fragment's camera callback, if one is set.
 */
package com.torrelia.care.viewer.main.videoFun

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.KdToast

class CameraOpenCallback(private val fragment: VideoFunctionFragment, private val isOn: Boolean) : IResultCallback {
    override fun onError(errorCode: Int) {
        KdToast.showFaildToast(R.string.warnning_request_failed)
    }

    override fun onSuccess() {
        fragment.cameraCallback?.onCameraState(isOn)
    }
}
