package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * A group of events shown right of the time line, at topMargin: the events, their kinds and
 * their list with an hour header before each new hour.
 */
data class DrawRightEventLayout(
    var endTime: DateTimeHMS,
    var eventList: MutableList<EventBean>,
    var eventIdList: MutableList<Int>,
    var hourEventList: MutableList<HourEventModel>,
    var topMargin: Float,
) {
    var height = 0
    var viewTopMargin = 0
    var distanceTop = 0
}
