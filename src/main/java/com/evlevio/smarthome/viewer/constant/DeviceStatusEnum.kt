/*
 * Device-status codes to constants and back; valueOfInt reads an unlisted code as OFFLINE, so 3
 * gives CANUSE and 7 gives OFFLINE.
 */
package com.evlevio.smarthome.viewer.constant

enum class DeviceStatusEnum(private val value: Int) {
    OFFLINE(0),
    ONLINE(1),
    SLEEP(2),
    CANUSE(3),
    SIM_LIMIT(4);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give OFFLINE. */
        @JvmStatic
        fun valueOfInt(value: Int): DeviceStatusEnum = values().firstOrNull { it.value == value } ?: OFFLINE
    }
}
