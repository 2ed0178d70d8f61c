/*
 * VOD operation codes to constants and back; valueOfInt gives TEARDOWN for 2, and CREATE for 0 or
 * unlisted codes.
 */
package com.evlevio.smarthome.viewer.constant

enum class VODTypeEnum(private val value: Int) {
    CREATE(0),
    CLOSE(1),
    TEARDOWN(2);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give CREATE. */
        @JvmStatic
        fun valueOfInt(value: Int): VODTypeEnum = values().firstOrNull { it.value == value } ?: CREATE
    }
}
