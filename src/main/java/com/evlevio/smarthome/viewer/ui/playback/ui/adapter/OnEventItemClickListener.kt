/*
 * EventLayoutAdapter reports through it a tapped single event, or a group's hour list with start
 * index and sub-index.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui.adapter

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.ui.playback.data.HourEventModel

interface OnEventItemClickListener {
    fun onEventListClick(hourEventList: List<HourEventModel>, index: Int, subIndex: Int)
    fun onSingleEventClick(eventBean: EventBean, position: Int)
}
