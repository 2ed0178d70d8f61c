/*
 * Describes one time window of the timeline at a given level, along with everything that has to be
 * drawn inside it.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

/**
 * The five lists are held by reference, so changing a list passed in also changes this region. The
 * data class equality compares their contents too.
 */
data class TimeRegion(
    //开始时间
    var startTime: DateTimeHMS,
    //结束时间
    var endTime: DateTimeHMS,

    //下一个时间段持续时间，相对于 0 点开始累积值
    var allSecond: Int,
    var timeLineHeight: Int,

    //当前级别
    var level: Int,
    //一个画布多少个时间点
    var secDur: Int,

    //需要绘制的浅蓝色
    var babyBlueTimeList: MutableList<DrawMergeTime> ,

    //需要绘制的深蓝色
    var darkBlueTimeList: MutableList<DrawMergeTime>,

    //需要绘制的时间区域文字
    var timeTextList: MutableList<DrawTimeText> ,

    var rightEventList: MutableList<DrawRightEventLayout>,
    var timeAreaList: MutableList<DrawTimeArea>
) {
    /**
     * Spells out every field, so each list is printed in full through its own toString.
     */
    override fun toString(): String {
        return "TimeRegion(startTime=$startTime, endTime=$endTime, allSecond=$allSecond, timeLineHeight=$timeLineHeight, level=$level, secDur=$secDur, babyBlueTimeList=${babyBlueTimeList}, darkBlueTimeList=${darkBlueTimeList}, timeTextList=${timeTextList}, rightEventList=${rightEventList}, timeAreaList=${timeAreaList})"
    }
}
