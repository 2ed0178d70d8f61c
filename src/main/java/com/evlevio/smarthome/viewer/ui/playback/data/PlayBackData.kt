package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean

/**
 * One day's playback as laid out for the time line: the time regions by zoom level, the merged
 * video spans, the draggable range, the events by hour, and where play starts.
 */
data class PlayBackData(
    var timeLineData: MutableMap<Int, TimeRegion> = mutableMapOf(),
    var videoPlayTime: String = "",
    var recordMerge: MutableList<MergeTime> = mutableListOf(),
    var minCanDragHms: DateTimeHMS = DateTimeHMS(0, 0, 0),
    var maxCanDragHms: DateTimeHMS = DateTimeHMS(0, 0, 0),
    var hourEventList: MutableList<HourEventModel> = mutableListOf(),
) {
    /** The merged video spans the player steps through. */
    val videoMergeTimeList: MutableList<MergeTime>
        get() = recordMerge
    /** The day's first and last playable times. */
    val startTime: DateTimeHMS
        get() = minCanDragHms
    val endTime: DateTimeHMS
        get() = maxCanDragHms
    /** The day's records and events as fetched, before filtering by event kind. */
    var recordList: MutableList<RecordBean> = mutableListOf()
    var eventList: MutableList<EventBean> = mutableListOf()
    var calendarTimeList: MutableList<String> = mutableListOf()
    var errorCode = 0
    var filterEventTypeList: MutableList<PBEventFilterBean> = mutableListOf()
    var hasCloudCharge = false
}
