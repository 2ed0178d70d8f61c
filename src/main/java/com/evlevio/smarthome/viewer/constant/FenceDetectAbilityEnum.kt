/*
 * Fence-detect ability codes to constants and back; valueOfInt turns 1 into INTO_POLICE and any
 * other code into NOT_SUPPORT.
 */
package com.evlevio.smarthome.viewer.constant

enum class FenceDetectAbilityEnum(private val value: Int) {
    NOT_SUPPORT(0),
    INTO_POLICE(1);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give NOT_SUPPORT. */
        @JvmStatic
        fun valueOfInt(value: Int): FenceDetectAbilityEnum = values().firstOrNull { it.value == value } ?: NOT_SUPPORT
    }
}
