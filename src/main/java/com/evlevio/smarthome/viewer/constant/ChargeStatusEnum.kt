/*
 * Charge-status codes to constants and back; valueOfInt matches by code, so 2 gives EXPIRED while
 * an unlisted 5 gives UNUSED.
 */
package com.evlevio.smarthome.viewer.constant

enum class ChargeStatusEnum(private val value: Int) {
    UNUSED(0),
    IN_EFFECT(1),
    EXPIRED(2),
    PAUSE(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNUSED. */
        @JvmStatic
        fun valueOfInt(value: Int): ChargeStatusEnum = values().firstOrNull { it.value == value } ?: UNUSED
    }
}
