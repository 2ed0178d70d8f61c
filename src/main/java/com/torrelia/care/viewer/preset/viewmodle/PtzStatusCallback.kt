/*
 * Handles one PTZ status query from requestPtz and decides whether to query again. Status 1
 * schedules another query after two seconds and is still forwarded; status 0 re-arms the timeout
 * check. On an error, a query sent after a timeout was recorded ends polling by reporting status
 * 12. Otherwise another query follows after two seconds, as long as no timeout has been recorded.
 */
package com.torrelia.care.viewer.preset.viewmodle

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PtzStatusCallback(private val callback: IPTZStatusCallback, private val timedOutAtQuery: Boolean, private val viewModel: PresetPositionViewModle, private val deviceId : String):
    IPTZStatusCallback {
    override fun onSuccess(status: Int) {
        if (status == 1) {
            GlobalScope.launch(Dispatchers.IO) {
                delay(2000)
                viewModel.requestPtz(deviceId, callback)
            }
        }
        if (status == 0) {
            viewModel.checkTimeoutEnabled = true
            viewModel.timedOut = false
        }
        callback.onSuccess(status)
    }

    override fun onError(errorCode: Int) {
        // Error code 1 is also forwarded as a status, before the retry-or-stop handling below.
        if (errorCode == 1) {
            callback.onSuccess(errorCode)
        }

        if (timedOutAtQuery) {
            callback.onSuccess(12)
            viewModel.checkTimeoutEnabled = true
            viewModel.timedOut = false
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                val isTimeOut = viewModel.startTimeoutCheck()
                if (!isTimeOut) {
                    delay(2000)
                    viewModel.requestPtz(deviceId, callback)
                }
            }
        }
        ZJLog.d("getPtzStatus", "getPtzStatus errorCode = $errorCode")
    }
}
