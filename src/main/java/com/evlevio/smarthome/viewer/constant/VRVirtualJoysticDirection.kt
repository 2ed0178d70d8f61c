/*
 * Virtual joystick codes, four moves plus two scale steps; valueOfInt reads 5 as ScaleSub and
 * unlisted codes as Up.
 */
package com.evlevio.smarthome.viewer.constant

enum class VRVirtualJoysticDirection(private val value: Int) {
    Up(0),
    Down(1),
    Left(2),
    Right(3),
    ScalePlus(4),
    ScaleSub(5);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give Up. */
        @JvmStatic
        fun valueOfInt(value: Int): VRVirtualJoysticDirection = values().firstOrNull { it.value == value } ?: Up
    }
}
