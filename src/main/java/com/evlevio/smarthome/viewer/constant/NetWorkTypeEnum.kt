/*
 * Network-type codes to constants and back; valueOfInt turns 3 into SIM and codes outside 0 to 5
 * into UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant

enum class NetWorkTypeEnum(private val value: Int) {
    UNKNOWN(0),
    WIFI(1),
    WIRED(2),
    SIM(3),
    AP(4),
    NONET(5);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNKNOWN. */
        @JvmStatic
        fun valueOfInt(value: Int): NetWorkTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
