/*
 * Lifting commands for the motor, coded 0 to 2, with -1 as UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * 舵机控制
 */
enum class AIDogMotorControlTypeEnum constructor(private var value: Int) {
    UNKNOWN(-1),
    STOP(0), // 停止
    FORWARD_LIFTING(1),//向前抬起
    BACK_LIFTING(2);//向后抬起


    /**
     * Maps by the argument alone and ignores the receiver. Any code outside 0..2, including -1,
     * returns UNKNOWN.
     */
    fun valueOfInt(value: Int): AIDogMotorControlTypeEnum {
        return when (value) {
            0 -> STOP
            1 -> FORWARD_LIFTING
            2 -> BACK_LIFTING
            else -> UNKNOWN
        }
    }

    fun intValue() = this.value

}
