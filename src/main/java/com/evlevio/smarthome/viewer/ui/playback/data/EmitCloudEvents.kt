/*
 * Suspends on the helper's cloud event query for one device and day, then emits the whole result
 * into the flow collector as one list.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitCloudEvents(
    helper: PlayBackDataHelper,
    deviceId: String,
    day: String,
    currPlayBackMode: Int,
    collector: FlowCollector<List<EventBean>>,
) {
    val eventList = helper.getCloudEventList(
        deviceId,
        day,
        currPlayBackMode,
    )
    collector.emit(eventList)
}
