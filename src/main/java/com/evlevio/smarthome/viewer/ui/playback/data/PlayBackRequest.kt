package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * One day's playback request: the month's days with video, the day's records (cloud, or card
 * from the day's start) and events, the event kinds the device reports, all laid out by
 * handleRecordAndEventData and emitted once. A card the device cannot be asked about gives
 * DEVICE_OFFLINE; a failed request gives the data with no records and events.
 */
internal fun requestEventRecordDataBlock(
    deviceId: String, currPlayBackMode: Int, day: String, helper: PlayBackDataHelper
): suspend FlowCollector<PlayBackData>.() -> Unit = {
    val hasCloudCharge = CloudChargePackageManager.getInstance().isPaidCloudService(deviceId)
    val filterTypes = helper.filterSupportedEventType(deviceId, hasCloudCharge)
    val calendar = helper.getCalendarDays(deviceId, day.substring(0, day.length.coerceAtMost(8)) + "01", currPlayBackMode)
    var errorCode = EVENT_AND_RECORD_EMPTY
    val status = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).currDeviceStatus
    if (currPlayBackMode == TIMELINE_CARD && status == DeviceStatusEnum.OFFLINE) {
        errorCode = DEVICE_OFFLINE
    }
    val records: MutableList<RecordBean> = try {
        if (currPlayBackMode == TIMELINE_CLOUD) {
            helper.getCloudRecordList(deviceId, day, currPlayBackMode).toMutableList()
        } else {
            helper.getEventRecordList(deviceId, "$day 00:00:00", helper.cardPageNum).second
                .filter { it.startTime.startsWith(day) }.toMutableList()
        }
    } catch (e: IllegalArgumentException) {
        mutableListOf()
    }
    val events: MutableList<EventBean> = try {
        helper.getCloudEventList(deviceId, day, currPlayBackMode).toMutableList()
    } catch (e: IllegalArgumentException) {
        mutableListOf()
    }
    records.sortByDescending { it.startTime }
    events.sortByDescending { it.createTime }
    val data = helper.handleRecordAndEventData(day, records, events, filterTypes)
    data.calendarTimeList = calendar.toMutableList()
    data.filterEventTypeList = filterTypes
    data.hasCloudCharge = hasCloudCharge
    data.errorCode = errorCode
    data.recordList = records
    data.eventList = events
    emit(data)
}
