/*
 * Verification-code platform codes to constants and back; valueOfInt reads 2 as MOBSDK and
 * unlisted codes as AUTO.
 */
package com.evlevio.smarthome.viewer.constant

enum class VerifyCodePlatEnum(private val value: Int) {
    AUTO(0),
    ZJSDK(1),
    MOBSDK(2),
    EMAILSDK(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give AUTO. */
        @JvmStatic
        fun valueOfInt(value: Int): VerifyCodePlatEnum = values().firstOrNull { it.value == value } ?: AUTO
    }
}
