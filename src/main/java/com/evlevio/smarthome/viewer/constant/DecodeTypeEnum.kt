/*
 * Decoder choice stored as 0 to 2, with HARD_GOOGLE doubling as the default.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * --------------------------------------------------
 * 配置解码类型
 */
enum class DecodeTypeEnum constructor(private var value: Int) {
    HARD_GOOGLE(0),//硬解,google mediaCodec解
    HARD_DEFAULT(1),//硬解，默认实现
    SOFT_DECODE(2);//软解

    /**
     * Any code outside 0..2, for example 5 or -1, falls back to HARD_GOOGLE, the same result as 0.
     */
    fun valueOfInt(value: Int): DecodeTypeEnum {
        return when (value) {
            0 -> HARD_GOOGLE
            1 -> HARD_DEFAULT
            2 -> SOFT_DECODE
            else -> HARD_GOOGLE
        }
    }

    fun intValue() = this.value

}
