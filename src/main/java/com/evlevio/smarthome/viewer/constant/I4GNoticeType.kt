/*
 * Notice-type codes to constants and back; valueOfInt gives EXPIRING only for 1 and INSUFFICIENT
 * for anything else.
 */
package com.evlevio.smarthome.viewer.constant

enum class I4GNoticeType(private val value: Int) {
    INSUFFICIENT(0),
    EXPIRING(1);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give INSUFFICIENT. */
        @JvmStatic
        fun valueOfInt(value: Int): I4GNoticeType = values().firstOrNull { it.value == value } ?: INSUFFICIENT
    }
}
