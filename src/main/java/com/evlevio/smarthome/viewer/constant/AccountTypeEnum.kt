/*
 * Two-way mapping between account-type int codes and constants; valueOfInt scans the constants for
 * a matching code, so 3 gives WEIXIN and 42 gives UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant

enum class AccountTypeEnum(private val value: Int) {
    UNKNOWN(0),
    PHONE(1),
    EMAIL(2),
    WEIXIN(3),
    QQ(4),
    WEIBO(5),
    FB(6),
    GOOGLE(7),
    TWITER(8),
    PHONE_ID(9);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNKNOWN. */
        @JvmStatic
        fun valueOfInt(value: Int): AccountTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
