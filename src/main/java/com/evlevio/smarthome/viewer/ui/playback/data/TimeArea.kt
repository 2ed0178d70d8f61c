/*
 * Holds one time span on the timeline together with its y coordinate and a find index.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

data class TimeArea(
    //结束时间
    var endTime: DateTimeHMS,
    //开始时间
    var startTime: DateTimeHMS,
    //距离下一段的时间间隔
    var allSecond: Int,
    //时间线 y 坐标
    var height: Int,
    //叠加之前倍数值
    var findIndex: Int,

    ) {
    /**
     * Prints only the start-end range and findIndex, using each time's timeText; allSecond and
     * height are left out.
     */
    override fun toString(): String {
        return "TimeArea(" + startTime.timeText + "-" + endTime.timeText + ", index=" + findIndex + ")"
    }
}
