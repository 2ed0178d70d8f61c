/*
 * Update-mode codes to constants and back; valueOfInt gives UPDATING for 2, and NO_UPDATE for 0 or
 * unlisted codes.
 */
package com.evlevio.smarthome.viewer.constant

enum class UpdateModeEnum(private val value: Int) {
    NO_UPDATE(0),
    NEED_UPDATE(1),
    UPDATING(2);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give NO_UPDATE. */
        @JvmStatic
        fun valueOfInt(value: Int): UpdateModeEnum = values().firstOrNull { it.value == value } ?: NO_UPDATE
    }
}
