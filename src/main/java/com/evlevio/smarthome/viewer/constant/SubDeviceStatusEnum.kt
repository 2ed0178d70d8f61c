/*
 * Maps sub-device status codes 0 to 3 to enum values and back, with unknown codes treated as
 * EXCEPTION.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * @Description: 子设备枚举文件
 */
enum class SubDeviceStatusEnum(var value: Int) {
    OFFLINE(0), ONLINE(1), BOUND(2), EXCEPTION(3);

    fun intValue(): Int {
        return value
    }

    companion object {
        @JvmStatic
        fun valueOfInt(value: Int): SubDeviceStatusEnum {
            when (value) {
                0 -> return OFFLINE
                1 -> return ONLINE
                2 -> return BOUND
                3 -> return EXCEPTION
            }
            // Any code outside 0 to 3, such as 7, maps to EXCEPTION, not OFFLINE.
            return EXCEPTION
        }
    }
}
