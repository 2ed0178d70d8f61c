package com.torrelia.framwork.manager

import android.content.Context
import bus.BusEvent
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * The days ("yyyy-MM-dd") on which each of the user's devices has cloud events, by device id.
 * A refresh of a device's days posts 1014, on which the message tab marks them.
 */
class DeviceEventManager private constructor() {
    private val dateEventMap: MutableMap<String, List<String>> = ConcurrentHashMap()

    fun getDateEventMap(): MutableMap<String, List<String>> = dateEventMap

    /** Reads the days of the device's events into the map, then reports success (or the error). */
    fun queryDeviceName(deviceId: String?, callback: IResultCallback?) {
        if (deviceId.isNullOrEmpty()) {
            callback?.onError(-1)
            return
        }
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventCalender(object : IEventCalendarCallback {
            override fun onSuccess(dates: List<String>?) {
                dateEventMap[deviceId] = ArrayList(dates ?: emptyList())
                EventBus.getDefault().post(BusEvent(1014))
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    companion object {
        private val instance = DeviceEventManager()

        @JvmStatic
        fun getInstance(context: Context?): DeviceEventManager = instance
    }
}
