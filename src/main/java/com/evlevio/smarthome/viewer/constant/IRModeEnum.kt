/*
 * IR-mode codes to constants and back; the lookup function is vauleOfInt, which turns 2 into
 * FULLCOLOR and unlisted codes into AUTO.
 */
package com.evlevio.smarthome.viewer.constant

enum class IRModeEnum(private val value: Int) {
    AUTO(0),
    IR(1),
    FULLCOLOR(2),
    AUTO_NOLAMP(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give AUTO. */
        @JvmStatic
        fun vauleOfInt(value: Int): IRModeEnum = values().firstOrNull { it.value == value } ?: AUTO
    }
}
