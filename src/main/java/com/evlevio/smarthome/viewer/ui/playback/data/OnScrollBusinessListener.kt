package com.evlevio.smarthome.viewer.ui.playback.data

/**
 * on Timeline bar changed listener
 *
 */
interface OnScrollBusinessListener {
    /**
     * 刻度发生改变时回调
     * */
    fun onTimeTextChanged(time: DateTimeHMS)
    /**
     * 滚动距离改变时回调
     * */
    fun onScrollYChanged(scrollY: Int)
    /**
     * 缩放比例改变时回调
     * */
    fun onScaleChanged(scale: Int)
    /**
     * 缩放比例改变时回调
     * */
    fun onScaleChanged(scale: Int, leftOffset: Int, topOffset: Int)
    /**
     * on download area changed listener
     */
    fun onDownloadAreaChanged(scrollY: Int, timelineHeight: Int, leftX: Float, rightX: Float)
}
