/*
 * User-config item codes, as passed to IUserCfgUpdateListener; valueOfInt gives GROUP for 3 and
 * UNKNOWN for unlisted codes.
 */
package com.evlevio.smarthome.viewer.constant

enum class UserCfgItemEnum(private val value: Int) {
    UNKNOWN(0),
    ALL(1),
    VCARD(2),
    GROUP(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNKNOWN. */
        @JvmStatic
        fun valueOfInt(value: Int): UserCfgItemEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
