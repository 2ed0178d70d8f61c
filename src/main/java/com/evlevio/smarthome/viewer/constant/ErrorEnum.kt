/*
 * Result codes as constants: SUCCESS is 0, one group runs from -1 to -5 and another from 1001 to
 * 1011. valueOfInt matches exactly, so 1010 gives DEVICE_NOT_EXIST, while an unlisted code such as
 * 1012 or -6 gives the generic ERR.
 */
package com.evlevio.smarthome.viewer.constant

enum class ErrorEnum(private val value: Int) {
    SUCCESS(0),
    ERR(-1),
    TIME_OUT(-2),
    CHARACTER(-3),
    ERR_FULL(-4),
    ERR_SPEAK_LIMIT(-5),
    ACCOUNT_NOT_EXIST(1001),
    ACCOUNT_IS_EXIST(1002),
    USER_ACCOUNT_PWD_ERR(1003),
    VERIFICATION_CODE_NOT_EXIST(1004),
    UTOKEN_NOT_EXIST(1005),
    SMS_CODE_FREQUENT(1006),
    SMS_SEND_FREQUENCY_LIMIT_ERR(1007),
    SVR_CANNOT_SEND_SMS_ERR(1008),
    REPEAT_PURCHASE(1009),
    DEVICE_NOT_EXIST(1010),
    NO_PERMISSION(1011);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give ERR. */
        @JvmStatic
        fun valueOfInt(value: Int): ErrorEnum = values().firstOrNull { it.value == value } ?: ERR
    }
}
