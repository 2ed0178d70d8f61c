/*
 * Bridges an SDK save result to RxJava: it emits true on success and false on any error code, and
 * never completes the stream.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import io.reactivex.ObservableEmitter as BoolEmitter

import com.evlevio.smarthome.viewer.callback.IResultCallback

internal class SaveResultCallback(val emitter: BoolEmitter<Boolean>) : IResultCallback {
    override fun onSuccess() {
        emitter.onNext(true)
    }

    override fun onError(code: Int) {
        emitter.onNext(false)
    }

}
