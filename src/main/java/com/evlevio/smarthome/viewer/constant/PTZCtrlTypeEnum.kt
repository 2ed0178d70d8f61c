/*
 * PTZ direction codes to constants and back; valueOfInt falls back to UP, so an unlisted code
 * reads the same as 0.
 */
package com.evlevio.smarthome.viewer.constant

enum class PTZCtrlTypeEnum(private val value: Int) {
    UP(0),
    DOWN(1),
    LEFT(2),
    RIGHT(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UP. */
        @JvmStatic
        fun valueOfInt(value: Int): PTZCtrlTypeEnum = values().firstOrNull { it.value == value } ?: UP
    }
}
