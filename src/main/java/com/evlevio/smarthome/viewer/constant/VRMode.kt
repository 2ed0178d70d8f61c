/*
 * VR display mode codes to constants and back; valueOfInt reads 1 as SideHemisphereCamber and
 * unlisted codes as None.
 */
package com.evlevio.smarthome.viewer.constant

enum class VRMode(private val value: Int) {
    None(0),
    SideHemisphereCamber(1),
    SideHemisphereEx(2);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give None. */
        @JvmStatic
        fun valueOfInt(value: Int): VRMode = values().firstOrNull { it.value == value } ?: None
    }
}
