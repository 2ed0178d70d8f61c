/*
 * Video encoding codes to constants and back; valueOfInt reads 2 as H265 and unlisted codes as
 * UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant

enum class VideoEncTypeEnum(private val value: Int) {
    UNKNOWN(0),
    H264(1),
    H265(2),
    JPEG(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNKNOWN. */
        @JvmStatic
        fun valueOfInt(value: Int): VideoEncTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
