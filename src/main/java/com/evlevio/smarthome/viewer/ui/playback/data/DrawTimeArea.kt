/*
 * Holds mutable drawing data for a time span: its start and end, a second count, a height, and
 * whether part of the span is empty, with nullAreaSecond counting the empty seconds.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

data class DrawTimeArea(
    var endTime: DateTimeHMS,
    var startTime: DateTimeHMS,
    var allSecond: Int,
    var height: Int,
    var hasNullArea: Boolean,
    var firstStartTime: DateTimeHMS,
    var maxStartTime: DateTimeHMS,
    var startNullDec: Float,
    var maxSecond: Int,
    var nullAreaSecond: Int, // hasNullArea = true 表示时空缺了多少秒
) {
    // 只输出部分字段，maxStartTime 和 maxSecond 不在其中
    override fun toString(): String {
        // Prints the range as start-end even though the constructor takes endTime first; equals
        // still compares all ten fields.
        return "DrawTimeArea($startTime-$endTime, allSecond=$allSecond, height=$height, hasNullArea=$hasNullArea, " +
            "firstStartTime=$firstStartTime, startNullDec=$startNullDec, nullAreaSecond=$nullAreaSecond)"
    }
}
