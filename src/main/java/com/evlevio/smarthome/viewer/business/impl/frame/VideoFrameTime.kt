/*
 * Timing per group, where -1 means never updated and mode 0 is normal.
 */
package com.evlevio.smarthome.viewer.business.impl.frame

data class VideoFrameTime(
    var requestSuccessCount: Int = 0,
    var currTimeStamp: Long = -1,
    var requestMode: Int = 0
)
