package com.torrelia.care.viewer.preset.viewmodle

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Status 1 triggers a new query after 2 s; status 0 resets the timeout state. Every status is
 * forwarded.
 */
class PtzStatusCallback(private val callback: IPTZStatusCallback, private val flag: Boolean, private val modle: PresetPositionViewModle, private val deviceId : String):
    IPTZStatusCallback {
    override fun onSuccess(p0: Int) {
        if (p0 == 1) {
            GlobalScope.launch(Dispatchers.IO) {
                delay(2000)
                modle.requestPtz(deviceId, callback)
            }
        }
        if (p0 == 0) {
            modle.checkTimeoutEnabled = true
            modle.timedOut = false
        }
        callback.onSuccess(p0)
    }

    /**
     * Error code 1 is forwarded as status 1. After a timeout the caller gets 12; otherwise the
     * query is retried after 2 s while the timer has not expired.
     */
    override fun onError(errorCode: Int) {
        if (errorCode == 1) {
            callback.onSuccess(errorCode)
        }

        if (flag) {
            callback.onSuccess(12)
            modle.checkTimeoutEnabled = true
            modle.timedOut = false
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                val isTimeOut = modle.startTimeoutCheck()
                if (!isTimeOut) {
                    delay(2000)
                    modle.requestPtz(deviceId, callback)
                }
            }
        }
        ZJLog.d("getPtzStatus", "getPtzStatus errorCode = $errorCode")
    }
}
