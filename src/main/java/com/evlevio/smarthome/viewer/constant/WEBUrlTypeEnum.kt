/*
 * Web page type codes to constants and back; valueOfInt reads 2 as AGREEMENT and unlisted codes as
 * HELP.
 */
package com.evlevio.smarthome.viewer.constant

enum class WEBUrlTypeEnum(private val value: Int) {
    HELP(0),
    PRIVACY(1),
    AGREEMENT(2);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give HELP. */
        @JvmStatic
        fun valueOfInt(value: Int): WEBUrlTypeEnum = values().firstOrNull { it.value == value } ?: HELP
    }
}
