/*
 * Shows a child HourEventModel list at vertical position y, or hides it.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

/**
 * 当点击右边事件列表显示子事件视频列表时候的回调
 * */
interface OnRightEventSubVideoListListener {
    fun showSubVideoList(childList: List<HourEventModel>, y: Int)
    fun hideVideoList()
}
