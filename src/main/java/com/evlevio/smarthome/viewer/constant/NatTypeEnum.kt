/*
 * NAT-type codes to constants and back; valueOfInt matches by code, so 4 gives SYMMETRIC and
 * anything outside 0 to 4 gives UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant

enum class NatTypeEnum(private val value: Int) {
    UNKNOWN(0),
    FULL_CONE(1),
    RESTRICTED(2),
    PORT_RESTRICTED(3),
    SYMMETRIC(4);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNKNOWN. */
        @JvmStatic
        fun valueOfInt(value: Int): NatTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
