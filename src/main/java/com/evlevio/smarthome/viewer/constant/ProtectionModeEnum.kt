/*
 * Protection-mode codes to constants and back; valueOfInt gives AWAY for 2, and CLOSE for 0 or any
 * unlisted code.
 */
package com.evlevio.smarthome.viewer.constant

enum class ProtectionModeEnum(private val value: Int) {
    CLOSE(0),
    HOME(1),
    AWAY(2),
    REMOVAL(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give CLOSE. */
        @JvmStatic
        fun valueOfInt(value: Int): ProtectionModeEnum = values().firstOrNull { it.value == value } ?: CLOSE
    }
}
