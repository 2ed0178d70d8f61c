package app.shopping

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.hm.base.BaseApplication
import callback.OperationCallback

/**
 * Switches one device's lamps: the white lamp on for a number of hours, full colour, or a night
 * vision mode. The device changes its camera's IR work mode; a timed lamp-on is kept as the
 * device's light interval (see WhiteLightTimePeriodManager).
 */
open class LedTimerManager(protected val deviceId: String) {

    /** White lamp on (full-colour picture) for the given hours: 1, 3, 6 or 10. */
    fun setLightTime(hours: Int, callback: OperationCallback) {
        setMode(IRModeEnum.FULLCOLOR, callback) {
            WhiteLightTimePeriodManager.keepLightTime(BaseApplication.getInstance(), deviceId, hours)
        }
    }

    /** Night vision mode: AUTO (lamp as needed) or AUTO_NOLAMP (black and white, no lamp). */
    fun setLightMode(mode: IRModeEnum, callback: OperationCallback) {
        setMode(mode, callback) {}
    }

    /** IR lamp off, white lamp on: full-colour picture with no time limit. */
    fun execute(callback: OperationCallback) {
        setMode(IRModeEnum.FULLCOLOR, callback) {}
    }

    private fun setMode(mode: IRModeEnum, callback: OperationCallback, onDone: () -> Unit) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setCamIRMode(mode, object : IResultCallback {
            override fun onSuccess() {
                onDone()
                callback.onSuccess()
            }

            override fun onError(code: Int) {
                callback.onFail()
            }
        })
    }
}
