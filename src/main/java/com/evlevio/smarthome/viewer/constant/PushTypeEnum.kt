/*
 * Push-type codes to constants and back; DeviceDetectEntity starts its push type from the CLOSE or
 * PUSH_TXT code, and valueOfInt reads unlisted codes as CLOSE.
 */
package com.evlevio.smarthome.viewer.constant

enum class PushTypeEnum(private val value: Int) {
    CLOSE(0),
    PUSH_TXT(1),
    PUSH_GIF(2),
    PUSH_URL(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give CLOSE. */
        @JvmStatic
        fun valueOfInt(value: Int): PushTypeEnum = values().firstOrNull { it.value == value } ?: CLOSE
    }
}
