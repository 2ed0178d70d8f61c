/*
 * Maps sub-device protocol codes 0 to 3 to enum values and back; any other code maps to
 * UNKNOWN_PROTOCOL.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * @Description: 子设备协议 -类型文件
 */
enum class SubDeviceProtoEnum(private var value: Int) {
    UNKNOWN_PROTOCOL(0), PRIVATE_PROTOCOL(1), ONVIF_PROTOCOL(2), NATIONAL_STANDARD_28181_PROTOCOL(3);

    fun intValue(): Int {
        return value
    }

    companion object {
        fun valueOfInt(value: Int): SubDeviceProtoEnum {
            when (value) {
                0 -> return UNKNOWN_PROTOCOL
                1 -> return PRIVATE_PROTOCOL
                2 -> return ONVIF_PROTOCOL
                3 -> return NATIONAL_STANDARD_28181_PROTOCOL
            }
            // Reached for codes outside 0 to 3, e.g. -1 or 4, which give the same result as 0.
            return UNKNOWN_PROTOCOL
        }
    }
}
