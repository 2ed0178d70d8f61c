/*
 * Single-constant picture-type enum; valueOfInt returns NORMAL for every input, since NORMAL is
 * both the only match and the fallback.
 */
package com.evlevio.smarthome.viewer.constant

enum class PictureTypeEnum(private val value: Int) {
    NORMAL(0);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give NORMAL. */
        @JvmStatic
        fun valueOfInt(value: Int): PictureTypeEnum = values().firstOrNull { it.value == value } ?: NORMAL
    }
}
