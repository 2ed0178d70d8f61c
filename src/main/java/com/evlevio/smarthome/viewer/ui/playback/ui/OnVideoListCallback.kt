/*
 * PBVideoListView reports through it a tapped event and the events ticked for download.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui

import com.evlevio.smarthome.viewer.bean.config.EventBean

interface OnVideoListCallback {
    fun clickEventItem(eventBean: EventBean)
    fun downloadEventList(downloadEventList: MutableList<EventBean>)
}
