package com.torrelia.care.viewer.main

import android.os.Handler
import android.os.Looper
import com.evlevio.smarthome.viewer.callback.IResultCallback

/** Hands the platform's answer to an event update on to [callback] on the main thread. */
class CloudEventInfoCallback(private val callback: IResultCallback?) : IResultCallback {
    private val handler = Handler(Looper.getMainLooper())

    override fun onSuccess() {
        handler.post { callback?.onSuccess() }
    }

    override fun onError(errorCode: Int) {
        handler.post { callback?.onError(errorCode) }
    }
}
