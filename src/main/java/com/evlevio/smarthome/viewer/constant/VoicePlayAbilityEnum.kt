/*
 * Voice-play ability codes to constants and back; valueOfInt reads 1 as DUPLEX and all else as
 * NOT_SUPPORT.
 */
package com.evlevio.smarthome.viewer.constant

enum class VoicePlayAbilityEnum(private val value: Int) {
    NOT_SUPPORT(0),
    DUPLEX(1);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give NOT_SUPPORT. */
        @JvmStatic
        fun valueOfInt(value: Int): VoicePlayAbilityEnum = values().firstOrNull { it.value == value } ?: NOT_SUPPORT
    }
}
