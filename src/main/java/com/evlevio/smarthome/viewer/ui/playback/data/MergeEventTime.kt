/*
 * Ties an event to a start and end time, with a second count that stays 0 unless given.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean

data class MergeEventTime(var startTime: DateTimeHMS,
                          var endTime: DateTimeHMS,
                           var allSecond: Int = 0,
                          var eventBean : EventBean)
