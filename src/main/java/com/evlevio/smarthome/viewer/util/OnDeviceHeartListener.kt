package com.evlevio.smarthome.viewer.util

/** Asked before each keep-alive of a low-power device whether the screen still wants it. */
interface OnDeviceHeartListener {
    fun canHeartExt(): Boolean
}
