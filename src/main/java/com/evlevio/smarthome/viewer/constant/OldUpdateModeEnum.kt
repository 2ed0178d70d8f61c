/*
 * Two-state update-mode codes to constants and back; valueOfInt reads 1 as NEED_UPDATE and every
 * other code as NO_UPDATE.
 */
package com.evlevio.smarthome.viewer.constant

enum class OldUpdateModeEnum(private val value: Int) {
    NO_UPDATE(0),
    NEED_UPDATE(1);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give NO_UPDATE. */
        @JvmStatic
        fun valueOfInt(value: Int): OldUpdateModeEnum = values().firstOrNull { it.value == value } ?: NO_UPDATE
    }
}
