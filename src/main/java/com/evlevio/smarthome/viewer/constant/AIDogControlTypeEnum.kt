/*
 * Motion commands coded as powers of two. valueOfInt maps only exact codes, so a combined value
 * such as 5 (1 plus 4) gives UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant

enum class AIDogControlTypeEnum constructor(private var value: Int) {
    UNKNOWN(-1),
    STOP(0),
    FORWARD(1),
    BACK(2),
    LEFT(4),
    RIGHT(8);

    fun valueOfInt(value: Int): AIDogControlTypeEnum {
        return when (value) {
            0 -> STOP
            1 -> FORWARD
            2 -> BACK
            4 -> LEFT
            8 -> RIGHT
            else -> UNKNOWN
        }
    }

    fun intValue() = this.value

}
