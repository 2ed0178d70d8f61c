/*
 * Holds an on/off status, a time zone and a schedule list for a device alarm strategy, and gives
 * callers a default schedule when the list is empty.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.text.TextUtils

/**
 *  业务配置策略实体
 */
data class DeviceStatusAlarmBuss(

    /**
     * 是否开启 1:开启
     */
    var Status: String = "0",

    var TimeArea: String = "",

    /**
     * 时区
     */
    var TimeZone: String = "",
    /**
     * 时段列表，为空时按一个默认时段处理
     */
    private var Schedule: List<TimeSchedule> = mutableListOf<TimeSchedule>().apply { add(TimeSchedule()) }
) {

    // An empty Schedule gets a fresh one-item default list, so getFirstSchedule can read index 0;
    // that default list is not stored back.
    fun getScheduleList(): List<TimeSchedule> {
        val result = if (Schedule.isEmpty()) {
            mutableListOf<TimeSchedule>().apply { add(TimeSchedule()) }
        } else {
            Schedule
        }
        return result
    }

    fun getFirstSchedule(): TimeSchedule {
        return getScheduleList()[0]
    }

    // Replaces the whole list, so any later schedules are dropped.
    fun setFirstSchedule(schedule: TimeSchedule) {
        Schedule = mutableListOf<TimeSchedule>().apply { add(schedule) }
    }

    fun isOpen(): Boolean {
        return TextUtils.equals(Status, "1")
    }
}
