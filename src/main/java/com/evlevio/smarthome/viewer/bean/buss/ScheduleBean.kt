/*
 * Holds a schedule's start, end and week values as strings with preset defaults.
 */
package com.evlevio.smarthome.viewer.bean.buss

data class ScheduleBean(var StartTime: String = "0",var EndTime: String = "86399",var Week: String = "127")
