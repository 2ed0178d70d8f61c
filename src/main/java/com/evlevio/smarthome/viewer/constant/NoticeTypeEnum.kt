/*
 * Notice-type codes to constants and back; valueOfInt falls back to APP_UPDATE, so an unlisted
 * code reads the same as 0.
 */
package com.evlevio.smarthome.viewer.constant

enum class NoticeTypeEnum(private val value: Int) {
    APP_UPDATE(0),
    AD_PUBLISH(1),
    ALBUM_UPDATE(2),
    CUSTOM_UPDATE(3),
    DEDUCTION(4);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give APP_UPDATE. */
        @JvmStatic
        fun valueOfInt(value: Int): NoticeTypeEnum = values().firstOrNull { it.value == value } ?: APP_UPDATE
    }
}
