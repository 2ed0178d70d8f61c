/*
 * Three sensitivity levels to codes and back; valueOfInt reads unlisted codes as LOW, while
 * DeviceDetectEntity's setters store a null level as MIDDLE.
 */
package com.evlevio.smarthome.viewer.constant

enum class Sensitivity(private val value: Int) {
    LOW(0),
    MIDDLE(1),
    HIGH(2);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give LOW. */
        @JvmStatic
        fun valueOfInt(value: Int): Sensitivity = values().firstOrNull { it.value == value } ?: LOW
    }
}
