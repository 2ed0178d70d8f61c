/*
 * Verification-code purpose codes starting at 1; valueOfInt reads 2 as RESETPSWD, and 0 or any
 * other code as REGIST.
 */
package com.evlevio.smarthome.viewer.constant

enum class VerifyCodeTypeEnum(private val value: Int) {
    REGIST(1),
    RESETPSWD(2);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give REGIST. */
        @JvmStatic
        fun valueOfInt(value: Int): VerifyCodeTypeEnum = values().firstOrNull { it.value == value } ?: REGIST
    }
}
