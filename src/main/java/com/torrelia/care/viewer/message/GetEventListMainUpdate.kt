/*
 * Gives the sorted events to the list adapter; a null list leaves the adapter unchanged.
 */
package com.torrelia.care.viewer.message

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * 主线程更新事件列表
 */
internal fun MessageFragment.getEventListMainUpdate(sortedList: List<EventBean>?) {
    sortedList?.let { messageListAdapter.setData(it) }
}
