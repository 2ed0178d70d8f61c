package com.torrelia.care.viewer.message

import android.content.Context
import bus.BusEvent
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.evlevio.smarthome.viewer.callback.IImageListCallback
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.framwork.manager.DeviceEventManager
import com.torrelia.framwork.manager.DeviceManager
import org.greenrobot.eventbus.EventBus

/**
 * The message tab's event queries: one day's events of a device (or of all the user's devices),
 * of one type (44444444 is every type), newest first. A result posts 1015 (1047 when every device
 * failed) and the tab then reads getEventList(). The days that have events are kept by
 * DeviceEventManager and refreshed with each query.
 */
class EventQueryManager private constructor(private val context: Context?) {
    @Volatile
    private var eventList: List<EventBean>? = null

    fun getDateEventMap(): MutableMap<String, List<String>> = DeviceEventManager.getInstance(context).getDateEventMap()

    fun getEventList(): List<EventBean>? = eventList

    /** An empty deviceId queries every cloud device of the user (or of the other account). */
    fun queryEvents(deviceId: String?, eventTypeCode: Int, day: String?, isOtherDevice: Boolean) {
        val ids = if (!deviceId.isNullOrEmpty()) {
            listOf(deviceId)
        } else {
            val devices = if (isOtherDevice) DeviceManager.getInstance().getOtherDeviceList() else DeviceManager.getInstance().getDeviceList()
            devices.mapNotNull { it.deviceId }.filter { DeviceAbilityTools.isSupportCloud(it) }
        }
        ids.forEach { DeviceEventManager.getInstance(context).queryDeviceName(it, null) }
        collect(ids, eventTypeCode, 1015) { id, callback ->
            ZJViewerSdk.getInstance().newMessageInstance(id).getCloudEventList(day, callback)
        }
    }

    /** An NVR or AI box channel ("parent_channel") keeps its events on the box's disk. */
    fun queryChannelEvents(otherDeviceId: String?, eventTypeCode: Int, channelId: String?, day: String?, isOtherDevice: Boolean) {
        val id = if (channelId.isNullOrEmpty()) otherDeviceId else channelId
        if (id.isNullOrEmpty()) {
            eventList = ArrayList()
            EventBus.getDefault().post(BusEvent(1015))
            return
        }
        collect(listOf(id), eventTypeCode, 1015) { deviceId, callback ->
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getLocalEventList(day, callback)
        }
    }

    /**
     * Reads the days on which a device reached over its hotspot has events (from its card) into
     * the AP date map, posts 1014 and hands the events' pictures to the callback.
     */
    fun refreshEventDates(deviceId: String?, callback: IImageListCallback?) {
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getLocalEventList(null, object : IEventListCallback {
            override fun onSuccess(hasMore: Boolean, list: List<EventBean>?) {
                val events = list ?: emptyList()
                if (!deviceId.isNullOrEmpty()) {
                    ApEventQueryManager.getInstance().getDateEventMap()[deviceId] =
                        events.mapNotNull { it.createTime?.substringBefore(' ') }.distinct()
                }
                EventBus.getDefault().post(BusEvent(1014))
                callback?.onSuccess(events.filter { !it.picFileID.isNullOrEmpty() }
                    .map { ImageBean().apply { fileId = it.picFileID } }.toMutableList())
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    private fun collect(ids: List<String>, eventTypeCode: Int, code: Int, request: (String, IEventListCallback) -> Unit) {
        if (ids.isEmpty()) {
            eventList = ArrayList()
            EventBus.getDefault().post(BusEvent(code))
            return
        }
        val found = ArrayList<EventBean>()
        var pending = ids.size
        var failed = 0
        for (id in ids) {
            request(id, object : IEventListCallback {
                override fun onSuccess(hasMore: Boolean, list: List<EventBean>?) = done(list, false)

                override fun onError(errorCode: Int) = done(null, true)

                private fun done(list: List<EventBean>?, error: Boolean) {
                    synchronized(found) {
                        list?.forEach {
                            if (it.deviceId.isNullOrEmpty()) it.deviceId = id
                            if (it.deviceName.isNullOrEmpty()) it.deviceName = DeviceManager.getInstance().getDeviceName(id)
                        }
                        list?.let { found.addAll(it) }
                        if (error) failed++
                        pending--
                        if (pending > 0) return
                    }
                    eventList = ofType(found, eventTypeCode)
                    EventBus.getDefault().post(BusEvent(if (failed == ids.size) 1047 else code))
                }
            })
        }
    }

    companion object {
        @Volatile
        private var instance: EventQueryManager? = null

        @JvmStatic
        fun getInstance(context: Context?): EventQueryManager =
            instance ?: synchronized(this) {
                instance ?: EventQueryManager(context?.applicationContext).also { instance = it }
            }

        /** The events of one type (44444444: all), newest first. */
        fun ofType(events: List<EventBean>, eventTypeCode: Int): List<EventBean> =
            events.filter { eventTypeCode == EventTypeID.ALL || it.eventId == eventTypeCode }
                .sortedWith(CreateTimeDescComparator())
    }
}
