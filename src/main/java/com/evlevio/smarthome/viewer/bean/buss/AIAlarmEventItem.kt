/*
 * Holds one alarm event's ID, fixed at construction, and its OpenFlag, which can be reassigned
 * later.
 */
package com.evlevio.smarthome.viewer.bean.buss

data class AIAlarmEventItem(
    val EventID:String = "", var OpenFlag:String = "",
)
