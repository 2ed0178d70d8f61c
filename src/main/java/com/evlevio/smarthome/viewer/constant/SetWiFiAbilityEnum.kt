/*
 * Wi-Fi setup ability codes to constants and back; valueOfInt reads 1 as QRCODE and all else as
 * AP.
 */
package com.evlevio.smarthome.viewer.constant

enum class SetWiFiAbilityEnum(private val value: Int) {
    AP(0),
    QRCODE(1);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give AP. */
        @JvmStatic
        fun valueOfInt(value: Int): SetWiFiAbilityEnum = values().firstOrNull { it.value == value } ?: AP
    }
}
