/*
 * Keeps one shared query state for devices reached over their hotspot. queryEvents asks the SDK
 * for one day's card events, filters and sorts them with EventQueryManager.ofType, stores the
 * result and only then posts the bus code, so a subscriber that calls getEventList() sees the new
 * list. The date map is filled by EventQueryManager.refreshEventDates and read through
 * getDateEventMap.
 */
package com.torrelia.care.viewer.message

import bus.BusEvent
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * Events of a device reached over its own hotspot (AP mode), read from its card by day. A result
 * posts 1049 (1047 on failure); the message tab then reads getEventList().
 */
class ApEventQueryManager private constructor() {
    private val dateEventMap: MutableMap<String, List<String>> = ConcurrentHashMap()
    @Volatile
    private var eventList: List<EventBean>? = null
    private var deviceId: String? = null

    fun getDateEventMap(): MutableMap<String, List<String>> = dateEventMap

    fun getEventList(): List<EventBean>? = eventList

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun queryEvents(deviceId: String?, eventTypeCode: Int, day: String?) {
        // Only a null deviceId falls back to the id last given to setDeviceId; an empty string is
        // passed on as it is.
        val id = deviceId ?: this.deviceId
        ZJViewerSdk.getInstance().newMessageInstance(id).getLocalEventList(day, object : IEventListCallback {
            override fun onSuccess(hasMore: Boolean, list: List<EventBean>?) {
                eventList = EventQueryManager.ofType(list ?: emptyList(), eventTypeCode)
                EventBus.getDefault().post(BusEvent(1049))
            }

            override fun onError(errorCode: Int) {
                // A failure replaces the last result with an empty list, so getEventList() no
                // longer returns the previous day's events.
                eventList = ArrayList()
                EventBus.getDefault().post(BusEvent(1047))
            }
        })
    }

    companion object {
        private val instance = ApEventQueryManager()

        @JvmStatic
        fun getInstance(): ApEventQueryManager = instance
    }
}
