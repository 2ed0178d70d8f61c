/*
 * Device-type codes to constants and back; valueOfInt matches by code, so 7 gives AI_BOX, the type
 * DeviceDetectEntity checks when listing face events.
 */
package com.evlevio.smarthome.viewer.constant

enum class DeviceTypeEnum(private val value: Int) {
    UNKNOWN(0),
    CAMERA(1),
    DOORBELL_SINGLE(2),
    DOORBELL_SPLIT(3),
    PICTURE_DOORBELL(4),
    NVR(5),
    GATEWAY(6),
    AI_BOX(7),
    SOLAR_PANEL(8);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNKNOWN. */
        @JvmStatic
        fun valueOfInt(value: Int): DeviceTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
