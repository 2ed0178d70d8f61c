/*
 * Wraps a list of alarm event items, which is empty by default.
 */
package com.evlevio.smarthome.viewer.bean.buss

data class AIAlarmEventList(
    val EventList:List<AIAlarmEventItem> = ArrayList()
)
