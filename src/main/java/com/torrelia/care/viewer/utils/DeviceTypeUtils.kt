package com.torrelia.care.viewer.utils

import com.torrelia.framwork.manager.DeviceManager

/** A device's kind as its number (DeviceTypeEnum's value; 0 for an unknown device). */
object DeviceTypeUtils {

    @JvmStatic
    fun getDeviceType(deviceId: String?): Int = DeviceManager.getInstance().getDeviceType(deviceId)?.intValue() ?: 0
}
