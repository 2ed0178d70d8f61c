/*
 * Image-inversion codes to constants and back; valueOfInt matches by code, so 3 gives
 * VERTICAL_DOWN and an unlisted code gives NOT_SUPPORT.
 */
package com.evlevio.smarthome.viewer.constant

enum class InversionTypeEnum(private val value: Int) {
    NOT_SUPPORT(0),
    MIRROR_ENABLE(1),
    VERTICAL_UP(2),
    VERTICAL_DOWN(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give NOT_SUPPORT. */
        @JvmStatic
        fun valueOfInt(value: Int): InversionTypeEnum = values().firstOrNull { it.value == value } ?: NOT_SUPPORT
    }
}
