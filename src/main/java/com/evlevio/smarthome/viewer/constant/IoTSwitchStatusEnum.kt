/*
 * Switch-status codes to constants and back; valueOfInt gives CLOSE for 0, OPEN for 1, and
 * NOTENABLE for -1 or any unlisted code.
 */
package com.evlevio.smarthome.viewer.constant

enum class IoTSwitchStatusEnum(private val value: Int) {
    NOTENABLE(-1),
    CLOSE(0),
    OPEN(1);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give NOTENABLE. */
        @JvmStatic
        fun valueOfInt(value: Int): IoTSwitchStatusEnum = values().firstOrNull { it.value == value } ?: NOTENABLE
    }
}
