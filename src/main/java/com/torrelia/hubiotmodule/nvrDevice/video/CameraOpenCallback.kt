/*
 * Forwards a successful camera-open result from the SDK to the view's cameraOpenSuccess.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import com.evlevio.smarthome.viewer.callback.IResultCallback

class CameraOpenCallback(val view: LiveVideoView) : IResultCallback {
    override fun onSuccess() {
        view.cameraOpenSuccess()
    }

    override fun onError(errorCode: Int) {

    }
}
