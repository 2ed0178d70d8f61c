/*
 * Callback for downloads chosen either by event list or by start and end time, each with an isAll
 * flag.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean

interface OnDownloadListener {
    fun onDownloadByEventList(eventList: List<EventBean>, isAll: Boolean)
    fun onDownloadByRangeTime(startTime: String, endTime: String, isAll: Boolean)
}
