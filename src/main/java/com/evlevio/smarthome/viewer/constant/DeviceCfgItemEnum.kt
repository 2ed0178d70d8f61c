/*
 * Device-config item codes to constants and back; valueOfInt matches by code, so 6 gives
 * TIME_POLICY, and 0 or any unlisted code gives UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant

enum class DeviceCfgItemEnum(private val value: Int) {
    UNKNOWN(0),
    ALL(1),
    DEVICE(2),
    CAMERA(3),
    IN_IOT(4),
    IOT_HUB(5),
    TIME_POLICY(6),
    AI(7),
    SYSTEM(8);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNKNOWN. */
        @JvmStatic
        fun valueOfInt(value: Int): DeviceCfgItemEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
