/*
 * Converts awake-ability int codes to constants and back; valueOfInt matches by code, so 2 gives
 * LOCAL_AWAKE and 9 falls back to NOT_SUPPORT.
 */
package com.evlevio.smarthome.viewer.constant

enum class AwakeAbilityEnum(private val value: Int) {
    NOT_SUPPORT(0),
    SUPPROT_AWAKE(1),
    LOCAL_AWAKE(2),
    REMOTE_AWAKE(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give NOT_SUPPORT. */
        @JvmStatic
        fun valueOfInt(value: Int): AwakeAbilityEnum = values().firstOrNull { it.value == value } ?: NOT_SUPPORT
    }
}
