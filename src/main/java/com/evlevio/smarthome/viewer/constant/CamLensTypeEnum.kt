/*
 * Lens-type codes to constants and back; valueOfInt scans for the matching code, so 1 gives
 * LENS_360 and -1 gives NORMAL.
 */
package com.evlevio.smarthome.viewer.constant

enum class CamLensTypeEnum(private val value: Int) {
    NORMAL(0),
    LENS_360(1),
    LENS_720(2),
    NO_CROP360(3);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give NORMAL. */
        @JvmStatic
        fun valueOfInt(value: Int): CamLensTypeEnum = values().firstOrNull { it.value == value } ?: NORMAL
    }
}
