/*
 * OS-type codes to constants and back; valueOfInt gives LITEOS for 2, and UNKNOWN for 0 or
 * unlisted codes.
 */
package com.evlevio.smarthome.viewer.constant

enum class OSTypeEnum(private val value: Int) {
    UNKNOWN(0),
    LINUX(1),
    LITEOS(2);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNKNOWN. */
        @JvmStatic
        fun valueOfInt(value: Int): OSTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
