/*
 * Energy-mode codes to constants and back; valueOfInt returns the constant with the matching code,
 * so 2 gives SUPER_LOW_ENERGY_MODE; any other unlisted code gives UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant

enum class EnergyModeEnum(private val value: Int) {
    UNKNOWN(0),
    LOW_ENERGY_MODE(1),
    SUPER_LOW_ENERGY_MODE(2),
    LONG_TELEGRAM_MODE(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNKNOWN. */
        @JvmStatic
        fun valueOfInt(value: Int): EnergyModeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
