/*
 * On/off switch coded 0 or 1. valueOfInt returns UNKNOWN for any other code, such as 2 or -1.
 */
package com.evlevio.smarthome.viewer.constant

enum class AIDogSwitchTypeEnum constructor(private var value: Int) {
    UNKNOWN(-1),
    CLOSE(0), // 关闭
    INITIATE(1);//开启


    fun valueOfInt(value: Int): AIDogSwitchTypeEnum {
        return when (value) {
            0 -> CLOSE
            1 -> INITIATE
            else -> UNKNOWN
        }
    }

    fun intValue() = this.value

}
